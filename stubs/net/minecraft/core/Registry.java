// Stand-in for the host's net.minecraft.core.Registry: keeps the id <-> value lookups, holders and tags of one registry.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> m_123023_();
    default ResourceKey<? extends Registry<T>> key() { return m_123023_(); }
    ResourceLocation m_7981_(T value);
    default ResourceLocation getKey(T value) { return m_7981_(value); }
    T m_7745_(ResourceLocation id);
    default T get(ResourceLocation id) { return m_7745_(id); }
    default T m_6246_(ResourceKey<T> key) { return key == null ? null : m_7745_(key.location()); }
    default T get(ResourceKey<T> key) { return m_6246_(key); }
    default T m_123013_(ResourceKey<T> key) {
        T v = m_6246_(key);
        if (v == null) throw new IllegalStateException("Missing key in " + m_123023_() + ": " + key);
        return v;
    }
    default T getOrThrow(ResourceKey<T> key) { return m_123013_(key); }
    default Optional<T> m_6612_(ResourceLocation id) { return Optional.ofNullable(m_7745_(id)); }
    default Optional<T> getOptional(ResourceLocation id) { return m_6612_(id); }
    boolean m_7804_(ResourceLocation id);
    default boolean containsKey(ResourceLocation id) { return m_7804_(id); }
    Set<ResourceLocation> m_6566_();
    default Set<ResourceLocation> keySet() { return m_6566_(); }
    Optional<ResourceKey<T>> m_7854_(T value);
    default Optional<ResourceKey<T>> getResourceKey(T value) { return m_7854_(value); }
    Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key);
    default Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) { return m_203636_(key); }
    default Holder.Reference<T> m_246971_(ResourceKey<T> key) {
        return m_203636_(key).orElseThrow(() -> new IllegalStateException("Missing key in " + m_123023_() + ": " + key));
    }
    default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) { return m_246971_(key); }
    Holder<T> m_263177_(T value);
    default Holder<T> wrapAsHolder(T value) { return m_263177_(value); }
    boolean isIn(TagKey<T> tag, T value);
    Stream<T> m_123024_();
    default Stream<T> stream() { return m_123024_(); }

    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        ((MappedRegistry<V>) registry).register(id, value);
        return value;
    }
    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) { return m_122965_(registry, id, value); }
    static <V, T extends V> T m_122961_(Registry<V> registry, String id, T value) { return m_122965_(registry, new ResourceLocation(id), value); }
    static <V, T extends V> T register(Registry<V> registry, String id, T value) { return m_122961_(registry, id, value); }
    static <V, T extends V> T m_194579_(Registry<V> registry, ResourceKey<V> key, T value) { return m_122965_(registry, key.location(), value); }
    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) { return m_194579_(registry, key, value); }
}
