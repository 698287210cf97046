// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingDropsEvent: the items a dying entity drops; cancel drops none.
package net.minecraftforge.event.entity.living;

import java.util.Collection;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Unlike Forge, drops, looting level and recentlyHit are discarded, and there is no getDrops.
 */
@Cancelable
public class LivingDropsEvent extends LivingEvent {
    private final DamageSource source;
    public LivingDropsEvent(LivingEntity e, DamageSource source, Collection<ItemEntity> drops, int lootingLevel, boolean recentlyHit) {
        super(e); this.source = source;
    }
    public DamageSource getSource() { return source; }
}
