// Stand-in for the host's net.minecraft.world.item.BowItem: keeps a bow as a long-held item.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(Properties properties) { super(properties); }
    @Override public int m_8105_(ItemStack stack) { return 72000; }
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.BOW; }
}
