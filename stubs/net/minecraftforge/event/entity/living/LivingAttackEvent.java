// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingAttackEvent: posted when a living entity is about to be hurt; cancel stops it.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingAttackEvent extends LivingEvent {
    public LivingAttackEvent(LivingEntity e, DamageSource source, float amount) { super(e); }
}
