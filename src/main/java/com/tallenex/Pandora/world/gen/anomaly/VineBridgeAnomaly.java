/*
 * Changes neither density nor blocks through the interface, and canSpawn accepts any noise. Its
 * static isAnchorPoint test picks positions within two blocks of a 16-block boundary where a
 * smooth sine and cosine field averages above 0.5.
 */
package com.tallenex.Pandora.world.gen.anomaly;

import net.minecraft.world.level.block.state.BlockState;

public class VineBridgeAnomaly implements TerrainAnomaly {

    private static final double ANCHOR_NOISE_SCALE = 0.005;
    private static final double ANCHOR_THRESHOLD = 0.5;

    @Override
    public boolean canSpawn(double cellTypeNoise) {
        return true;
    }

    @Override
    public double getDensityModifier(double distToCenter, double localY, int worldX, int y, int worldZ) {
        return 0;
    }

    @Override
    public BlockState getBlockOverride() {
        return null;
    }

    public static boolean isAnchorPoint(int worldX, int worldZ, int y) {
        // floorMod keeps negative coordinates in 0..15, so the two columns on each side of every
        // 16-block boundary count as edges. For example, x = -1 gives 15.
        boolean onXEdge = Math.floorMod(worldX, 16) < 2 || Math.floorMod(worldX, 16) >= 14;
        boolean onZEdge = Math.floorMod(worldZ, 16) < 2 || Math.floorMod(worldZ, 16) >= 14;

        if (!onXEdge && !onZEdge) return false;

        double noiseX = Math.sin(worldX * ANCHOR_NOISE_SCALE);
        double noiseZ = Math.cos(worldZ * ANCHOR_NOISE_SCALE);
        double noiseY = Math.sin(y * ANCHOR_NOISE_SCALE * 0.5);

        // Each of the three terms lies in -1..1. Near worldX 0 and worldZ 0, noiseX ≈ 0 and noiseZ
        // ≈ 1, so an anchor there needs noiseY above 0.5.
        double anchorValue = (noiseX + noiseZ + noiseY) / 3.0;

        return anchorValue > ANCHOR_THRESHOLD;
    }
}
