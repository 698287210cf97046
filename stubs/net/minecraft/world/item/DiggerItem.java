// Stand-in for the host's net.minecraft.world.item.DiggerItem: a tool of a tier; the stand-in uses neither its attack damage nor the block tag it mines.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class DiggerItem extends TieredItem {
    public DiggerItem(float damage, float speed, Tier tier, TagKey<Block> blocks, Properties properties) {
        super(tier, properties);
    }
}
