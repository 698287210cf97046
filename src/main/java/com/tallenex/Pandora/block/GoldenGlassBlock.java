/*
 * A chalice block with one boolean state, FILLED, that a player can fill from a wine bottle, pour
 * back into a bottle one serving at a time, or drink from. Placement reads the item being placed
 * to pick the starting state, and the drop list maps the state back to the matching item, so a
 * filled glass that is broken and placed again stays filled. In the interaction handler every
 * world change happens only where level.m_5776_() is false; the other side just returns the result
 * built from that same flag.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.ItemInit;
import com.tallenex.Pandora.item.WineBottleItem;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class GoldenGlassBlock extends Block {

    /**
     * Read by placement, interaction and drops alike; true means the cup holds one serving of
     * wine.
     */
    public static final BooleanProperty FILLED = BooleanProperty.m_61465_("filled");

    // Stemmed chalice shape.
    // Coordinates are in pixels for a 1x1x1 block (0..16).
    private static final VoxelShape GLASS_SHAPE = Shapes.m_83124_(
        // foot plate
        Block.m_49796_(6.6D, 0.0D, 6.6D, 9.4D, 0.3D, 9.4D),
        // stem / stalk
        Block.m_49796_(7.5D, 0.25D, 7.5D, 8.5D, 3.0D, 8.5D),
        // glass cup
        Block.m_49796_(6.6D, 2.65D, 6.6D, 9.4D, 8.3D, 9.4D)
    );

    /**
     * defaultFilled only sets the registered default state; m_5573_ replaces it from the placed
     * item, so it matters only where a state is made without a placing context.
     */
    public GoldenGlassBlock(BlockBehaviour.Properties properties, boolean defaultFilled) {
        // the chalice doesn't hide neighbouring faces
        super(properties.m_60955_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FILLED, defaultFilled));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FILLED);
    }

    /**
     * The same three-box shape is returned for both FILLED values.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return GLASS_SHAPE;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Only FILLED_GOLDEN_GLASS gives a filled glass; any other item that places this block,
        // EMPTY_GOLDEN_GLASS included, gives FILLED false.
        boolean isFilledItem = context.m_43722_().m_150930_(ItemInit.FILLED_GOLDEN_GLASS.get());
        return this.m_49966_().m_61124_(FILLED, isFilledItem);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack held = player.m_21120_(hand);
        boolean isFilled = state.m_61143_(FILLED);

        // Empty golden glass + wine bottle -> fill
        if (!isFilled && held.m_150930_(ItemInit.WINE_BOTTLE.get())) {
            if (!level.m_5776_()) {
                WineBottleItem.consumeOneServingFromHand(player, hand, held);

                level.m_7731_(pos, state.m_61124_(FILLED, true), 3);
                level.m_5594_(null, pos, SoundEvents.f_11769_, SoundSource.BLOCKS, 1.0f, 1.2f);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        // Filled golden glass + empty or partly filled bottle -> move one serving of wine into a bottle
        if (isFilled && (held.m_150930_(ItemInit.EMPTY_BOTTLE.get()) || (held.m_150930_(ItemInit.WINE_BOTTLE.get()) && WineBottleItem.getServings(held) < WineBottleItem.MAX_SERVINGS))) {
            if (!level.m_5776_()) {
                // An empty bottle counts as zero servings, so it comes out as a one-serving
                // bottle, and a wine bottle holding 2 comes out holding 3. A bottle already at 4
                // fails the check above, and because the hand is not empty the call ends in PASS.
                int currentServings = held.m_150930_(ItemInit.EMPTY_BOTTLE.get()) ? 0 : WineBottleItem.getServings(held);
                ItemStack updatedBottle = WineBottleItem.createWithServings(currentServings + 1);

                // With the f_35937_ ability flag set, the held item is left untouched, yet the
                // glass is still emptied below.
                if (!player.m_150110_().f_35937_) {
                    // A lone bottle is swapped in place. From a larger stack, one is removed and
                    // the new bottle is offered to the inventory, falling back to m_36176_ when
                    // m_36054_ reports false.
                    if (held.m_41613_() == 1) {
                        player.m_21008_(hand, updatedBottle);
                    } else {
                        held.m_41774_(1);
                        if (!player.m_150109_().m_36054_(updatedBottle)) {
                            player.m_36176_(updatedBottle, false);
                        }
                    }
                }

                level.m_7731_(pos, state.m_61124_(FILLED, false), 3);
                level.m_5594_(null, pos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0f, 1.1f);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        // Filled golden glass + empty hand -> drink (glass becomes empty)
        if (isFilled && held.m_41619_()) {
            if (!level.m_5776_()) {
                // Durations are in ticks, both at amplifier 0: 3600 is three minutes and 200 is
                // ten seconds at 20 ticks per second.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 3600, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0));

                level.m_7731_(pos, state.m_61124_(FILLED, false), 3);

                level.m_5594_(null, pos, SoundEvents.f_11911_, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        // Reached for every other pairing, such as an empty glass with an empty hand, or a filled
        // glass with a full wine bottle.
        return InteractionResult.PASS;
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        return Collections.singletonList(new ItemStack(state.m_61143_(FILLED) ? ItemInit.FILLED_GOLDEN_GLASS.get() : ItemInit.EMPTY_GOLDEN_GLASS.get()));
    }
}
