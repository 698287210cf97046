// Stand-in for the host's net.minecraft.tags.BiomeTags: keeps the biome tags the mod asks about.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    private BiomeTags() {}
    public static final TagKey<Biome> f_207611_ = TagKey.m_203882_(Registries.BIOME, new ResourceLocation("is_forest"));
    public static final TagKey<Biome> f_215816_ = TagKey.m_203882_(Registries.BIOME, new ResourceLocation("is_savanna"));
}
