// Stand-in for the host's net.minecraft.world.level.ItemLike: keeps the item view shared by items and blocks.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
    default Item asItem() { return m_5456_(); }
}
