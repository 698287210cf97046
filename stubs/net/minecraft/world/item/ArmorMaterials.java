// Stand-in for the host's net.minecraft.world.item.ArmorMaterials: keeps the vanilla armour materials the mod and stand-in use.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;

public enum ArmorMaterials implements ArmorMaterial {
    LEATHER("leather", 5, new int[]{1, 2, 3, 1}, 15),
    CHAIN("chainmail", 15, new int[]{1, 4, 5, 2}, 12),
    IRON("iron", 15, new int[]{2, 5, 6, 2}, 9),
    GOLD("gold", 7, new int[]{1, 3, 5, 2}, 25);

    private static final int[] HEALTH_PER_TYPE = {11, 16, 15, 13};
    private final String name;
    private final int durabilityMultiplier;
    private final int[] defenseHelmetToBoots;
    private final int enchantmentValue;

    ArmorMaterials(String name, int durabilityMultiplier, int[] defenseBootsToHelmet, int enchantmentValue) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defenseHelmetToBoots = new int[]{defenseBootsToHelmet[3], defenseBootsToHelmet[2], defenseBootsToHelmet[1], defenseBootsToHelmet[0]};
        this.enchantmentValue = enchantmentValue;
    }

    @Override public int m_266425_(ArmorItem.Type type) { return HEALTH_PER_TYPE[type.ordinal()] * durabilityMultiplier; }
    @Override public int m_7366_(ArmorItem.Type type) { return defenseHelmetToBoots[type.ordinal()]; }
    @Override public int m_6646_() { return enchantmentValue; }
    /**
     * One sound for every material, where each real material has its own equip sound.
     */
    @Override public SoundEvent m_7344_() { return SoundEvents.f_11678_; }
    /**
     * Empty repair ingredient; the real materials repair with leather, iron or gold.
     */
    @Override public Ingredient m_6230_() { return Ingredient.f_43901_; }
    @Override public String m_6082_() { return name; }
    @Override public float m_6651_() { return 0.0F; }
    @Override public float m_6649_() { return 0.0F; }
}
