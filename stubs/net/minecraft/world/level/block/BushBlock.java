// Stand-in for the host's net.minecraft.world.level.block.BushBlock: a plant that survives only on suitable ground and breaks when that ground goes.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BushBlock extends Block {
    public BushBlock(BlockBehaviour.Properties properties) { super(properties); }

    protected boolean mayPlaceOn(BlockState ground, BlockGetter level, BlockPos pos) { return m_6266_(ground, level, pos); }
    protected boolean m_6266_(BlockState ground, BlockGetter level, BlockPos pos) { return ground.is(BlockTags.f_144274_) || ground.is(Blocks.FARMLAND); }

    @Override public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.below();
        return mayPlaceOn(level.getBlockState(below), level, below);
    }

    @Override public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return !state.canSurvive(level, pos) ? Blocks.AIR.defaultBlockState() : super.m_7417_(state, dir, neighbor, level, pos, neighborPos);
    }
}
