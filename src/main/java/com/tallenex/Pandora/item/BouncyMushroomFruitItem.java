/*
 * Defines an edible item whose constructor applies FRUIT_FOOD to whatever Item.Properties it
 * receives.
 */
package com.tallenex.Pandora.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class BouncyMushroomFruitItem extends Item {
    public BouncyMushroomFruitItem(Item.Properties properties) {
        super(properties.m_41489_(FRUIT_FOOD));
    }
    /**
     * The effect supplier builds a fresh MobEffectInstance lasting 1200 ticks at amplifier 1,
     * applied with probability 1.0.
     */
    public static final FoodProperties FRUIT_FOOD = new FoodProperties.Builder()
            .m_38760_(1)
            .m_38758_(0.3F)
            .effect(() -> new MobEffectInstance(MobEffects.f_19603_, 1200, 1), 1.0F)
            .m_38765_()
            .m_38767_();
}
