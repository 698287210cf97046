// Stand-in for the host's net.minecraft.world.level.levelgen.RandomState: keeps a level's generation state (surface system from the settings, climate sampler).
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.biome.Climate;

public final class RandomState {
    private final SurfaceSystem surfaceSystem;
    private final Climate.Sampler sampler;

    private RandomState(NoiseGeneratorSettings settings, long seed) {
        this.surfaceSystem = new SurfaceSystem(settings.defaultBlock());
        this.sampler = new Climate.Sampler();
    }

    public static RandomState create(NoiseGeneratorSettings settings, long seed) { return new RandomState(settings, seed); }

    public SurfaceSystem m_224580_() { return surfaceSystem; }

    public Climate.Sampler m_224579_() { return sampler; }
}
