// Stand-in for the host's net.minecraftforge.common.util.NonNullSupplier: keeps the supplier of a never-null value.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullSupplier<T> {
    T get();
}
