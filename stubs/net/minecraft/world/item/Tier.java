// Stand-in for the host's net.minecraft.world.item.Tier: keeps a tool tier's durability.
package net.minecraft.world.item;

public interface Tier {
    int m_6609_();
}
