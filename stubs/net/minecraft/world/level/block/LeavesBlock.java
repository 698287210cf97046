// Stand-in for the host's net.minecraft.world.level.block.LeavesBlock: tree leaves (told apart from other blocks by heightmaps and tags).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class LeavesBlock extends Block {
    public LeavesBlock(BlockBehaviour.Properties properties) { super(properties); }
}
