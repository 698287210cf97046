// Stand-in for the host's net.minecraft.world.item.enchantment.Enchantment: keeps an enchantment's id as stored in a stack's "Enchantments" tag.
package net.minecraft.world.item.enchantment;

public class Enchantment {
    private final String id;

    public Enchantment(String id) { this.id = id; }
    public String id() { return id; }
    @Override public String toString() { return id; }
}
