/*
 * Two-block-wide hanging plant whose halves share one FACING and are told apart by IS_RIGHT. Two
 * paths keep the halves tied. On a neighbour update from the partner's side, a half checks that
 * the partner is still a matching opposite half and otherwise turns into Blocks.f_50016_'s default
 * state. When a player breaks a half, m_5707_ clears the partner directly. Support comes only from
 * the block at pos.m_7494_(), checked in m_7898_ and again on updates from Direction.UP.
 */
package com.tallenex.Pandora.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SmartCeilingPlantBlock extends Block {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty IS_RIGHT = BooleanProperty.m_61465_("is_right");
    public static final BooleanProperty IS_VINE = BooleanProperty.m_61465_("is_vine");

    public SmartCeilingPlantBlock(BlockBehaviour.Properties properties) {
        super(properties);

        // Default state: FACING north, IS_RIGHT false, IS_VINE true.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(IS_RIGHT, false).m_61124_(IS_VINE, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, IS_RIGHT, IS_VINE);
    }

    /**
     * Both shapes are full-height, full-width planes two units thick through the middle of the
     * block (7 to 9): across z for north and south, across x for east and west.
     */
    protected static final VoxelShape SHAPE_NORTH_SOUTH = Block.m_49796_(0.0D, 0.0D, 7.0D, 16.0D, 16.0D, 9.0D);
    protected static final VoxelShape SHAPE_EAST_WEST = Block.m_49796_(7.0D, 0.0D, 0.0D, 9.0D, 16.0D, 16.0D);

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Only NORTH and SOUTH select the z-plane; every other FACING value falls through to
        // SHAPE_EAST_WEST.
        Direction facing = state.m_61143_(FACING);
        if (facing == Direction.NORTH || facing == Direction.SOUTH) {
            return SHAPE_NORTH_SOUTH;
        }

        return SHAPE_EAST_WEST;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockState ceiling = level.m_8055_(pos.m_7494_());
        // Support holds when the block at pos.m_7494_() passes m_60783_ for its DOWN face, or when
        // it is Blocks.f_50440_, whatever that first check says.
        return ceiling.m_60783_(level, pos.m_7494_(), Direction.DOWN) || ceiling.m_60713_(Blocks.f_50440_);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {

        // This is checked only for updates from UP, so losing the ceiling removes the half at
        // once, before any partner test.
        if (direction == Direction.UP && !this.m_7898_(state, level, pos)) {
            return Blocks.f_50016_.m_49966_();
        }

        Direction facing = state.m_61143_(FACING);
        boolean isRight = state.m_61143_(IS_RIGHT);

        // A half with IS_RIGHT true looks toward facing.m_122428_() and the other half toward
        // facing.m_122427_(), so in a valid pair each half points at the other.
        Direction neighborDir = isRight ? facing.m_122428_() : facing.m_122427_();

        // The plant is two blocks wide; drop this half when its partner is gone or mismatched
        if (direction == neighborDir) {
            // Any one failure counts as a mismatch; for example, a right half whose partner side
            // holds another right half with the same FACING is removed.
            if (!neighborState.m_60713_(this) ||
                    neighborState.m_61143_(IS_RIGHT) == isRight ||
                    neighborState.m_61143_(FACING) != facing) {
                return Blocks.f_50016_.m_49966_();
            }
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // Only runs when level.f_46443_ is false. The partner is cleared with flag value 35, and
        // event 2001 is sent with the partner's state id from Block.m_49956_.
        if (!level.f_46443_) {
            Direction facing = state.m_61143_(FACING);
            boolean isRight = state.m_61143_(IS_RIGHT);

            Direction neighborDir = isRight ? facing.m_122428_() : facing.m_122427_();
            BlockPos neighborPos = pos.m_121945_(neighborDir);
            BlockState neighborState = level.m_8055_(neighborPos);

            if (neighborState.m_60713_(this)) {
                if (neighborState.m_61143_(IS_RIGHT) != isRight) {
                    level.m_7731_(neighborPos, Blocks.f_50016_.m_49966_(), 35);
                    level.m_5898_(player, 2001, neighborPos, Block.m_49956_(neighborState));
                }
            }
        }
        // Runs on both sides of the f_46443_ check, so the parent's handling of this half always
        // happens.
        super.m_5707_(level, pos, state, player);
    }
}
