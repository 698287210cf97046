// Stand-in for the host's net.minecraft.world.effect.MobEffect: an effect's per-tick action (regeneration heals); its category, colour and attribute modifiers are not kept.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) { }

    /**
     * Discards the modifier and returns this; the game's MobEffect keeps it and applies it while
     * the effect runs.
     */
    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) { return this; }

    public boolean m_6584_(int duration, int amplifier) {
        if (this == MobEffects.f_19605_) { int interval = 50 >> amplifier; return interval <= 0 || duration % interval == 0; }
        return false;
    }
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (this == MobEffects.f_19605_ && entity.m_21223_() < entity.m_21233_()) entity.m_5634_(1.0F);
    }

    @Override public String toString() {
        var id = net.minecraft.core.registries.BuiltInRegistries.MOB_EFFECT.getKey(this);
        return id == null ? "effect" : id.toString();
    }
}
