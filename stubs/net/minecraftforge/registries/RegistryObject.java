// Stand-in for Forge's net.minecraftforge.registries.RegistryObject: keeps the id of a deferred entry and its value once registered.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) { this.id = id; }
    void bind(T value) { this.value = value; }
    @Override public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + id); }
    public ResourceLocation getId() { return id; }
    public boolean isPresent() { return value != null; }
    @Override public String toString() { return "RegistryObject[" + id + "]"; }
}
