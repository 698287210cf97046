// Stand-in for the host's net.minecraftforge.common.util.LazyOptional: keeps a lazily resolved optional value.
package net.minecraftforge.common.util;

import java.util.Optional;
import javax.annotation.Nullable;

/**
 * Unlike Forge's LazyOptional, whose map returns a plain Optional, map here returns a
 * LazyOptional; there is no invalidate or listener, so a present value stays present.
 */
public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    @Nullable private NonNullSupplier<T> supplier;
    @Nullable private T resolved;
    private boolean valid;

    private LazyOptional(@Nullable NonNullSupplier<T> supplier) {
        this.supplier = supplier;
        this.valid = supplier != null;
    }

    public static <T> LazyOptional<T> of(@Nullable NonNullSupplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    @Nullable
    private T value() {
        if (!valid) return null;
        if (resolved == null) {
            resolved = supplier.get();
            if (resolved == null) throw new IllegalStateException("LazyOptional supplier returned null");
        }
        return resolved;
    }

    public boolean isPresent() { return value() != null; }

    public void ifPresent(NonNullConsumer<? super T> consumer) {
        T v = value();
        if (v != null) consumer.accept(v);
    }

    public <U> LazyOptional<U> map(NonNullFunction<? super T, ? extends U> mapper) {
        T v = value();
        if (v == null) return empty();
        U mapped = mapper.apply(v);
        return mapped == null ? empty() : LazyOptional.of(() -> mapped);
    }

    public T orElse(T other) {
        T v = value();
        return v != null ? v : other;
    }

    public Optional<T> resolve() { return Optional.ofNullable(value()); }
}
