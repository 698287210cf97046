// Stand-in for Forge's net.minecraftforge.event.entity.EntityAttributeCreationEvent: mods give each of their living entity types its attributes.
package net.minecraftforge.event.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class EntityAttributeCreationEvent extends Event implements IModBusEvent {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> map = new LinkedHashMap<>();

    public EntityAttributeCreationEvent() { }
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        if (DefaultAttributes.hasSupplier(type)) throw new IllegalStateException("Duplicate DefaultAttributes entry: " + type);
        map.put(type, supplier);
        DefaultAttributes.put(type, supplier);
    }
    public Map<EntityType<? extends LivingEntity>, AttributeSupplier> getRegistered() { return Collections.unmodifiableMap(map); }
}
