// Stand-in for the host's net.minecraft.world.level.levelgen.feature.ConfiguredFeature: keeps a feature with its configuration, read from data/<ns>/worldgen/configured_feature JSON ({"type": feature id, "config": {...}}).
package net.minecraft.world.level.levelgen.feature;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.WorldgenJson;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
    public boolean m_224953_(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        return feature.m_142674_(new FeaturePlaceContext<>(Optional.of(this), level, generator, random, origin, config));
    }

    /**
     * The game's record has no such method and resolves an id through its registry; here an id
     * string reads and parses its file anew on each call.
     */
    public static ConfiguredFeature<?, ?> fromJson(JsonElement json) {
        if (json.isJsonPrimitive()) {
            ResourceLocation id = new ResourceLocation(json.getAsString());
            JsonElement file = WorldgenJson.read("worldgen/configured_feature", id);
            if (file == null) throw new IllegalArgumentException("no configured feature " + id);
            json = file;
        }
        JsonObject o = json.getAsJsonObject();
        ResourceLocation type = new ResourceLocation(o.get("type").getAsString());
        Feature<?> feature = BuiltInRegistries.FEATURE.get(type);
        if (feature == null) throw new IllegalArgumentException("no feature " + type);
        return of(feature, o.has("config") ? o.get("config") : new JsonObject());
    }

    private static <C extends FeatureConfiguration> ConfiguredFeature<C, Feature<C>> of(Feature<C> feature, JsonElement config) {
        C c = feature.configCodec().parse(JsonOps.INSTANCE, config).getOrThrow(false, msg -> {});
        return new ConfiguredFeature<>(feature, c);
    }
}
