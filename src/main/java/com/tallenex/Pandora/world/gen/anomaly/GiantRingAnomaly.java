/*
 * Builds a chain of 4 to 8 horizontal rings in each 300-block grid cell and returns a density
 * boost where a point falls inside a ring's tube. The chain is rebuilt on every call from a seed
 * that uses only the cell indices. Every column in the same cell therefore reproduces the same
 * layout without any stored state.
 */
package com.tallenex.Pandora.world.gen.anomaly;

import java.util.Random;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class GiantRingAnomaly implements TerrainAnomaly {

    /**
     * Horizontal distance from a ring center to the middle of its tube, in blocks.
     */
    private static final double RING_RADIUS = 18.0;

    /**
     * Tube radius: points closer than this to a ring's center circle count as part of the ring.
     */
    private static final double RING_THICKNESS = 2.5;

    /**
     * Horizontal step between consecutive ring centers.
     */
    private static final double CHAIN_DISTANCE = 35.0;

    private static final int MIN_RING_COUNT = 4;
    private static final int MAX_RING_COUNT = 8;

    @Override
    public boolean canSpawn(double cellNoise) {
        return cellNoise < 0.10;
    }

    @Override
    public double getDensityModifier(double distToCenter, double localY, int worldX, int y, int worldZ) {
        double gridScale = 300.0;

        // Center of the 300-block cell holding this column. For example, worldX -10 floors to cell
        // -1, so cX = -300 + 150 = -150.
        double cX = Math.floor(worldX / gridScale) * gridScale + gridScale / 2;
        double cZ = Math.floor(worldZ / gridScale) * gridScale + gridScale / 2;

        // The seed depends only on the cell indices. The draws from chainRand below must stay in
        // this order, or every existing layout would shift.
        long cellSeed = (long) Math.floor(worldX / gridScale) * 3129871L + (long) Math.floor(worldZ / gridScale) * 116129781L;
        Random chainRand = new Random(cellSeed);

        double startAngle = chainRand.nextDouble() * Math.PI * 2;
        int ringCount = MIN_RING_COUNT + chainRand.nextInt(MAX_RING_COUNT - MIN_RING_COUNT + 1);

        double[] centerX = new double[ringCount];
        double[] centerZ = new double[ringCount];
        // The first ring sits at a height between 60 and 160, and each later ring drifts by up to
        // ±5 from the previous one.
        double centerY = 60.0 + chainRand.nextDouble() * 100.0;
        double[] ringY = new double[ringCount];

        double currentX = cX;
        double currentZ = cZ;

        for (int i = 0; i < ringCount; i++) {
            centerX[i] = currentX;
            centerZ[i] = currentZ;
            ringY[i] = centerY;

            // The heading grows by 0.5 rad per ring plus up to 0.3 rad of jitter, so the chain
            // curves instead of running straight.
            double angle = startAngle + (i * 0.5) + (chainRand.nextDouble() * 0.3);
            currentX += Math.cos(angle) * CHAIN_DISTANCE;
            currentZ += Math.sin(angle) * CHAIN_DISTANCE;

            centerY += (chainRand.nextDouble() - 0.5) * 10.0;
        }

        for (int i = 0; i < ringCount; i++) {
            double dx = worldX - centerX[i];
            double dz = worldZ - centerZ[i];
            double horizontalDist = Math.sqrt(dx * dx + dz * dz);
            double dy = y - ringY[i];

            // This is the distance to the ring's center circle in the vertical plane through the
            // point. For example, horizontalDist 20 and dy 1 give sqrt(2² + 1²) ≈ 2.24, which is
            // below 2.5, so the point is inside the tube.
            double distToRingCurve = Math.sqrt(Math.pow(horizontalDist - RING_RADIUS, 2) + (dy * dy));

            if (distToRingCurve < RING_THICKNESS) {
                return 10.0;
            }

            if (i > 0) {
                double distToPrev = Math.sqrt(Math.pow(worldX - centerX[i-1], 2) + Math.pow(y - ringY[i-1], 2) + Math.pow(worldZ - centerZ[i-1], 2));
                double distToCurr = Math.sqrt(Math.pow(worldX - centerX[i], 2) + Math.pow(y - ringY[i], 2) + Math.pow(worldZ - centerZ[i], 2));

                if (distToPrev < 15.0 && distToCurr < 15.0) {
                    return 8.0;
                }
            }
        }

        return 0.0;
    }

    @Override
    public BlockState getBlockOverride() {
        return Blocks.f_50069_.m_49966_();
    }
}
