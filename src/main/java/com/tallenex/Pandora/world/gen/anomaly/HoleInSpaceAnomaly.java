/*
 * Lowers density inside a sphere centered at y 25 in the middle of each 300-block grid cell. The
 * core gets -100 and a thin outer shell gets -50.
 */
package com.tallenex.Pandora.world.gen.anomaly;

import net.minecraft.world.level.block.state.BlockState;

public class HoleInSpaceAnomaly implements TerrainAnomaly {
    private static final double INNER_RADIUS = 0.05;
    /**
     * Both radii are fractions of the grid size: 0.05 × 300 gives 15 blocks for the core, and
     * 0.0667 × 300 gives about 20 blocks for the shell.
     */
    private static final double OUTER_RADIUS = 0.06666666666666667;

    @Override
    public boolean canSpawn(double cellTypeNoise) {
        // Accepts cell-type noise strictly between 0.3 and 0.4.
        return cellTypeNoise > 0.3 && cellTypeNoise < 0.4;
    }

    @Override
    public double getDensityModifier(double distToCenter, double localY, int worldX, int y, int worldZ) {
        double gridScale = 300.0;
        double cX = (Math.floor(worldX / gridScale) * gridScale) + (gridScale / 2);
        double cZ = (Math.floor(worldZ / gridScale) * gridScale) + (gridScale / 2);

        // The sphere center has a fixed height, independent of surface terrain.
        double cY = 25.0;

        double dist3D = Math.sqrt(
                Math.pow(worldX - cX, 2) +
                        Math.pow(y - cY, 2) +
                        Math.pow(worldZ - cZ, 2)
        );

        if (dist3D < INNER_RADIUS * gridScale) {
            return -100.0;
        }

        if (dist3D < OUTER_RADIUS * gridScale) {
            return -50.0;
        }

        return 0.0;
    }

    @Override
    public BlockState getBlockOverride() {
        return null;
    }
}
