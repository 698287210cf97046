// Stand-in for the host's net.minecraft.client.color.item.ItemColor: the tint of a stack's model layer.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ItemColor {
    int m_92671_(ItemStack stack, int tintIndex);
}
