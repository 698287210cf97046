// Stand-in for the host's net.minecraft.world.item.DyeableLeatherItem: keeps an item's dye colour in its display tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public interface DyeableLeatherItem {
    int DEFAULT_LEATHER_COLOR = 0xA06540;

    default int m_41121_(ItemStack stack) {
        CompoundTag d = stack.m_41737_("display");
        return d != null && d.m_128425_("color", 99) ? d.m_128451_("color") : DEFAULT_LEATHER_COLOR;
    }
    default void m_41115_(ItemStack stack, int color) { stack.m_41698_("display").m_128405_("color", color); }
}
