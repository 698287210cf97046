// Stand-in for the host's net.minecraft.world.level.biome.BiomeManager: keeps biome lookup by block position through the quart-resolution biomes of a level or chunk.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

public class BiomeManager {
    public interface NoiseBiomeSource {
        Holder<Biome> m_203495_(int quartX, int quartY, int quartZ);
    }

    private final NoiseBiomeSource source;

    public BiomeManager(NoiseBiomeSource source, long seed) { this.source = source; }

    public Holder<Biome> m_204214_(BlockPos pos) {
        return source.m_203495_(pos.m_123341_() >> 2, pos.m_123342_() >> 2, pos.m_123343_() >> 2);
    }
}
