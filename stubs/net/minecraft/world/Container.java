// Stand-in for the host's net.minecraft.world.Container: keeps the slot access of an inventory.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike the public Container, this stub has no canPlaceItem, startOpen or stopOpen defaults.
 */
public interface Container {
    int getContainerSize();
    boolean isEmpty();
    ItemStack getItem(int slot);
    ItemStack removeItem(int slot, int amount);
    ItemStack removeItemNoUpdate(int slot);
    void setItem(int slot, ItemStack stack);
    void setChanged();
    boolean stillValid(Player player);
    void clearContent();
    default int getMaxStackSize() { return 64; }

    default int m_6643_() { return getContainerSize(); }
    default ItemStack m_8020_(int slot) { return getItem(slot); }
    default void m_6836_(int slot, ItemStack stack) { setItem(slot, stack); }
    default void m_6596_() { setChanged(); }
}
