// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingFallEvent: posted when a living entity lands; distance and multiplier may change.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingFallEvent extends LivingEvent {
    private float distance, damageMultiplier;
    public LivingFallEvent(LivingEntity e, float distance, float damageMultiplier) { super(e); this.distance = distance; this.damageMultiplier = damageMultiplier; }
    public float getDistance() { return distance; }
    public float getDamageMultiplier() { return damageMultiplier; }
}
