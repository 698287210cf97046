// Stand-in for Forge's net.minecraftforge.registries.IForgeRegistry: keeps Forge's lookup view of a registry.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    V getValue(ResourceLocation id);
    ResourceLocation getKey(V value);
    boolean containsKey(ResourceLocation id);
    boolean containsValue(V value);
    Set<ResourceLocation> getKeys();
    Collection<V> getValues();
    ResourceKey<Registry<V>> getRegistryKey();
    Optional<ResourceKey<V>> getResourceKey(V value);
    Optional<Holder<V>> getHolder(V value);
}
