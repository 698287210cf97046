// Stand-in for Forge's net.minecraftforge.registries.IForgeRegistry: keeps Forge's lookup view of a registry.
package net.minecraftforge.registries;

import java.util.Optional;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    V getValue(ResourceLocation id);
    ResourceLocation getKey(V value);
    ResourceKey<Registry<V>> getRegistryKey();
    Optional<ResourceKey<V>> getResourceKey(V value);
}
