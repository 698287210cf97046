// Stand-in for the host's net.minecraft.core.MappedRegistry: keeps entries in registration order, by id and by value, plus bound tags; also Forge's registry view.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.IForgeRegistry;

public class MappedRegistry<T> implements Registry<T>, IForgeRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
        // Self-registers in the root map, replacing any registry with the same key; the game's
        // constructor registers nowhere.
        BuiltInRegistries.addRoot(this);
    }

    public synchronized T register(ResourceLocation id, T value) {
        // Only a repeated id is refused; the game also rejects a repeated value and, once frozen,
        // any registration.
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        Holder.Reference<T> ref = new Holder.Reference<>(this, ResourceKey.create(key, id), value);
        byId.put(id, ref);
        byValue.put(value, ref);
        return value;
    }
    @SafeVarargs
    public final void bindTag(TagKey<T> tag, T... values) { tags.computeIfAbsent(tag, t -> new LinkedHashSet<>()).addAll(Arrays.asList(values)); }

    @Override public ResourceKey<? extends Registry<T>> m_123023_() { return key; }
    @Override public ResourceLocation m_7981_(T value) { Holder.Reference<T> r = byValue.get(value); return r == null ? null : r.key().location(); }
    @Override public T m_7745_(ResourceLocation id) { Holder.Reference<T> r = id == null ? null : byId.get(id); return r == null ? null : r.m_203334_(); }
    @Override public boolean m_7804_(ResourceLocation id) { return byId.containsKey(id); }
    @Override public Set<ResourceLocation> m_6566_() { return Collections.unmodifiableSet(byId.keySet()); }
    @Override public Optional<ResourceKey<T>> m_7854_(T value) { return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key); }
    @Override public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> k) { return Optional.ofNullable(byId.get(k.location())); }
    @Override public Holder<T> m_263177_(T value) { Holder.Reference<T> r = byValue.get(value); return r != null ? r : Holder.m_205709_(value); }
    @Override public boolean isIn(TagKey<T> tag, T value) { Set<T> s = tags.get(tag); return s != null && s.contains(value); }
    @Override public Stream<T> m_123024_() { return byId.values().stream().map(Holder.Reference::m_203334_); }
    @Override public Iterator<T> iterator() { return m_123024_().iterator(); }

    @Override public T getValue(ResourceLocation id) { return m_7745_(id); }
    @Override public ResourceLocation getKey(T value) { return m_7981_(value); }
    @Override public ResourceKey<Registry<T>> getRegistryKey() { @SuppressWarnings("unchecked") ResourceKey<Registry<T>> k = (ResourceKey<Registry<T>>) key; return k; }
    @Override public Optional<ResourceKey<T>> getResourceKey(T value) { return m_7854_(value); }
    @Override public String toString() { return "Registry[" + key.location() + "]"; }
}
