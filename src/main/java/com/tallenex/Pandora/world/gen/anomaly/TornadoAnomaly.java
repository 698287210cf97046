/*
 * Shapes a funnel around the cell center that widens with height. It raises a three-armed spiral
 * inside the funnel and lowers everything else out to 0.05 past its edge.
 */
package com.tallenex.Pandora.world.gen.anomaly;

import net.minecraft.world.level.block.state.BlockState;

public class TornadoAnomaly implements TerrainAnomaly {
    @Override public boolean canSpawn(double cellTypeNoise) { return cellTypeNoise > 0.6 && cellTypeNoise < 0.7; }

    @Override
    public double getDensityModifier(double distToCenter, double localY, int worldX, int y, int worldZ) {

        // At y 0 the radius is 0.05, and at y 100 it is 0.11. Negative y is treated as 0.
        double maxRadius = 0.05 + (Math.max(0, y) * 0.0006);

        if (distToCenter > maxRadius + 0.05) return 0;

        double gridScale = 300.0;

        // The point's offset from its 300-block cell center is in the range -0.5..0.5, which gives
        // the angle around the funnel axis.
        double localX = (worldX / gridScale) - Math.floor(worldX / gridScale) - 0.5;
        double localZ = (worldZ / gridScale) - Math.floor(worldZ / gridScale) - 0.5;
        double angle = Math.atan2(localZ, localX);

        // Three arms (angle × 3) twist 0.12 rad per block of height, so the pattern rotates as y
        // rises.
        double spiral = Math.sin((angle * 3.0) + (y * 0.12));

        if (distToCenter < maxRadius && spiral > 0.3) {
            return 5.0;
        }

        return -10.0;
    }

    @Override public BlockState getBlockOverride() { return null; }
}
