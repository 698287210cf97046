// Stand-in for the host's net.minecraft.world.inventory.MerchantMenu: keeps the trade window over a merchant's offers, with two payment
// slots, a result slot and the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantMenu extends AbstractContainerMenu {
    private final Merchant trader;
    private final SimpleContainer tradeContainer = new SimpleContainer(3);

    public MerchantMenu(int containerId, Inventory inventory, Merchant trader) {
        super(null, containerId);
        this.trader = trader;
        m_38897_(new Slot(tradeContainer, 0, 136, 37));
        m_38897_(new Slot(tradeContainer, 1, 162, 37));
        // Plain result slot: unlike the real one, it works out and pays for no trade.
        m_38897_(new Slot(tradeContainer, 2, 220, 37));
        for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) m_38897_(new Slot(inventory, col + row * 9 + 9, 108 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++) m_38897_(new Slot(inventory, col, 108 + col * 18, 142));
    }

    public MerchantOffers m_40075_() { return trader.m_6616_(); }

    @Override public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.m_41777_();
        // Inventory stacks go to the payment slots here; the real menu moves them between
        // inventory and hotbar.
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
