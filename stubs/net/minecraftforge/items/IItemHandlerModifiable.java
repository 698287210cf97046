// Stand-in for Forge's net.minecraftforge.items.IItemHandlerModifiable: keeps direct slot replacement.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandlerModifiable extends IItemHandler {
    void setStackInSlot(int slot, ItemStack stack);
}
