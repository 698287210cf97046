// Stand-in for the host's net.minecraft.world.level.biome.BiomeManager: keeps the biome-lookup handle that generation passes to the surface step, and the quart-biome source type that levels and chunks implement.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

public class BiomeManager {
    public interface NoiseBiomeSource {
        Holder<Biome> m_203495_(int quartX, int quartY, int quartZ);
    }

    public BiomeManager(NoiseBiomeSource source, long seed) {}
}
