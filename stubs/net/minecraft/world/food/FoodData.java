// Stand-in for the host's net.minecraft.world.food.FoodData: keeps a player's food level.
package net.minecraft.world.food;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FoodData {
    private int foodLevel = 20;

    /**
     * Ignores saturationModifier, where the real method also raises the saturation level from it.
     */
    public void m_38707_(int nutrition, float saturationModifier) {
        foodLevel = Math.min(nutrition + foodLevel, 20);
    }
    public void eat(Item item, ItemStack stack, LivingEntity entity) {
        FoodProperties food = item.m_41473_();
        if (food != null) m_38707_(food.m_38744_(), food.m_38745_());
    }
    public boolean m_38721_() { return foodLevel < 20; }
}
