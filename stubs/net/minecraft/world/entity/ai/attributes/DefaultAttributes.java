// Stand-in for the host's net.minecraft.world.entity.ai.attributes.DefaultAttributes: the attribute supplier of each entity type, filled by EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class DefaultAttributes {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    static {
        // Only the player and EnderMan are filled in here. The game holds a fixed map of every
        // vanilla living type and takes mod types from Forge's event.
        SUPPLIERS.put(EntityType.f_20532_, net.minecraft.world.entity.player.Player.createAttributes().build());
        SUPPLIERS.put(EntityType.f_20566_, net.minecraft.world.entity.monster.EnderMan.m_32545_().build());
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier s = SUPPLIERS.get(type);
        if (s == null) throw new IllegalStateException("No attributes registered for " + type);
        return s;
    }
    public static boolean hasSupplier(EntityType<?> type) { return SUPPLIERS.containsKey(type); }
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
}
