// Stand-in for the host's net.minecraft.world.level.biome.BiomeSource: keeps the biome source codec (types minecraft:fixed and minecraft:checkerboard), the possible biomes and the per-quart biome answer.
package net.minecraft.world.level.biome;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.WorldgenJson;

public abstract class BiomeSource implements BiomeResolver {
    public static final Codec<BiomeSource> f_47888_ = WorldgenJson.reader("biome source", BiomeSource::fromJson);

    private final Set<Holder<Biome>> possibleBiomes;

    protected BiomeSource(List<Holder<Biome>> biomes) { this.possibleBiomes = new LinkedHashSet<>(biomes); }

    public Set<Holder<Biome>> m_207840_() { return possibleBiomes; }

    @Override
    public abstract Holder<Biome> m_203407_(int quartX, int quartY, int quartZ, Climate.Sampler sampler);

    private static BiomeSource fromJson(JsonElement json) {
        JsonObject o = json.getAsJsonObject();
        String type = new ResourceLocation(o.get("type").getAsString()).toString();
        switch (type) {
            case "minecraft:fixed":
                return new FixedBiomeSource(BiomeData.holder(new ResourceLocation(o.get("biome").getAsString())));
            case "minecraft:checkerboard": {
                List<Holder<Biome>> biomes = new ArrayList<>();
                JsonElement list = o.get("biomes");
                if (list.isJsonArray()) list.getAsJsonArray().forEach(e -> biomes.add(BiomeData.holder(new ResourceLocation(e.getAsString()))));
                else biomes.add(BiomeData.holder(new ResourceLocation(list.getAsString())));
                return new CheckerboardColumnBiomeSource(biomes, o.has("scale") ? o.get("scale").getAsInt() : 2);
            }
            default:
                // Only fixed and checkerboard sources are read here, whereas the host also reads
                // minecraft:multi_noise and minecraft:the_end, which this stub rejects with an
                // IllegalArgumentException.
                throw new IllegalArgumentException("biome source type not kept by the stand-in: " + type);
        }
    }
}
