// Stand-in for the host's net.minecraft.world.item.trading.MerchantOffer: keeps one trade's first cost and its result.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack baseCostA;
    private final ItemStack result;

    public MerchantOffer(ItemStack costA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(costA, ItemStack.EMPTY, result, 0, maxUses, xp, priceMultiplier);
    }
    /**
     * Unlike Minecraft, second cost, uses, xp and price multiplier are ignored.
     */
    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int uses, int maxUses, int xp, float priceMultiplier) {
        this.baseCostA = costA; this.result = result;
    }

    public ItemStack m_45352_() { return baseCostA; }
    public ItemStack m_45368_() { return result; }
    public void m_45374_() { }
}
