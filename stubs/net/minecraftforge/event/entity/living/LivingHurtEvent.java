// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingHurtEvent: posted before damage is applied; the amount may be changed or the hurt cancelled.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingHurtEvent extends LivingEvent {
    private final DamageSource source;
    private float amount;
    public LivingHurtEvent(LivingEntity e, DamageSource source, float amount) { super(e); this.source = source; this.amount = amount; }
    public DamageSource getSource() { return source; }
    public float getAmount() { return amount; }
}
