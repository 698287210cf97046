/*
 * Tracks how many servings a wine bottle block-item holds, as an integer stored under Servings in
 * the stack's tag, and turns that count into a bar width, a tooltip line and a replacement stack
 * after drinking. getServings is the single reader that every other method goes through.
 * setServings and createWithServings write the count, and consumeOneServingFromHand combines them
 * to swap the bottle in hand for one with a serving fewer, or for an empty bottle.
 */
package com.tallenex.Pandora.item;

import com.tallenex.Pandora.ItemInit;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class WineBottleItem extends BlockItem {
    public static final String TAG_SERVINGS = "Servings";
    /**
     * A full bottle holds this many servings, and the bar width is scaled against it.
     */
    public static final int MAX_SERVINGS = 4;

    public WineBottleItem(Block block, Item.Properties props) {
        super(block, props.m_41487_(16));
    }

    /** Количество порций от 0 до {@link #MAX_SERVINGS} (полная бутылка = MAX_SERVINGS). */
    public static int getServings(ItemStack stack) {
        // Any stack that fails the first check, or is not the wine bottle item, reads as 0
        // servings.
        if (stack.m_41619_() || !stack.m_150930_(ItemInit.WINE_BOTTLE.get())) {
            return 0;
        }
        CompoundTag tag = stack.m_41783_();
        // A bottle with no tag, or whose tag fails the key check, counts as full (4). This is how
        // a freshly made bottle behaves.
        if (tag == null || !tag.m_128441_(TAG_SERVINGS)) {
            return MAX_SERVINGS;
        }
        return Mth.m_14045_(tag.m_128451_(TAG_SERVINGS), 1, MAX_SERVINGS);
    }

    public static void setServings(ItemStack stack, int servings) {
        stack.m_41784_().m_128405_(TAG_SERVINGS, Mth.m_14045_(servings, 1, MAX_SERVINGS));
    }

    public static ItemStack createWithServings(int servings) {
        // Zero or a negative count yields an empty bottle instead of a wine bottle.
        if (servings <= 0) {
            return new ItemStack(ItemInit.EMPTY_BOTTLE.get());
        }
        ItemStack stack = new ItemStack(ItemInit.WINE_BOTTLE.get());
        setServings(stack, servings);
        return stack;
    }

    public static void consumeOneServingFromHand(Player player, InteractionHand hand, ItemStack heldBottle) {
        int current = getServings(heldBottle);
        // The count is read first, but when this player flag is set, the method returns without
        // changing anything.
        if (player.m_150110_().f_35937_) {
            return;
        }
        // For example, 3 servings leaves a bottle with 2, while 1 serving leaves an empty bottle.
        ItemStack remainder = current > 1
                ? createWithServings(current - 1)
                : new ItemStack(ItemInit.EMPTY_BOTTLE.get());
        // A lone bottle is replaced in the hand slot. From a larger stack only one bottle is
        // taken, and the remainder goes to the inventory, or to m_36176_ when adding it returns
        // false.
        if (heldBottle.m_41613_() == 1) {
            player.m_21008_(hand, remainder);
        } else {
            heldBottle.m_41774_(1);
            if (!player.m_150109_().m_36054_(remainder)) {
                player.m_36176_(remainder, false);
            }
        }
    }

    public boolean m_142522_(ItemStack stack) {
        return getServings(stack) < MAX_SERVINGS;
    }

    public int m_142158_(ItemStack stack) {
        // Rounds 13 × servings / 4, so 4, 3, 2, 1 and 0 servings give 13, 10, 7, 3 and 0.
        return Math.round(13.0f * getServings(stack) / MAX_SERVINGS);
    }

    public int m_142159_(ItemStack stack) {
        return 0xAD1457;
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        int servings = getServings(stack);
        tooltip.add(Component.m_237113_("Объем: " + servings + " / " + MAX_SERVINGS + " бокала")
                .m_130940_(ChatFormatting.GOLD));
    }
}
