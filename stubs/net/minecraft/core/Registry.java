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
    ResourceLocation m_7981_(T value);
    default ResourceLocation getKey(T value) { return m_7981_(value); }
    T m_7745_(ResourceLocation id);
    default T get(ResourceLocation id) { return m_7745_(id); }
    boolean m_7804_(ResourceLocation id);
    Set<ResourceLocation> m_6566_();
    Optional<ResourceKey<T>> m_7854_(T value);
    default Optional<ResourceKey<T>> getResourceKey(T value) { return m_7854_(value); }
    Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key);
    Holder<T> m_263177_(T value);
    default Holder<T> wrapAsHolder(T value) { return m_263177_(value); }
    boolean isIn(TagKey<T> tag, T value);
    Stream<T> m_123024_();

    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        ((MappedRegistry<V>) registry).register(id, value);
        return value;
    }
    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) { return m_122965_(registry, id, value); }
    static <V, T extends V> T register(Registry<V> registry, String id, T value) { return m_122965_(registry, new ResourceLocation(id), value); }
}
