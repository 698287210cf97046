// Stand-in for Forge's net.minecraftforge.event.entity.EntityJoinLevelEvent: posted when an entity is added to a level; cancel keeps it out.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class EntityJoinLevelEvent extends EntityEvent {
    public EntityJoinLevelEvent(Entity entity, Level level) { super(entity); }
}
