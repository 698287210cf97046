// Stand-in for the host's net.minecraft.core.RegistryAccess: finds any registry (built-in or loaded from data) by its key.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    RegistryAccess BUILTIN = new RegistryAccess() {};

    default <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) { return Optional.ofNullable(BuiltInRegistries.byKey(key)); }
    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>m_6632_(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }
}
