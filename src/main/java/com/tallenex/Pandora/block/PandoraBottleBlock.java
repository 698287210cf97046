/*
 * Defines a placeable bottle whose state records a BottleLiquid and 1 to 4 servings, shared by the
 * wine bottle and empty bottle blocks. Placement reads the servings from a WINE_BOTTLE stack.
 * Using golden glasses on the block moves one serving at a time between block and glass, swapping
 * to EMPTY_BOTTLE_BLOCK or WINE_BOTTLE_BLOCK when the bottle empties or first fills. Drops turn
 * the state back into an item that keeps the remaining servings.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.ItemInit;
import com.tallenex.Pandora.item.WineBottleItem;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class PandoraBottleBlock extends Block {

    public static final EnumProperty<BottleLiquid> LIQUID = EnumProperty.m_61587_("liquid", BottleLiquid.class);
    /**
     * The range is 1–4, so an empty bottle is stored with 1, because 0 is outside the range.
     */
    public static final IntegerProperty SERVINGS = IntegerProperty.m_61631_("servings", 1, WineBottleItem.MAX_SERVINGS);

    /**
     * The filled shape is a 4×4-pixel body 9 high plus a 2×2 neck up to 13; the empty shape is one
     * pixel lower in both parts.
     */
    private static final VoxelShape WINE_BOTTLE_SHAPE = Shapes.m_83110_(
            Block.m_49796_(6, 0, 6, 10, 9, 10),
            Block.m_49796_(7, 9, 7, 9, 13, 9)
    );

    private static final VoxelShape EMPTY_BOTTLE_SHAPE = Shapes.m_83110_(
            Block.m_49796_(6, 0, 6, 10, 8, 10),
            Block.m_49796_(7, 8, 7, 9, 11, 9)
    );

    public PandoraBottleBlock(BlockBehaviour.Properties properties, BottleLiquid defaultLiquid) {
        super(properties.m_60955_());
        // Each instance defaults to its own liquid with the full 4 servings.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LIQUID, defaultLiquid).m_61124_(SERVINGS, WineBottleItem.MAX_SERVINGS));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LIQUID, SERVINGS);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Only EMPTY uses the shorter shape; every other BottleLiquid gets the wine shape.
        return state.m_61143_(LIQUID) == BottleLiquid.EMPTY ? EMPTY_BOTTLE_SHAPE : WINE_BOTTLE_SHAPE;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        ItemStack placedStack = context.m_43722_();
        // A WINE_BOTTLE stack supplies its servings. Any other item places an empty bottle with 1
        // serving, whatever the block's default liquid.
        if (placedStack.m_150930_(ItemInit.WINE_BOTTLE.get())) {
            return this.m_49966_().m_61124_(LIQUID, BottleLiquid.WINE).m_61124_(SERVINGS, WineBottleItem.getServings(placedStack));
        }
        return this.m_49966_().m_61124_(LIQUID, BottleLiquid.EMPTY).m_61124_(SERVINGS, 1);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Rewrites the state from the stack after placement with flag 2, so a placed wine bottle
        // always ends with the servings WineBottleItem.getServings reports.
        if (stack.m_150930_(ItemInit.WINE_BOTTLE.get())) {
            level.m_7731_(pos, state.m_61124_(LIQUID, BottleLiquid.WINE).m_61124_(SERVINGS, WineBottleItem.getServings(stack)), 2);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result) {
        ItemStack stack = player.m_21120_(hand);
        BottleLiquid liquid = state.m_61143_(LIQUID);
        int servings = state.m_61143_(SERVINGS);

        // Filling an empty glass takes one serving. At 1 serving the block becomes
        // EMPTY_BOTTLE_BLOCK instead of going to 0, which SERVINGS cannot hold.
        if (liquid == BottleLiquid.WINE && stack.m_150930_(ItemInit.EMPTY_GOLDEN_GLASS.get())) {
            if (!level.m_5776_()) {
                ItemStack filledGlass = new ItemStack(ItemInit.FILLED_GOLDEN_GLASS.get());

                // When f_35937_ is false, a single glass is swapped in the hand; a larger stack
                // shrinks by one, and the filled glass goes to the inventory, or to m_36176_ if
                // adding fails. When f_35937_ is true, the held stack is untouched but the filled
                // glass is still given.
                if (!player.m_150110_().f_35937_) {
                    if (stack.m_41613_() == 1) {
                        player.m_21008_(hand, filledGlass);
                    } else {
                        stack.m_41774_(1);
                        if (!player.m_150109_().m_36054_(filledGlass)) {
                            player.m_36176_(filledGlass, false);
                        }
                    }
                } else if (!player.m_150109_().m_36054_(filledGlass)) {
                    player.m_36176_(filledGlass, false);
                }

                // Example: 3 servings becomes 2; 1 serving becomes the empty bottle block.
                if (servings > 1) {
                    level.m_7731_(pos, state.m_61124_(SERVINGS, servings - 1), 3);
                } else {
                    level.m_7731_(pos, BlockInit.EMPTY_BOTTLE_BLOCK.get().m_49966_().m_61124_(LIQUID, BottleLiquid.EMPTY).m_61124_(SERVINGS, 1), 3);
                }
                level.m_5594_(null, pos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0F, 1.15F);
            }
            // Both sides return m_19078_(level.m_5776_()), though only the side where m_5776_() is
            // false changes anything.
            return InteractionResult.m_19078_(level.m_5776_());
        }

        // Pouring back is accepted on an empty bottle or on wine below 4, so a full bottle falls
        // through to PASS.
        if (stack.m_150930_(ItemInit.FILLED_GOLDEN_GLASS.get()) && (liquid == BottleLiquid.EMPTY || (liquid == BottleLiquid.WINE && servings < WineBottleItem.MAX_SERVINGS))) {
            if (!level.m_5776_()) {
                // The empty glass is handed back only when f_35937_ is false; otherwise the held
                // filled glass stays as it is.
                if (!player.m_150110_().f_35937_) {
                    ItemStack emptyGlass = new ItemStack(ItemInit.EMPTY_GOLDEN_GLASS.get());
                    if (stack.m_41613_() == 1) {
                        player.m_21008_(hand, emptyGlass);
                    } else {
                        stack.m_41774_(1);
                        if (!player.m_150109_().m_36054_(emptyGlass)) {
                            player.m_36176_(emptyGlass, false);
                        }
                    }
                }

                // An empty bottle starts at 1, and wine rises by one, so 3 becomes 4, the cap
                // checked above.
                int nextServings = liquid == BottleLiquid.EMPTY ? 1 : servings + 1;
                // Always swaps to WINE_BOTTLE_BLOCK, so an empty-bottle block turns into the wine
                // block.
                level.m_7731_(pos, BlockInit.WINE_BOTTLE_BLOCK.get().m_49966_().m_61124_(LIQUID, BottleLiquid.WINE).m_61124_(SERVINGS, nextServings), 3);
                level.m_5594_(null, pos, SoundEvents.f_11769_, SoundSource.BLOCKS, 1.0F, 1.1F);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        return InteractionResult.PASS;
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // The drop list is built from the state alone: wine yields one bottle item carrying the
        // current servings, and anything else yields one EMPTY_BOTTLE.
        if (state.m_61143_(LIQUID) == BottleLiquid.WINE) {
            return Collections.singletonList(WineBottleItem.createWithServings(state.m_61143_(SERVINGS)));
        }
        return Collections.singletonList(new ItemStack(ItemInit.EMPTY_BOTTLE.get()));
    }
}
