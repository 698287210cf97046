// Stand-in for Forge's net.minecraftforge.event.entity.SpawnPlacementRegisterEvent: mods set or combine the spawn rules of entity types.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

/**
 * Only REPLACE exists here; Forge's Operation also has AND and OR.
 */
public class SpawnPlacementRegisterEvent extends Event implements IModBusEvent {
    public enum Operation { REPLACE }

    public SpawnPlacementRegisterEvent() { }
    public <T extends net.minecraft.world.entity.Entity> void register(EntityType<T> type, SpawnPlacements.Type placement, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation op) {
        SpawnPlacements.merge(type, placement, heightmap, predicate, op.name());
    }
}
