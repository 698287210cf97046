/*
 * A two-cell-tall block that faces horizontally. Placement sets the lower half, then m_6402_
 * writes the matching upper half one block up. m_7417_ replaces either half with the default state
 * of Blocks.f_50016_ when its vertical partner is no longer the opposite half of this block. Only
 * the lower half renders a model; the upper half is invisible and only supplies its own smaller
 * shape.
 */
package com.tallenex.Pandora.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class CanvasBlock extends HorizontalDirectionalBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * Separates the two cells of one canvas; every other property is copied from the lower half
     * into the upper half.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;

    // Lower half shape
    private static final VoxelShape LOWER_SHAPE = Block.m_49796_(2.0, 0.0, 1.5, 14.0, 16.0, 14.0);

    // Upper half shape
    private static final VoxelShape UPPER_SHAPE = Block.m_49796_(3.0, 0.0, 2.0, 13.0, 12.5, 10.0);

    public CanvasBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60955_());
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, HALF);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // The upper half returns INVISIBLE, so each pair is drawn once, from its lower cell.
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? RenderShape.MODEL : RenderShape.INVISIBLE;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Use different shape for lower vs upper half
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? LOWER_SHAPE : UPPER_SHAPE;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        // The lower cell must lie below m_151558_() - 1 so the upper half still fits, and the cell
        // above must pass m_60629_ with this context. For example, if m_151558_ returns 320, a pos
        // at y 319 is refused.
        if (pos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(pos.m_7494_()).m_60629_(context)) {
            return this.m_49966_()
                    .m_61124_(FACING, context.m_8125_().m_122424_())
                    .m_61124_(HALF, DoubleBlockHalf.LOWER);
        }
        // Returning null cancels the placement, so no half is created.
        return null;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Copies the full placed state, FACING included, changing only HALF to UPPER.
        level.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        DoubleBlockHalf half = state.m_61143_(HALF);
        // Picks out the neighbour that should be the partner: a lower half reacts to UP and an
        // upper half to DOWN. For example, an upper half seeing DOWN gives false == false, which
        // is true, so the check runs.
        if (direction.m_122434_() == Direction.Axis.Y && half == DoubleBlockHalf.LOWER == (direction == Direction.UP)) {
            // The partner must be this block with the other HALF value; anything else turns this
            // cell into the default state of f_50016_.
            return neighborState.m_60713_(this) && neighborState.m_61143_(HALF) != half ? state : Blocks.f_50016_.m_49966_();
        }
        // Changes on the other sides are left to the parent's handling.
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }
}
