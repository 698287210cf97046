// Stand-in for the host's net.minecraft.world.item.AxeItem: keeps an axe as a digger of axe-mineable blocks.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float damage, float speed, Properties properties) {
        super(damage, speed, tier, BlockTags.f_144280_, properties);
    }
}
