// Stand-in for the host's net.minecraft.world.level.biome.BiomeResolver: keeps the biome-per-quart callback used to fill a chunk's biomes.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

public interface BiomeResolver {
    Holder<Biome> m_203407_(int quartX, int quartY, int quartZ, Climate.Sampler sampler);
}
