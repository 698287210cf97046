/*
 * Defines armor material values as an enum with a single entry, FACE_MASK, whose accessors
 * ArmorItem reads. Each piece's durability is its HEALTH_PER_TYPE base multiplied by the entry's
 * durabilityMultiplier. Defense comes from the entry's own per-type map instead.
 */
package com.tallenex.Pandora.item;

import java.util.EnumMap;
import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum ModArmorMaterials implements ArmorMaterial {
    // Имя "face_mask", базовая прочность "5",
    // защита: 0 за все части туловища, но 1 за "шлем" (HELMET)

    FACE_MASK("face_mask", 5, Util.m_137469_(new EnumMap<>(ArmorItem.Type.class), (map) -> {
        map.put(ArmorItem.Type.BOOTS, 0);
        map.put(ArmorItem.Type.LEGGINGS, 0);
        map.put(ArmorItem.Type.CHESTPLATE, 0);
        // Every type is given a value, even 0, so the unboxing get in m_7366_ always finds an
        // entry; HELMET alone gets 1.
        map.put(ArmorItem.Type.HELMET, 1);
    }), 15, SoundEvents.f_11678_, 0.0F, 0.0F, () -> Ingredient.f_43901_);

    private final String name;
    private final int durabilityMultiplier;
    private final EnumMap<ArmorItem.Type, Integer> protectionFunctionForType;
    private final int enchantmentValue;
    private final SoundEvent sound;
    private final float toughness;
    private final float knockbackResistance;
    private final Supplier<Ingredient> repairIngredient;

    /**
     * Base values shared by every entry. An entry only scales them through its
     * durabilityMultiplier.
     */
    private static final EnumMap<ArmorItem.Type, Integer> HEALTH_PER_TYPE = Util.m_137469_(new EnumMap<>(ArmorItem.Type.class), (map) -> {
        map.put(ArmorItem.Type.BOOTS, 13);
        map.put(ArmorItem.Type.LEGGINGS, 15);
        map.put(ArmorItem.Type.CHESTPLATE, 16);
        map.put(ArmorItem.Type.HELMET, 11);
    });

    ModArmorMaterials(String name, int durabilityMultiplier, EnumMap<ArmorItem.Type, Integer> protectionFunctionForType, int enchantmentValue, SoundEvent sound, float toughness, float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protectionFunctionForType = protectionFunctionForType;
        this.enchantmentValue = enchantmentValue;
        this.sound = sound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    /**
     * For FACE_MASK, a helmet gives 11 * 5 = 55 and boots give 13 * 5 = 65.
     */
    @Override public int m_266425_(ArmorItem.Type type) { return HEALTH_PER_TYPE.get(type) * this.durabilityMultiplier; }
    @Override public int m_7366_(ArmorItem.Type type) { return this.protectionFunctionForType.get(type); }
    @Override public int m_6646_() { return this.enchantmentValue; }
    @Override public SoundEvent m_7344_() { return this.sound; }
    @Override public Ingredient m_6230_() { return this.repairIngredient.get(); }
    /**
     * Prefixes the stored name with the pandora namespace, so FACE_MASK yields pandora:face_mask.
     */
    @Override public String m_6082_() { return "pandora:" + this.name; }
    @Override public float m_6651_() { return this.toughness; }
    @Override public float m_6649_() { return this.knockbackResistance; }
}
