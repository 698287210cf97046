// Stand-in for the host's net.minecraftforge.common.util.NonNullConsumer: keeps the consumer of a never-null value.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullConsumer<T> {
    void accept(T t);
}
