// Stand-in for the host's net.minecraft.core.particles.ItemParticleOption: keeps the item stack shown by an item particle.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack stack;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) { this.type = type; this.stack = stack; }
    @Override public ParticleType<ItemParticleOption> m_6012_() { return type; }
    @Override public String m_5942_() { return type.id() + " " + stack; }
}
