// Stand-in helper (no host counterpart): builds the biome registry from data/<ns>/worldgen/biome/<id>.json on first use of each id (temperature, downfall, grass colour, placed features per step); an id without a file is a plain biome with no features.
package net.minecraft.world.level.biome;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.WorldgenJson;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeData {
    private static MappedRegistry<Biome> registry;

    private BiomeData() {}

    public static synchronized MappedRegistry<Biome> registry() {
        if (registry == null) registry = new MappedRegistry<>(Registries.f_256952_);
        return registry;
    }

    public static synchronized Holder<Biome> holder(ResourceLocation id) {
        MappedRegistry<Biome> reg = registry();
        // Each id is loaded from its file only once; later calls return the holder already in the
        // registry.
        if (!reg.m_7804_(id)) reg.register(id, load(id));
        return reg.m_203636_(ResourceKey.m_135785_(Registries.f_256952_, id)).orElseThrow();
    }

    private static Biome load(ResourceLocation id) {
        JsonElement file = WorldgenJson.read("worldgen/biome", id);
        JsonObject o = file == null ? new JsonObject() : file.getAsJsonObject();
        List<List<PlacedFeature>> features = new ArrayList<>();
        if (o.has("features")) {
            for (JsonElement step : o.getAsJsonArray("features")) {
                List<PlacedFeature> list = new ArrayList<>();
                for (JsonElement f : step.getAsJsonArray()) list.add(PlacedFeature.byId(new ResourceLocation(f.getAsString())));
                features.add(list);
            }
        }
        JsonObject effects = o.has("effects") ? o.getAsJsonObject("effects") : new JsonObject();
        // A missing temperature or downfall falls back to 0.8 or 0.4 here, whereas the host's
        // biome codec rejects a file that lacks them.
        return new Biome(o.has("temperature") ? o.get("temperature").getAsFloat() : 0.8F, o.has("downfall") ? o.get("downfall").getAsFloat() : 0.4F,
                effects.has("grass_color") ? effects.get("grass_color").getAsInt() : null,
                new BiomeGenerationSettings(features));
    }
}
