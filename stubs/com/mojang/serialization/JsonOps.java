// Stand-in for Mojang's com.mojang.serialization.JsonOps: reads and builds gson JsonElements.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {}
    @Override public JsonElement empty() { return JsonNull.INSTANCE; }
    @Override public JsonElement createString(String v) { return new JsonPrimitive(v); }
    @Override public JsonElement createNumeric(Number v) { return new JsonPrimitive(v); }
    @Override public JsonElement createBoolean(boolean v) { return new JsonPrimitive(v); }
    @Override public JsonElement createList(Stream<JsonElement> values) { JsonArray a = new JsonArray(); values.forEach(a::add); return a; }
    @Override public JsonElement createMap(Map<String, JsonElement> values) { JsonObject o = new JsonObject(); values.forEach(o::add); return o; }
    @Override public DataResult<String> getStringValue(JsonElement in) {
        return in != null && in.isJsonPrimitive() && in.getAsJsonPrimitive().isString() ? DataResult.success(in.getAsString()) : DataResult.error(() -> "Not a string: " + in);
    }
    @Override public DataResult<Number> getNumberValue(JsonElement in) {
        if (in != null && in.isJsonPrimitive()) {
            JsonPrimitive p = in.getAsJsonPrimitive();
            if (p.isNumber()) return DataResult.success(p.getAsNumber());
            if (p.isBoolean()) return DataResult.success(p.getAsBoolean() ? 1 : 0);
        }
        return DataResult.error(() -> "Not a number: " + in);
    }
    @Override public DataResult<Boolean> getBooleanValue(JsonElement in) {
        if (in != null && in.isJsonPrimitive()) {
            JsonPrimitive p = in.getAsJsonPrimitive();
            if (p.isBoolean()) return DataResult.success(p.getAsBoolean());
            if (p.isNumber()) return DataResult.success(p.getAsNumber().byteValue() != 0);
        }
        return DataResult.error(() -> "Not a boolean: " + in);
    }
    /**
     * JsonNull elements pass through unchanged, whereas the library's JsonOps turns each into null
     * in the stream.
     */
    @Override public DataResult<Stream<JsonElement>> getStream(JsonElement in) {
        return in != null && in.isJsonArray() ? DataResult.success(StreamSupport.stream(in.getAsJsonArray().spliterator(), false)) : DataResult.error(() -> "Not a json array: " + in);
    }
    @Override public DataResult<Map<String, JsonElement>> getMapValues(JsonElement in) {
        if (in == null || !in.isJsonObject()) return DataResult.error(() -> "Not a JSON object: " + in);
        Map<String, JsonElement> m = new LinkedHashMap<>();
        in.getAsJsonObject().entrySet().forEach(e -> m.put(e.getKey(), e.getValue()));
        return DataResult.success(m);
    }
    /**
     * Numbers go through createNumeric as gson gives them, whereas the library's JsonOps converts
     * each to the narrowest fitting type, from byte up to double.
     */
    @Override public <U> U convertTo(DynamicOps<U> out, JsonElement in) {
        if (in.isJsonPrimitive() && in.getAsJsonPrimitive().isBoolean()) return out.createBoolean(in.getAsBoolean());
        if (in.isJsonNull()) return out.empty();
        return DynamicOps.super.convertTo(out, in);
    }
    @Override public String toString() { return "JSON"; }
}
