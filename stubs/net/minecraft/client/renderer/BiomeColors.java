// Stand-in for the host's net.minecraft.client.renderer.BiomeColors: the grass colour of the biome at a position.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.ColorResolver;

public class BiomeColors {
    public static final ColorResolver f_108791_ = (biome, x, z) -> biome.m_46464_(x, z);

    public static int m_108793_(BlockAndTintGetter level, BlockPos pos) { return level.m_6171_(pos, f_108791_); }
}
