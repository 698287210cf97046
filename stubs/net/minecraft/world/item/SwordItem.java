// Stand-in for the host's net.minecraft.world.item.SwordItem: a sword of a tier; the stand-in uses not its attack damage.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    public SwordItem(Tier tier, int damage, float speed, Properties properties) {
        super(tier, properties);
    }
}
