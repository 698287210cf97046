// Stand-in for the host's net.minecraft.world.inventory.InventoryMenu: keeps the player's own menu over the 36 inventory slots.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        // Only 36 inventory slots, hotbar first; the real menu also has crafting, armour and
        // offhand slots, so indices differ.
        for (int i = 0; i < 36; i++) m_38897_(new Slot(inventory, i, 0, 0));
    }

    @Override public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.m_41777_();
        boolean moved = index < 9 ? m_38903_(stack, 9, 36, false) : m_38903_(stack, 0, 9, false);
        if (!moved) return ItemStack.EMPTY;
        if (stack.m_41619_()) slot.set(ItemStack.EMPTY); else slot.setChanged();
        return copy;
    }
    @Override public boolean m_6875_(Player player) { return true; }
}
