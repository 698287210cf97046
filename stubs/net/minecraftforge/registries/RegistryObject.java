// Stand-in for Forge's net.minecraftforge.registries.RegistryObject: keeps the id of a deferred entry and its value once registered.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final ResourceKey<T> key;
    private T value;

    @SuppressWarnings("unchecked")
    RegistryObject(ResourceLocation id, ResourceKey<? extends Registry<?>> registryKey) {
        this.id = id;
        this.key = (ResourceKey<T>) ResourceKey.create((ResourceKey<Registry<Object>>) registryKey, id);
    }
    void bind(T value) { this.value = value; }
    @Override public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + id); }
    public ResourceLocation getId() { return id; }
    public ResourceKey<T> getKey() { return key; }
    public boolean isPresent() { return value != null; }
    public Optional<T> asOptional() { return Optional.ofNullable(value); }
    @Override public String toString() { return "RegistryObject[" + id + "]"; }
}
