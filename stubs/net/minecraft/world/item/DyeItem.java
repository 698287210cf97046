// Stand-in for the host's net.minecraft.world.item.DyeItem: keeps the colour a dye carries.
package net.minecraft.world.item;

public class DyeItem extends Item {
    private final DyeColor dyeColor;

    public DyeItem(DyeColor color, Properties properties) { super(properties); this.dyeColor = color; }
    public DyeColor m_41089_() { return dyeColor; }
}
