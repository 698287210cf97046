// Stand-in for Mojang's com.mojang.serialization.DynamicOps: keeps reading and building primitives, lists and maps of one data format.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();
    T createString(String value);
    T createNumeric(Number value);
    T createBoolean(boolean value);
    T createList(Stream<T> values);
    T createMap(Map<String, T> values);
    DataResult<String> getStringValue(T input);
    DataResult<Number> getNumberValue(T input);
    DataResult<Boolean> getBooleanValue(T input);
    DataResult<Stream<T>> getStream(T input);
    DataResult<Map<String, T>> getMapValues(T input);
    /**
     * The library leaves convertTo to each format; this stub gives a default that tries map, list,
     * string, number, then boolean, else empty().
     */
    default <U> U convertTo(DynamicOps<U> out, T input) {
        DataResult<Map<String, T>> map = getMapValues(input);
        if (map.isSuccess()) {
            Map<String, U> m = new java.util.LinkedHashMap<>();
            map.result().get().forEach((k, v) -> m.put(k, convertTo(out, v)));
            return out.createMap(m);
        }
        DataResult<Stream<T>> list = getStream(input);
        if (list.isSuccess()) return out.createList(list.result().get().map(v -> convertTo(out, v)));
        DataResult<String> str = getStringValue(input);
        if (str.isSuccess()) return out.createString(str.result().get());
        DataResult<Number> num = getNumberValue(input);
        if (num.isSuccess()) return out.createNumeric(num.result().get());
        DataResult<Boolean> bool = getBooleanValue(input);
        if (bool.isSuccess()) return out.createBoolean(bool.result().get());
        return out.empty();
    }
}
