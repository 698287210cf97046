/*
 * Defines a terrain anomaly that occurs only in a thin band of cell-type noise and reshapes
 * terrain within 0.4 of its centre. It carves crack-shaped voids from a fixed-seed Perlin noise,
 * adds density along the crack walls, and uses the same noise to decide where monoliths are placed
 * near the centre. Both getDensityModifier and shouldPlaceMonolith sample the single crackNoise
 * instance at different scales. Because of that, the cracks and the monolith spots come from one
 * deterministic field.
 */
package com.tallenex.Pandora.world.gen.anomaly;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.synth.PerlinNoise;

public class MonolithAnomaly implements TerrainAnomaly {

    /**
     * Built once in the constructor from seed 4422 and octaves 0, 1 and 2, and never reassigned,
     * so a given block position always yields the same noise value.
     */
    private final PerlinNoise crackNoise;

    public MonolithAnomaly() {
        // Separate fixed-seed noise for the crack pattern
        this.crackNoise = PerlinNoise.m_230529_(
                RandomSource.m_216335_(4422L),
                List.of(0, 1, 2)
        );
    }

    @Override
    public boolean canSpawn(double cellTypeNoise) {
        // Both bounds are exclusive, leaving a band only 0.03 wide: 0.40 passes, while exactly
        // 0.38 or 0.41 do not.
        return cellTypeNoise > 0.38 && cellTypeNoise < 0.41;
    }

    @Override
    public double getDensityModifier(double distToCenter, double localY, int worldX, int y, int worldZ) {
        // Beyond 0.4 from the centre the anomaly adds nothing, so only the inner part of the cell
        // cracks.
        if (distToCenter > 0.4) return 0.0;

        // Create crack patterns using 3D noise
        double noiseVal = crackNoise.m_75408_(worldX * 0.015, y * 0.01, worldZ * 0.015);

        // Main rupture zone - where cracks appear
        double crackWidth = 0.06;

        // Worked values with crackWidth 0.06: noise 0 returns -50, |noise| 0.03 gives carvingPower
        // 0.5 and returns -25, and |noise| 0.10 falls in the 0.06 to 0.21 band and returns +10.
        if (Math.abs(noiseVal) < crackWidth) {
            // In crack zone - remove density to create void
            double carvingPower = 1.0 - (Math.abs(noiseVal) / crackWidth);
            return -50.0 * carvingPower; // Strong negative to cut through terrain
        } else if (Math.abs(noiseVal) < crackWidth + 0.15) {
            // Transition zone - create edge crumble
            return 10.0;
        }

        return 0.0;
    }

    @Override
    public BlockState getBlockOverride() {
        return Blocks.f_50079_.m_49966_();
    }

    public boolean shouldPlaceMonolith(double distToCenter, double localY, int worldX, int y, int worldZ,
                                     RandomSource random) {
        // Only generate Monoliths in the center of the anomaly
        if (distToCenter < 0.12 && localY > -20 && localY < 30) {
            // Sampled at 0.05, over three times finer than the crack pattern, so monolith spots do
            // not follow the cracks; the noise must exceed 0.4 and a 25% roll must also pass.
            double noiseVal = crackNoise.m_75408_(worldX * 0.05, y * 0.05, worldZ * 0.05);
            return noiseVal > 0.4 && random.m_188501_() < 0.25F;
        }
        return false;
    }
}
