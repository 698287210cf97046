// Stand-in for the host's net.minecraft.world.item.DiggerItem: keeps a tool's tier and the block tag it mines.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class DiggerItem extends TieredItem {
    private final TagKey<Block> blocks;
    private final float attackDamage;

    public DiggerItem(float damage, float speed, Tier tier, TagKey<Block> blocks, Properties properties) {
        super(tier, properties);
        this.blocks = blocks;
        this.attackDamage = damage + tier.m_6631_();
    }
    public float m_41008_() { return attackDamage; }
}
