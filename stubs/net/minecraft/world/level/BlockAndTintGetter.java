// Stand-in for the host's net.minecraft.world.level.BlockAndTintGetter: keeps the biome tint lookup at a block.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface BlockAndTintGetter extends BlockGetter {
    int getBlockTint(BlockPos pos, ColorResolver resolver);
    default int m_6171_(BlockPos pos, ColorResolver resolver) { return getBlockTint(pos, resolver); }
}
