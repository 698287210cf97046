// Stand-in for the host's net.minecraft.world.item.Tiers: keeps the vanilla tool tiers the stand-in's items use.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    IRON(250, 2.0F), GOLD(32, 0.0F);

    private final int uses;

    Tiers(int uses, float damage) { this.uses = uses; }
    @Override public int m_6609_() { return uses; }
}
