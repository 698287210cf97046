/*
 * Implements a grape vat that takes one grape bunch per use up to eight, is crushed by landing on
 * it, and is then emptied into a wine bucket or a four-serving wine bottle. All progress lives in
 * the block state: GRAPES counts bunches, JUMPS counts landings on a full vat, and CRUSHED marks
 * the vat as ready to drain. The use handler adds grapes only while the vat is uncrushed and
 * drains only while it is crushed, and draining resets all three properties so the cycle can start
 * again. State changes, sounds and item handling happen only when the level is not client-side.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.ItemInit;
import com.tallenex.Pandora.item.WineBottleItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WinePressVatBlock extends Block {
    // 0-8 grapes, 0-3 stomp stages, crushed flag
    public static final IntegerProperty GRAPES = IntegerProperty.m_61631_("grapes", 0, 8);
    /**
     * CRUSHED gates every path: landings and grape additions act only while it is false, and both
     * draining branches act only while it is true.
     */
    public static final BooleanProperty CRUSHED = BooleanProperty.m_61465_("crushed");
    public static final IntegerProperty JUMPS = IntegerProperty.m_61631_("jumps", 0, 3);

    // Slightly shorter than a full cube
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 12, 16);

    public WinePressVatBlock(Properties properties) {
        super(properties.m_60955_());
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(GRAPES, 0)
                .m_61124_(CRUSHED, false)
                .m_61124_(JUMPS, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All three properties must be registered here, because the default state set in the
        // constructor and every later property write would throw for an unregistered property.
        builder.m_61104_(GRAPES, CRUSHED, JUMPS);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        super.m_142072_(level, state, pos, entity, fallDistance);
        int grapes = state.m_61143_(GRAPES);
        boolean crushed = state.m_61143_(CRUSHED);

        // Nothing happens on the client side, before the vat holds exactly eight bunches, or once
        // it is crushed. Fall distance is never consulted, so any landing counts.
        if (level.m_5776_() || grapes != 8 || crushed) return;

        int jumps = state.m_61143_(JUMPS);
        // Landings are counted from 0 to 3 and the next one crushes. On a fresh full vat the first
        // three landings raise JUMPS to 1, 2 and 3 with pitches 0.85, 0.95 and 1.05, and the
        // fourth sets CRUSHED and clears JUMPS. The count is written with flag 2 and the crush
        // with flag 3, so only the crush also notifies neighbours.
        if (jumps < 3) {
            level.m_7731_(pos, state.m_61124_(JUMPS, jumps + 1), 2);
            level.m_5594_(null, pos, SoundEvents.f_12388_, SoundSource.BLOCKS, 1.0f, 0.85f + jumps * 0.10f);
        } else {
            level.m_7731_(pos, state.m_61124_(CRUSHED, true).m_61124_(JUMPS, 0), 3);
            level.m_5594_(null, pos, SoundEvents.f_12470_, SoundSource.BLOCKS, 1.0f, 0.7f);
            level.m_5594_(null, pos, SoundEvents.f_11772_, SoundSource.BLOCKS, 0.8f, 1.2f);
        }

        // Grape particles burst from just above the vat centre on every counted landing, including
        // the crushing one. The client already returned above, so this only runs for a server
        // level.
        if (level instanceof ServerLevel sLevel) {
            sLevel.m_8767_(
                new ItemParticleOption(ParticleTypes.f_123752_,
                    new ItemStack(ItemInit.GRAPE_BUNCH.get())),
                pos.m_123341_() + 0.5, pos.m_123342_() + 0.75, pos.m_123343_() + 0.5,
                14, 0.25, 0.10, 0.25, 0.08);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        ItemStack held = player.m_21120_(hand);
        int grapes = state.m_61143_(GRAPES);
        boolean crushed = state.m_61143_(CRUSHED);

        // Add grapes: vat must not be crushed and hold fewer than 8
        if (!crushed && grapes < 8 && held.m_150930_(ItemInit.GRAPE_BUNCH.get())) {
            if (!level.m_5776_()) {
                if (!player.m_150110_().f_35937_) held.m_41774_(1);
                // JUMPS is cleared on each addition so that the landing count for a newly full vat
                // starts at zero.
                level.m_7731_(pos, state.m_61124_(GRAPES, grapes + 1).m_61124_(JUMPS, 0), 3);
                // Pitch rises with the fill level, from 0.85 for the first bunch to 1.13 for the
                // eighth (0.85 + 7 × 0.04).
                level.m_5594_(null, pos, SoundEvents.f_12456_, SoundSource.BLOCKS, 1.0f, 0.85f + grapes * 0.04f);
            }
            // Both sides return the sided success result when a branch matches, but only the
            // server changes the world.
            return InteractionResult.m_19078_(level.m_5776_());
        }

        // Fill bucket: vat held crushed grapes and player holds an empty bucket
        if (crushed && held.m_150930_(Items.f_42446_)) {
            if (!level.m_5776_()) {
                ItemStack wineBucket = new ItemStack(ItemInit.WINE_BUCKET.get());
                if (!player.m_150110_().f_35937_) {
                    // When the abilities flag is clear, a lone held item is swapped in place for
                    // the wine bucket. From a larger stack one item is removed and the bucket goes
                    // to the inventory, or is dropped at the player when adding it fails.
                    if (held.m_41613_() == 1) {
                        player.m_21008_(hand, wineBucket);
                    } else {
                        held.m_41774_(1);
                        if (!player.m_150109_().m_36054_(wineBucket)) player.m_36176_(wineBucket, false);
                    }
                } else {
                    // With the flag set, the held stack is left untouched and a bucket is still
                    // given.
                    if (!player.m_150109_().m_36054_(wineBucket)) player.m_36176_(wineBucket, false);
                }
                // Draining empties the whole vat at once: eight bunches yield exactly one bucket,
                // and all three properties return to their defaults.
                level.m_7731_(pos, state.m_61124_(GRAPES, 0).m_61124_(CRUSHED, false).m_61124_(JUMPS, 0), 3);
                level.m_5594_(null, pos, SoundEvents.f_11781_, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        // Fill bottle: vat held crushed grapes and player holds an Empty Wine Bottle
        if (crushed && held.m_150930_(ItemInit.EMPTY_BOTTLE.get())) {
            if (!level.m_5776_()) {
                // One crushed vat fills one bottle holding four servings; the item handling below
                // mirrors the bucket branch.
                ItemStack fullWineBottle = WineBottleItem.createWithServings(WineBottleItem.MAX_SERVINGS);
                if (!player.m_150110_().f_35937_) {
                    if (held.m_41613_() == 1) {
                        player.m_21008_(hand, fullWineBottle);
                    } else {
                        held.m_41774_(1);
                        if (!player.m_150109_().m_36054_(fullWineBottle)) player.m_36176_(fullWineBottle, false);
                    }
                } else {
                    if (!player.m_150109_().m_36054_(fullWineBottle)) player.m_36176_(fullWineBottle, false);
                }
                level.m_7731_(pos, state.m_61124_(GRAPES, 0).m_61124_(CRUSHED, false).m_61124_(JUMPS, 0), 3);
                level.m_5594_(null, pos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        // Any other held item, a grape bunch on a full uncrushed vat, or an empty hand passes, so
        // normal item use can proceed.
        return InteractionResult.PASS;
    }
}
