// Stand-in helper (no host counterpart): reads the mod's worldgen JSON from the classpath and wraps JSON readers as codecs for the stand-in's data classes.
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

public final class WorldgenJson {
    private WorldgenJson() {}

    @Nullable
    public static JsonElement read(String folder, ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/" + folder + "/" + id.m_135815_() + ".json";
        try (InputStream in = WorldgenJson.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return null;
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }

    public static <A> Codec<A> reader(String what, Function<JsonElement, A> reader) {
        return new Codec<A>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                try {
                    return DataResult.success(Pair.of(reader.apply(ops.convertTo(JsonOps.INSTANCE, input)), input));
                } catch (RuntimeException e) {
                    return DataResult.error(() -> what + ": " + e.getMessage());
                }
            }

            @Override
            public <T> DataResult<T> encode(A value, DynamicOps<T> ops, T prefix) {
                return DataResult.error(() -> what + " is read from data only");
            }
        };
    }
}
