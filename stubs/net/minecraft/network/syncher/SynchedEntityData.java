// Stand-in for the host's net.minecraft.network.syncher.SynchedEntityData: an entity's synced values by id; setting a changed value tells the entity.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ENTITY_ID_POOL = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> items = new HashMap<>();

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    // Ids continue after the highest id of the nearest class up the hierarchy that defined any.
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id;
        if (ENTITY_ID_POOL.containsKey(clazz)) id = ENTITY_ID_POOL.get(clazz) + 1;
        else {
            int base = 0;
            for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass())
                if (ENTITY_ID_POOL.containsKey(c)) { base = ENTITY_ID_POOL.get(c) + 1; break; }
            id = base;
        }
        if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        ENTITY_ID_POOL.put(clazz, id);
        return serializer.m_135021_(id);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.containsKey(key.getId())) throw new IllegalArgumentException("Duplicate id value for " + key.getId() + "!");
        items.put(key.getId(), value);
    }
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!items.containsKey(key.getId())) throw new IllegalArgumentException("Unknown data id " + key.getId() + " for " + entity.getClass().getName());
        return (T) items.get(key.getId());
    }
    public <T> T get(EntityDataAccessor<T> key) { return m_135370_(key); }
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        T old = get(key);
        if (!Objects.equals(old, value)) {
            // A copy made by the serializer is stored here; Minecraft stores the given value
            // itself and also marks the entry dirty so it is sent to clients.
            items.put(key.getId(), key.getSerializer().m_7020_(value));
            entity.onSyncedDataUpdated(key);
        }
    }
}
