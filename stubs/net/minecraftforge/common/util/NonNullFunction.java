// Stand-in for the host's net.minecraftforge.common.util.NonNullFunction: keeps the function of a never-null value.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullFunction<T, R> {
    R apply(T t);
}
