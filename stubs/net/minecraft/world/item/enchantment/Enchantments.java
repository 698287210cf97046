// Stand-in for the host's net.minecraft.world.item.enchantment.Enchantments: keeps the vanilla enchantments the mod reads.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44985_ = new Enchantment("minecraft:silk_touch");
    public static final Enchantment f_44987_ = new Enchantment("minecraft:fortune");
    public static final Enchantment SHARPNESS = new Enchantment("minecraft:sharpness");
    public static final Enchantment IMPALING = new Enchantment("minecraft:impaling");
    public static final Enchantment FROST_WALKER = new Enchantment("minecraft:frost_walker");
}
