// Stand-in for Forge's net.minecraftforge.registries.RegisterEvent: keeps the key of the registry being filled.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    private final ResourceKey<? extends Registry<?>> registryKey;

    /**
     * The registry argument is dropped here, whereas Forge's event keeps it to serve its register
     * calls.
     */
    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, Registry<?> registry) {
        this.registryKey = registryKey;
    }
    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registryKey; }
}
