// Stand-in for the host's net.minecraft.network.syncher.EntityDataSerializer: the kind of a synced value (with how to copy it).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    default T m_7020_(T value) { return value; }
    default EntityDataAccessor<T> m_135021_(int id) { return new EntityDataAccessor<>(id, this); }
}
