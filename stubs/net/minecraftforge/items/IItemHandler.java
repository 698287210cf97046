// Stand-in for Forge's net.minecraftforge.items.IItemHandler: keeps slot-based access to an item store.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    int getSlots();
    ItemStack getStackInSlot(int slot);
    int getSlotLimit(int slot);
    boolean isItemValid(int slot, ItemStack stack);
}
