// Stand-in for the host's net.minecraft.world.item.SwordItem: keeps a sword's tier and attack damage.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    private final float attackDamage;

    public SwordItem(Tier tier, int damage, float speed, Properties properties) {
        super(tier, properties);
        this.attackDamage = damage + tier.m_6631_();
    }
    public float m_43299_() { return attackDamage; }
}
