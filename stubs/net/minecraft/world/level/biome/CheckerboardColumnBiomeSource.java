// Stand-in for the host's net.minecraft.world.level.biome.CheckerboardColumnBiomeSource: keeps biomes laid out in square columns of 2^(scale+2) quarts, cycling through the list along the diagonals.
package net.minecraft.world.level.biome;

import java.util.List;
import net.minecraft.core.Holder;

public class CheckerboardColumnBiomeSource extends BiomeSource {
    private final List<Holder<Biome>> biomes;
    private final int shift;

    public CheckerboardColumnBiomeSource(List<Holder<Biome>> biomes, int scale) {
        super(biomes);
        this.biomes = List.copyOf(biomes);
        this.shift = scale + 2;
    }

    @Override
    public Holder<Biome> m_203407_(int quartX, int quartY, int quartZ, Climate.Sampler sampler) {
        return biomes.get(Math.floorMod((quartX >> shift) + (quartZ >> shift), biomes.size()));
    }
}
