// Stand-in for the host's net.minecraft.world.inventory.MerchantMenu: keeps the trade window over a merchant's offers, with two payment
// slots, a result slot and the player's inventory; a trade takes the costs and gives the result.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantMenu extends AbstractContainerMenu {
    private final Merchant trader;
    private final SimpleContainer tradeContainer = new SimpleContainer(3);

    public MerchantMenu(int containerId, Inventory inventory, Merchant trader) {
        super(null, containerId);
        this.trader = trader;
        m_38897_(new Slot(tradeContainer, 0, 136, 37));
        m_38897_(new Slot(tradeContainer, 1, 162, 37));
        m_38897_(new Slot(tradeContainer, 2, 220, 37));
        for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) m_38897_(new Slot(inventory, col + row * 9 + 9, 108 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++) m_38897_(new Slot(inventory, col, 108 + col * 18, 142));
    }

    public MerchantOffers m_40075_() { return trader.m_6616_(); }

    // Pays the offer at index from the two payment slots and puts its result in the result slot; false when not paid or used up.
    public boolean trade(int index) {
        MerchantOffer offer = trader.m_6616_().get(index);
        ItemStack a = tradeContainer.getItem(0), b = tradeContainer.getItem(1);
        if (offer.m_45380_() || !pays(a, offer.m_45352_()) || !pays(b, offer.m_45364_()) || !tradeContainer.getItem(2).m_41619_()) return false;
        a.m_41774_(offer.m_45352_().m_41613_());
        if (!offer.m_45364_().m_41619_()) b.m_41774_(offer.m_45364_().m_41613_());
        tradeContainer.setItem(2, offer.m_45368_().m_41777_());
        offer.m_45374_();
        trader.m_6996_(offer);
        return true;
    }

    private static boolean pays(ItemStack given, ItemStack cost) {
        return cost.m_41619_() || (given.m_150930_(cost.m_41720_()) && given.m_41613_() >= cost.m_41613_());
    }

    @Override public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.m_41777_();
        boolean moved = index < 3 ? m_38903_(stack, 3, 39, true) : m_38903_(stack, 0, 2, false);
        if (!moved) return ItemStack.EMPTY;
        if (stack.m_41619_()) slot.set(ItemStack.EMPTY); else slot.setChanged();
        return copy;
    }
    @Override public boolean m_6875_(Player player) { return trader.m_7962_() == player; }
    @Override public void m_6877_(Player player) {
        trader.m_7189_(null);
        m_150411_(player, tradeContainer);
    }
}
