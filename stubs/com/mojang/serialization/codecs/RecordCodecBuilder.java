// Stand-in for Mojang's com.mojang.serialization.codecs.RecordCodecBuilder: builds a record codec from named fields with getters and a constructor.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return builder.apply(new Instance<>()).codec; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <O> RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> ctor) {
        MapCodec<O> mc = new MapCodec<>() {
            @Override public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    DataResult<?> r = fields.get(i).codec.decode(ops, input);
                    // Decoding stops at the first failing field and keeps only its message; the
                    // library's builder goes through every field and joins all the errors.
                    if (!r.isSuccess()) return DataResult.error(() -> r.errorMessage().orElse("?"));
                    values[i] = r.result().orElse(null);
                }
                return DataResult.success(ctor.apply(values));
            }
            @Override public <T> DataResult<Map<String, T>> encode(O value, DynamicOps<T> ops, Map<String, T> prefix) {
                for (RecordCodecBuilder f : fields) {
                    DataResult<Map<String, T>> r = f.codec.encode(f.getter.apply(value), ops, prefix);
                    if (!r.isSuccess()) return r;
                }
                return DataResult.success(prefix);
            }
        };
        return new RecordCodecBuilder<>(Function.identity(), mc);
    }

    public static final class Instance<O> {
        public <X> X stable(X value) { return value; }
        /**
         * Only two-field groups exist here; the library's Instance has group overloads for many
         * more fields.
         */
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }
    }

    @SuppressWarnings("unchecked")
    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        public RecordCodecBuilder<O, O> apply(Instance<O> i, BiFunction<A, B, O> f) { return build(List.of(a, b), v -> f.apply((A) v[0], (B) v[1])); }
    }
}
