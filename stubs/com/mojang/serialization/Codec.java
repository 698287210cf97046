// Stand-in for Mojang's com.mojang.serialization.Codec: keeps two-way conversion of a value to and from any DynamicOps format.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Codec<A> {
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decode(ops, input).map(Pair::getFirst); }
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return encode(value, ops, ops.empty()); }


    static <A> Codec<A> create(Decoding<A> decode, Encoding<A> encode) {
        return new Codec<>() {
            @Override public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return decode.parse(ops, input).map(a -> Pair.of(a, input)); }
            @Override public <T> DataResult<T> encode(A value, DynamicOps<T> ops, T prefix) { return encode.encode(ops, value); }
        };
    }
    interface Decoding<A> { <T> DataResult<A> parse(DynamicOps<T> ops, T input); }
    interface Encoding<A> { <T> DataResult<T> encode(DynamicOps<T> ops, A value); }

    Codec<String> STRING = create(new Decoding<>() { public <T> DataResult<String> parse(DynamicOps<T> o, T in) { return o.getStringValue(in); } },
            new Encoding<>() { public <T> DataResult<T> encode(DynamicOps<T> o, String v) { return DataResult.success(o.createString(v)); } });
    Codec<Boolean> BOOL = create(new Decoding<>() { public <T> DataResult<Boolean> parse(DynamicOps<T> o, T in) { return o.getBooleanValue(in); } },
            new Encoding<>() { public <T> DataResult<T> encode(DynamicOps<T> o, Boolean v) { return DataResult.success(o.createBoolean(v)); } });
    Codec<Number> NUMBER = create(new Decoding<>() { public <T> DataResult<Number> parse(DynamicOps<T> o, T in) { return o.getNumberValue(in); } },
            new Encoding<>() { public <T> DataResult<T> encode(DynamicOps<T> o, Number v) { return DataResult.success(o.createNumeric(v)); } });
    Codec<Integer> INT = NUMBER.xmap(Number::intValue, i -> i);
    Codec<Long> LONG = NUMBER.xmap(Number::longValue, l -> l);
    Codec<Float> FLOAT = NUMBER.xmap(Number::floatValue, f -> f);
    Codec<Double> DOUBLE = NUMBER.xmap(Number::doubleValue, d -> d);

    static Codec<Integer> intRange(int min, int max) { return INT.validate(v -> v >= min && v <= max, v -> "Value " + v + " outside of range [" + min + ":" + max + "]"); }
    static Codec<Float> floatRange(float min, float max) { return FLOAT.validate(v -> v >= min && v <= max, v -> "Value " + v + " outside of range [" + min + ":" + max + "]"); }
    static Codec<Double> doubleRange(double min, double max) { return DOUBLE.validate(v -> v >= min && v <= max, v -> "Value " + v + " outside of range [" + min + ":" + max + "]"); }

    default Codec<A> validate(java.util.function.Predicate<A> ok, Function<A, String> message) {
        return flatXmap(a -> ok.test(a) ? DataResult.success(a) : DataResult.error(() -> message.apply(a)), a -> ok.test(a) ? DataResult.success(a) : DataResult.error(() -> message.apply(a)));
    }
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }
    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }
    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @SuppressWarnings("unchecked")
            @Override public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) { return self.parse(ops, input).flatMap(a -> ((DataResult<S>) to.apply(a)).map(v -> Pair.of(v, input))); }
            @SuppressWarnings("unchecked")
            @Override public <T> DataResult<T> encode(S value, DynamicOps<T> ops, T prefix) { return ((DataResult<A>) from.apply(value)).flatMap(a -> self.encodeStart(ops, a)); }
        };
    }
    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            @Override public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).<List<A>>flatMap(stream -> {
                    List<A> out = new ArrayList<>();
                    for (T t : (Iterable<T>) stream::iterator) {
                        DataResult<A> r = self.parse(ops, t);
                        if (!r.isSuccess()) return DataResult.error(() -> r.errorMessage().orElse("?"));
                        out.add(r.result().orElse(null));
                    }
                    return DataResult.success(out);
                }).map(l -> Pair.of(l, input));
            }
            @Override public <T> DataResult<T> encode(List<A> value, DynamicOps<T> ops, T prefix) {
                List<T> out = new ArrayList<>();
                for (A a : value) {
                    DataResult<T> r = self.encodeStart(ops, a);
                    if (!r.isSuccess()) return r;
                    out.add(r.result().orElse(null));
                }
                return DataResult.success(ops.createList(out.stream()));
            }
        };
    }
    default MapCodec<A> fieldOf(String name) { return MapCodec.field(name, this); }
    default MapCodec<Optional<A>> optionalFieldOf(String name) { return MapCodec.optionalField(name, this); }
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> java.util.Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }
    /** Reads {typeKey: id, ...rest} choosing the codec from the id; the chosen codec reads the whole object. */
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends Codec<? extends E>> codec) {
        Codec<A> self = this;
        return new Codec<>() {
            @SuppressWarnings("unchecked")
            @Override public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMapValues(input).<E>flatMap(map -> {
                    T t = map.get(typeKey);
                    if (t == null) return DataResult.error(() -> "Missing '" + typeKey + "' in " + input);
                    return self.parse(ops, t).flatMap(a -> ((Codec<E>) codec.apply(a)).parse(ops, input));
                }).map(e -> Pair.of(e, input));
            }
            @SuppressWarnings("unchecked")
            @Override public <T> DataResult<T> encode(E value, DynamicOps<T> ops, T prefix) {
                A a = type.apply(value);
                return ((Codec<E>) codec.apply(a)).encodeStart(ops, value).flatMap(body -> ops.getMapValues(body).flatMap(m ->
                        self.encodeStart(ops, a).map(tt -> { Map<String, T> all = new java.util.LinkedHashMap<>(); all.put(typeKey, tt); all.putAll(m); return ops.createMap(all); })));
            }
        };
    }
    static <A> Codec<A> lazyInitialized(Supplier<Codec<A>> supplier) {
        return new Codec<>() {
            @Override public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return supplier.get().decode(ops, input); }
            @Override public <T> DataResult<T> encode(A value, DynamicOps<T> ops, T prefix) { return supplier.get().encode(value, ops, prefix); }
        };
    }
}
