// Stand-in for Mojang's com.mojang.serialization.DataResult: keeps either a decoded/encoded value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final String error;

    private DataResult(R value, String error) { this.value = value; this.error = error; }
    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message.get()); }
    public boolean isSuccess() { return error == null; }
    public Optional<R> result() { return isSuccess() ? Optional.ofNullable(value) : Optional.empty(); }
    public Optional<String> errorMessage() { return Optional.ofNullable(error); }
    public <U> DataResult<U> map(Function<? super R, ? extends U> f) { return isSuccess() ? success(f.apply(value)) : new DataResult<>(null, error); }
    public <U> DataResult<U> flatMap(Function<? super R, ? extends DataResult<U>> f) { return isSuccess() ? f.apply(value) : new DataResult<>(null, error); }
    /**
     * allowPartial is ignored and an error always throws, whereas the library returns the partial
     * result when allowPartial is set and one exists.
     */
    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (isSuccess()) return value;
        onError.accept(error);
        throw new RuntimeException(error);
    }
    @Override public String toString() { return isSuccess() ? "DataResult.Success[" + value + "]" : "DataResult.Error['" + error + "']"; }
}
