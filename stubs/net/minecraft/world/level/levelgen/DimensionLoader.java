// Stand-in helper (no host counterpart; the game does this when it loads the world's dimensions): reads data/<ns>/dimension/<id>.json and builds its chunk generator through the codec registered for the generator's "type".
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.BiomeData;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;

public final class DimensionLoader {
    private DimensionLoader() {}

    public static ChunkGenerator loadGenerator(ResourceLocation dimensionId) {
        JsonElement file = WorldgenJson.read("dimension", dimensionId);
        // With no dimension file, only the overworld gets a generator here, one plains biome
        // everywhere, whereas the game's built-in overworld picks biomes from multi-noise climate
        // sampling.
        if (file == null) {
            if (dimensionId.toString().equals("minecraft:overworld"))
                return new NoiseBasedChunkGenerator(new FixedBiomeSource(BiomeData.holder(new ResourceLocation("minecraft", "plains"))), Holder.m_205709_(NoiseGeneratorSettings.overworld()));
            throw new IllegalArgumentException("no data/" + dimensionId.m_135827_() + "/dimension/" + dimensionId.m_135815_() + ".json");
        }
        JsonObject generator = file.getAsJsonObject().getAsJsonObject("generator");
        ResourceLocation type = new ResourceLocation(generator.get("type").getAsString());
        Codec<? extends ChunkGenerator> codec = BuiltInRegistries.CHUNK_GENERATOR.get(type);
        if (codec == null) throw new IllegalArgumentException("no chunk generator codec registered as " + type);
        return codec.parse(JsonOps.INSTANCE, generator).getOrThrow(false, msg -> {});
    }

    public static ResourceLocation dimensionType(ResourceLocation dimensionId) {
        JsonElement file = WorldgenJson.read("dimension", dimensionId);
        if (file == null) return new ResourceLocation("minecraft", "overworld");
        return new ResourceLocation(file.getAsJsonObject().get("type").getAsString());
    }
}
