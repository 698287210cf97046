/*
 * Makes a drinkable block item for a filled golden glass: a sneaking use places the block with its
 * FILLED property set, and any other use starts a 32-tick drinking animation. When drinking
 * finishes, the server applies two effects and records the consume trigger and use stat.
 * Non-creative players then lose one glass and get an empty golden glass back.
 */
package com.tallenex.Pandora.item;

import com.tallenex.Pandora.ItemInit;
import com.tallenex.Pandora.block.GoldenGlassBlock;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class FilledGoldenGlassItem extends BlockItem {
    public FilledGoldenGlassItem(Block blockIn, Item.Properties builder) {
        // Stacks up to 16.
        super(blockIn, builder.m_41487_(16));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // Sneaking on a block places it; otherwise, clicking a block drinks just like using the
        // item in the air.
        if (context.m_43723_() != null && context.m_43723_().m_6144_()) {
            return super.m_6225_(context);
        }
        return m_7203_(context.m_43725_(), context.m_43723_(), context.m_43724_()).m_19089_();
    }

    @Override
    protected BlockState m_5965_(BlockPlaceContext context) {
        // Forces FILLED true on the placed state when the block has that property, so a placed
        // filled glass never shows as empty.
        BlockState state = super.m_5965_(context);
        if (state != null && state.m_61138_(GoldenGlassBlock.FILLED)) {
            state = state.m_61124_(GoldenGlassBlock.FILLED, true);
        }
        return state;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Drinking takes 32 ticks.
        return 32;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        return ItemUtils.m_150959_(worldIn, playerIn, handIn);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level worldIn, LivingEntity entityLiving) {
        if (entityLiving instanceof ServerPlayer serverplayerentity) {
            CriteriaTriggers.f_10592_.m_23682_(serverplayerentity, stack);
            serverplayerentity.m_36246_(Stats.f_12982_.m_12902_(this));
        }

        if (!worldIn.m_5776_()) {
            // Effects are applied on the server only: one lasts 3600 ticks (3 minutes) and the
            // other 200 ticks (10 seconds), both at amplifier 0.
            entityLiving.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 3600, 0));
            entityLiving.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0));
        }

        // Creative players keep the full stack and get no empty glass.
        if (entityLiving instanceof Player player && !player.m_150110_().f_35937_) {
            stack.m_41774_(1);

            // Возвращаем игроку пустой стакан
            ItemStack emptyGlassStack = new ItemStack(ItemInit.EMPTY_GOLDEN_GLASS.get());

            // If that was the last glass, the empty glass replaces it in the hand directly.
            if (stack.m_41619_()) {
                return emptyGlassStack;
            }

            // Otherwise the empty glass goes into the inventory, or is dropped when the inventory
            // is full.
            if (!player.m_150109_().m_36054_(emptyGlassStack)) {
                player.m_36176_(emptyGlassStack, false);
            }
        }
        return stack;
    }
}
