/*
 * Builds a two-block stand whose lower half renders the model and owns the block entity that
 * stores one set of wings, while the upper half renders nothing and only mirrors the lower half's
 * state. Placement needs a replaceable block above, and the upper half is written right after the
 * lower half is placed. From then on each half checks its vertical partner on updates and is
 * replaced when that partner is no longer the matching half. Clicks on either half are redirected
 * to the lower half, where inserting or removing wings updates the block entity and sets HAS_WINGS
 * on both halves.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.blockentity.WingDisplayStandBlockEntity;
import com.tallenex.Pandora.item.ActiveElytraItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * A tall 2-block display stand whose lower half holds a
 * {@link WingDisplayStandBlockEntity} storing the displayed wings.
 *
 * Right-click with an elytra inserts wings. Right-click with an empty hand
 * while an elytra is stored removes the wings and returns the item to the player.
 */
public class WingDisplayStandBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    /**
     * HAS_WINGS is kept on both halves so either one reflects the display state, while the lower
     * half's block entity holds the actual item.
     */
    public static final BooleanProperty HAS_WINGS = BooleanProperty.m_61465_("has_wings");

    public WingDisplayStandBlock(Properties properties) {
        super(properties.m_60955_());
        this.m_49959_(
            this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(HALF, DoubleBlockHalf.LOWER)
                .m_61124_(HAS_WINGS, false)
        );
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, HALF, HAS_WINGS);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Only the lower half is drawn; the upper half's render shape is invisible.
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER
            ? RenderShape.MODEL
            : RenderShape.INVISIBLE;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        // Placement is rejected by returning null when the position is not below the level's
        // height limit minus one, or when the block above cannot be replaced by this placement,
        // because the upper half needs that space. The stand faces opposite the player's
        // horizontal direction, so it faces the player.
        return pos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(pos.m_7494_()).m_60629_(context)
            ? this.m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(HALF, DoubleBlockHalf.LOWER)
            : null;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // The upper half copies the placed state, so it shares FACING and HAS_WINGS and differs
        // only in HALF. Flag 3 also notifies neighbours, which runs the partner checks below.
        level.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighborState,
                               LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        DoubleBlockHalf half = state.m_61143_(HALF);
        // The condition groups as (half is LOWER) == (direction is UP), so the lower half reacts
        // only to the block above and the upper half only to the block below. Horizontal
        // neighbours fall through to the default handling.
        if (dir.m_122434_() == Direction.Axis.Y && half == DoubleBlockHalf.LOWER == (dir == Direction.UP)) {
            // If the partner is still this block with the other half, this state takes the
            // partner's HAS_WINGS so the halves stay in sync. Otherwise this half becomes the
            // default state of Blocks.f_50016_, so a lone half does not remain.
            return neighborState.m_60713_(this) && neighborState.m_61143_(HALF) != half
                ? state.m_61124_(HAS_WINGS, neighborState.m_61143_(HAS_WINGS))
                : Blocks.f_50016_.m_49966_();
        }
        return super.m_7417_(state, dir, neighborState, level, pos, neighborPos);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // When the lower half is replaced by another block, the stored wings are dropped in place.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof WingDisplayStandBlockEntity standBe) {
            Block.m_49840_(level, pos, standBe.takeWings());
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    // ------------------------------------------------------------------
    // Block entity — only the lower half carries one
    // ------------------------------------------------------------------

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Only the lower half gets a block entity, which is why interaction always looks it up at
        // the lower position.
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER
            ? new WingDisplayStandBlockEntity(pos, state)
            : null;
    }

    // ------------------------------------------------------------------
    // Interaction
    // ------------------------------------------------------------------

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                      Player player, InteractionHand hand,
                                      BlockHitResult hit) {
        // Always operate on the lower half
        BlockPos basePos = state.m_61143_(HALF) == DoubleBlockHalf.UPPER ? pos.m_7495_() : pos;
        // The lower half's state is read from the level, since the clicked state may belong to the
        // upper half.
        BlockState baseState = level.m_8055_(basePos);

        // If no stand block entity is found at the lower position, the click passes without any
        // change.
        if (!(level.m_7702_(basePos) instanceof WingDisplayStandBlockEntity standBe)) {
            return InteractionResult.PASS;
        }

        ItemStack held = player.m_21120_(hand);

        // -- Insert wings ---------------------------------------------------
        if (!baseState.m_61143_(HAS_WINGS) && held.m_41720_() instanceof ActiveElytraItem) {
            if (!level.m_5776_()) {
                // The block entity is handed a one-count stack made from the held stack before one
                // item is removed from the hand, unless the abilities flag is set.
                standBe.setWings(held.m_255036_(1));
                if (!player.m_150110_().f_35937_) held.m_41774_(1);
                level.m_7731_(basePos, baseState.m_61124_(HAS_WINGS, true), 3);
                // The upper half is also updated directly, but only if it is still this block; the
                // neighbour update from the lower write would copy the flag as well.
                if (level.m_8055_(basePos.m_7494_()).m_60713_(this))
                    level.m_7731_(basePos.m_7494_(), level.m_8055_(basePos.m_7494_()).m_61124_(HAS_WINGS, true), 3);
                level.m_5594_(null, basePos, SoundEvents.f_11678_, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        // -- Remove wings (empty hand) --------------------------------------
        if (baseState.m_61143_(HAS_WINGS) && held.m_41619_()) {
            if (!level.m_5776_()) {
                ItemStack storedWings = standBe.takeWings();
                // An empty stored stack gives the player nothing, yet HAS_WINGS is still cleared.
                // A stack that fails to fit the inventory is dropped at the player.
                if (!storedWings.m_41619_() && !player.m_150109_().m_36054_(storedWings))
                    player.m_36176_(storedWings, false);
                level.m_7731_(basePos, baseState.m_61124_(HAS_WINGS, false), 3);
                if (level.m_8055_(basePos.m_7494_()).m_60713_(this))
                    level.m_7731_(basePos.m_7494_(), level.m_8055_(basePos.m_7494_()).m_61124_(HAS_WINGS, false), 3);
                level.m_5594_(null, basePos, SoundEvents.f_11678_, SoundSource.BLOCKS, 1.0f, 0.9f);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        // Other held items, or an empty hand on an empty stand, pass.
        return InteractionResult.PASS;
    }
}
