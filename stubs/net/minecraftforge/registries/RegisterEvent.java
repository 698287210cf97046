// Stand-in for Forge's net.minecraftforge.registries.RegisterEvent: keeps the registry being filled and lets listeners add entries to it.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    private final ResourceKey<? extends Registry<?>> registryKey;
    private final Registry<?> registry;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, Registry<?> registry) {
        this.registryKey = registryKey; this.registry = registry;
    }
    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registryKey; }
    @SuppressWarnings("unchecked")
    public <T> Registry<T> getVanillaRegistry() { return (Registry<T>) registry; }
    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation id, Supplier<T> value) {
        if (key.equals(registryKey)) ((MappedRegistry<T>) registry).register(id, value.get());
    }
}
