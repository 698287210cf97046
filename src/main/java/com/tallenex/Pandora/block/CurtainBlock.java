/*
 * A two-cell curtain with FACING, OPEN, HALF and COLOR properties; placement sets the lower half
 * and m_6402_ writes the upper half above it. Using it while holding a DyeItem recolours both
 * halves; any other use toggles OPEN on both halves. The lower half is always treated as holding
 * the state: m_6227_ reads it there and setBothHalves writes from it. m_7417_ copies OPEN and
 * COLOR across from the partner half, and clears a half whose partner is gone. OPEN also drives
 * m_5939_ and m_7357_.
 */
package com.tallenex.Pandora.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class CurtainBlock extends HorizontalDirectionalBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    /**
     * A custom property over every DyeColor value; it defaults to WHITE in the constructor.
     */
    public static final EnumProperty<DyeColor> COLOR = EnumProperty.m_61587_("color", DyeColor.class);

    /**
     * A 2-pixel-thin sheet, centred between z 7 and 9 and spanning the full width and height, used
     * when FACING lies on the Z axis.
     */
    private static final VoxelShape NS_SHAPE = Block.m_49796_(0.0, 0.0, 7.0, 16.0, 16.0, 9.0);
    private static final VoxelShape EW_SHAPE = Block.m_49796_(7.0, 0.0, 0.0, 9.0, 16.0, 16.0);

    public CurtainBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60955_());

        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(OPEN, false)
                .m_61124_(HALF, DoubleBlockHalf.LOWER)
                .m_61124_(COLOR, DyeColor.WHITE));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, OPEN, HALF, COLOR);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? RenderShape.MODEL : RenderShape.INVISIBLE;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Chosen by the axis of FACING: NORTH or SOUTH gives NS_SHAPE, and EAST or WEST gives
        // EW_SHAPE.
        return state.m_61143_(FACING).m_122434_() == Direction.Axis.Z ? NS_SHAPE : EW_SHAPE;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // While OPEN, this returns Shapes.m_83040_() instead of the sheet; a closed curtain reuses
        // the m_5940_ shape.
        return state.m_61143_(OPEN) ? Shapes.m_83040_() : m_5940_(state, level, pos, context);
    }

    @Override
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        // The answer depends only on OPEN; the path type is ignored.
        return state.m_61143_(OPEN);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        // This uses the same rule as the canvas: the upper cell must be below m_151558_() - 1 and
        // must pass m_60629_, or placement is cancelled with null.
        if (pos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(pos.m_7494_()).m_60629_(context)) {
            return this.m_49966_()
                    .m_61124_(FACING, context.m_8125_().m_122424_())
                    .m_61124_(HALF, DoubleBlockHalf.LOWER);
        }
        return null;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // The upper half inherits FACING, OPEN and COLOR from the placed lower state.
        level.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        DoubleBlockHalf half = state.m_61143_(HALF);
        if (direction.m_122434_() == Direction.Axis.Y && half == DoubleBlockHalf.LOWER == (direction == Direction.UP)) {
            // A valid partner also hands over its OPEN and COLOR, so an update from either half
            // brings this half into line. A cell that is not a matching opposite half becomes the
            // default state of f_50016_.
            return neighborState.m_60713_(this) && neighborState.m_61143_(HALF) != half ? state.m_61124_(OPEN, neighborState.m_61143_(OPEN)).m_61124_(COLOR, neighborState.m_61143_(COLOR)) : Blocks.f_50016_.m_49966_();
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack heldItem = player.m_21120_(hand);

        // Either half can be used; an upper half redirects to the cell below it, which holds the
        // state that counts.
        BlockPos lowerPos = state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos : pos.m_7495_();
        BlockState lowerState = level.m_8055_(lowerPos);
        // If an upper half has no lower half of this block beneath it, the use is passed on
        // untouched.
        if (!lowerState.m_60713_(this)) {
            return InteractionResult.PASS;
        }

        // Only a colour that differs from the current one is handled here; a dye of the same
        // colour falls through to the OPEN toggle.
        if (heldItem.m_41720_() instanceof DyeItem dyeItem) {
            DyeColor newColor = dyeItem.m_41089_();
            DyeColor currentColor = lowerState.m_61143_(COLOR);

            if (currentColor != newColor) {
                // The world only changes when m_5776_ is false, while both sides return the
                // m_19078_ result.
                if (!level.m_5776_()) {
                    // One dye is used up unless the player's f_35937_ ability flag is set.
                    if (!player.m_150110_().f_35937_) {
                        heldItem.m_41774_(1);
                    }
                    // Only COLOR changes here; OPEN keeps its current value.
                    setBothHalves(level, lowerPos, lowerState.m_61124_(COLOR, newColor));
                    level.m_5594_(null, pos, SoundEvents.f_144133_, SoundSource.BLOCKS, 1.0f, 1.0f);
                }
                return InteractionResult.m_19078_(level.m_5776_());
            }
        }

        // For example, OPEN false gives shouldBeOpen true, played at pitch 1.2; closing uses pitch
        // 0.9.
        boolean shouldBeOpen = !lowerState.m_61143_(OPEN);

        if (!level.m_5776_()) {
            setBothHalves(level, lowerPos, lowerState.m_61124_(OPEN, shouldBeOpen));
            level.m_5594_(null, pos, SoundEvents.f_12642_, SoundSource.BLOCKS, 0.8f, shouldBeOpen ? 1.2f : 0.9f);
        }

        return InteractionResult.m_19078_(level.m_5776_());
    }

    /**
     * Sets the state for both halves of the curtain, ensuring they stay synchronized.
     */
    private void setBothHalves(Level level, BlockPos lowerPos, BlockState newLowerState) {
        // HALF is forced on each write, so the caller may pass a state carrying either half. Both
        // writes use flag 10 rather than the 3 used elsewhere.
        level.m_7731_(lowerPos, newLowerState.m_61124_(HALF, DoubleBlockHalf.LOWER), 10);
        BlockPos upperPos = lowerPos.m_7494_();
        // The upper cell is only rewritten if it still holds this block, so a missing upper half
        // is never recreated here.
        if (level.m_8055_(upperPos).m_60713_(this)) {
            level.m_7731_(upperPos, newLowerState.m_61124_(HALF, DoubleBlockHalf.UPPER), 10);
        }
    }
}
