// Stand-in for the host's net.minecraft.world.level.block.DirectionalBlock: the six-way FACING property.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class DirectionalBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.FACING;
    public static final DirectionProperty f_52588_ = FACING;

    protected DirectionalBlock(BlockBehaviour.Properties properties) { super(properties); }
}
