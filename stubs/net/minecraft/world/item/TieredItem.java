// Stand-in for the host's net.minecraft.world.item.TieredItem: takes a tool's durability from its tier.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Tier tier, Properties properties) { super(properties.m_41499_(tier.m_6609_())); }
}
