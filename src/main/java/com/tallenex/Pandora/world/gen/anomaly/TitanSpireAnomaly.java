/*
 * Raises a thin central column whose radius narrows with height. A ring of negative density, 0.1
 * wide, surrounds the column.
 */
package com.tallenex.Pandora.world.gen.anomaly;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class TitanSpireAnomaly implements TerrainAnomaly {
    @Override public boolean canSpawn(double cellTypeNoise) { return cellTypeNoise > 0.7 && cellTypeNoise < 0.8; }

    @Override
    public double getDensityModifier(double distToCenter, double localY, int worldX, int y, int worldZ) {
        if (distToCenter > 0.2) return 0;

        // The radius tapers with y: y 0 gives 0.02 and y 500 gives 0.01. From y 750 up it is
        // clamped to 0.005, and negative y widens it.
        double spireRadius = 0.02 - (y * 0.00002);
        if (spireRadius < 0.005) spireRadius = 0.005;

        if (distToCenter < spireRadius) return 10.0;
        // The ring between the column edge and 0.1 beyond it is lowered to -10.
        if (distToCenter < spireRadius + 0.1) return -10.0;
        return 0;
    }

    @Override public BlockState getBlockOverride() { return Blocks.f_152597_.m_49966_(); }
}
