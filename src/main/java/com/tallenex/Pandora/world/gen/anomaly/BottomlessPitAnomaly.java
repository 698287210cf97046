/*
 * Strongly lowers density in a shaft around the cell center, except for a raised plug at its core
 * between y 45 and 55.
 */
package com.tallenex.Pandora.world.gen.anomaly;

import net.minecraft.world.level.block.state.BlockState;

public class BottomlessPitAnomaly implements TerrainAnomaly {
    private final double holeRadius = 0.12;

    @Override
    public boolean canSpawn(double cellTypeNoise) {
        // Accepts only cell-type noise below 0.02.
        return cellTypeNoise < 0.02;
    }

    @Override
    public double getDensityModifier(double distToCenter, double localY, int worldX, int y, int worldZ) {
        // Within 0.015 of the center, the modifier is +100 only for y 45 to 55 inclusive. Above
        // and below that band, and out to 0.15, it is -100.
        if (distToCenter < 0.015) {
            if (y >= 45 && y <= 55) {
                return 100.0;
            }

            return -100.0;
        }

        if (distToCenter < 0.15) {
            return -100.0;
        }
        return 0.0;
    }

    @Override
    public BlockState getBlockOverride() { return null; }
}
