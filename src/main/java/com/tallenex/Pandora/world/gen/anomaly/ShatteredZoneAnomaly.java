/*
 * Breaks up terrain above y 63 near a cell center using 3D Perlin noise. Where the noise exceeds
 * 0.3 it adds density, and elsewhere it removes density.
 */
package com.tallenex.Pandora.world.gen.anomaly;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.synth.PerlinNoise;

public class ShatteredZoneAnomaly implements TerrainAnomaly {
    private final PerlinNoise shatterNoise;

    public ShatteredZoneAnomaly() {
        // The fixed seed 777 makes every instance produce the same pattern whatever the world
        // seed. The list holds the octaves 0, 1 and 2.
        this.shatterNoise = PerlinNoise.m_230529_(RandomSource.m_216335_(777), List.of(0, 1, 2));
    }

    @Override public boolean canSpawn(double cellTypeNoise) { return cellTypeNoise > 0.8 && cellTypeNoise < 0.85; }

    @Override
    public double getDensityModifier(double distToCenter, double localY, int worldX, int y, int worldZ) {
        // Only points above y 63 and within 0.25 of the cell center are affected.
        if (y <= 63 || distToCenter > 0.25) return 0;

        double noise = shatterNoise.m_75408_(worldX * 0.1, y * 0.1, worldZ * 0.1);

        if (noise > 0.3) return 5.0;
        // Because most noise values fall below the 0.3 cutoff, most of the affected volume gets
        // -15.
        return -15.0;
    }

    @Override public BlockState getBlockOverride() { return null; }
}
