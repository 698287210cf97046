// Stand-in for the host's net.minecraft.client.renderer.item.ClampedItemPropertyFunction: an item model property whose value is clamped to 0..1 when the model reads it.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ClampedItemPropertyFunction extends ItemPropertyFunction {
    float m_142187_(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);

    @Override default float call(ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
        return Mth.m_14036_(m_142187_(stack, level, entity, seed), 0.0F, 1.0F);
    }
}
