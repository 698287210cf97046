// Stand-in for the host's net.minecraft.world.level.levelgen.placement.PlacedFeature: keeps a configured feature with its placement modifiers (count, rarity_filter, in_square, heightmap, height_range, biome), read from data/<ns>/worldgen/placed_feature JSON.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldgenJson;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public final class PlacedFeature {
    private interface Modifier {
        Stream<BlockPos> positions(WorldGenLevel level, RandomSource random, BlockPos pos);
    }

    /**
     * Parsed placements are cached per id for the life of the class, in place of the game's
     * registry.
     */
    private static final Map<ResourceLocation, PlacedFeature> BY_ID = new HashMap<>();

    private final ConfiguredFeature<?, ?> feature;
    private final List<Modifier> placement = new ArrayList<>();

    private PlacedFeature(JsonObject json) {
        this.feature = ConfiguredFeature.fromJson(json.get("feature"));
        if (json.has("placement")) for (JsonElement m : json.getAsJsonArray("placement")) placement.add(modifier(m.getAsJsonObject()));
    }

    public static synchronized PlacedFeature byId(ResourceLocation id) {
        PlacedFeature known = BY_ID.get(id);
        if (known != null) return known;
        JsonElement file = WorldgenJson.read("worldgen/placed_feature", id);
        if (file == null) throw new IllegalArgumentException("no placed feature " + id);
        PlacedFeature made = new PlacedFeature(file.getAsJsonObject());
        BY_ID.put(id, made);
        return made;
    }

    // The configured feature this placement places, as the host's record component.
    public net.minecraft.core.Holder<ConfiguredFeature<?, ?>> feature() { return net.minecraft.core.Holder.m_205709_(feature); }

    public boolean placeWithBiomeCheck(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        Stream<BlockPos> positions = Stream.of(origin);
        for (Modifier m : placement) positions = positions.flatMap(p -> m.positions(level, random, p));
        boolean placed = false;
        for (BlockPos pos : positions.toList()) placed |= feature.m_224953_(level, generator, random, pos);
        return placed;
    }

    /**
     * Only six modifier types are kept; any other throws when the file is loaded, where the game
     * accepts many more.
     */
    private Modifier modifier(JsonObject m) {
        String type = new ResourceLocation(m.get("type").getAsString()).toString();
        switch (type) {
            case "minecraft:count": {
                JsonElement count = m.get("count");
                return (level, random, pos) -> IntStream.range(0, sampleInt(count, random)).mapToObj(i -> pos);
            }
            case "minecraft:rarity_filter": {
                int chance = m.get("chance").getAsInt();
                return (level, random, pos) -> random.m_188501_() < 1.0F / chance ? Stream.of(pos) : Stream.empty();
            }
            case "minecraft:in_square":
                return (level, random, pos) -> Stream.of(new BlockPos(pos.m_123341_() + random.m_188503_(16), pos.m_123342_(), pos.m_123343_() + random.m_188503_(16)));
            case "minecraft:heightmap": {
                Heightmap.Types heightmap = Heightmap.Types.valueOf(m.get("heightmap").getAsString());
                return (level, random, pos) -> {
                    int y = level.m_6924_(heightmap, pos.m_123341_(), pos.m_123343_());
                    return y > level.m_141937_() ? Stream.of(new BlockPos(pos.m_123341_(), y, pos.m_123343_())) : Stream.empty();
                };
            }
            // Always picks uniformly and ignores the height provider's type, where the game also
            // has trapezoid and other shapes.
            case "minecraft:height_range": {
                JsonObject h = m.getAsJsonObject("height");
                return (level, random, pos) -> {
                    int min = anchor(h.get("min_inclusive"), level), max = anchor(h.get("max_inclusive"), level);
                    if (max < min) return Stream.empty();
                    return Stream.of(new BlockPos(pos.m_123341_(), min + random.m_188503_(max - min + 1), pos.m_123343_()));
                };
            }
            case "minecraft:biome":
                return (level, random, pos) -> level.m_204166_(pos).m_203334_().m_47536_().hasFeature(this) ? Stream.of(pos) : Stream.empty();
            default:
                throw new IllegalArgumentException("placement modifier not kept by the stand-in: " + type);
        }
    }

    /**
     * Ignores the provider's type: a number is used as is, and a min and max under value or at top
     * level are drawn uniformly, so min 1, max 3 gives 1 to 3; the game also has other
     * distributions.
     */
    private static int sampleInt(JsonElement value, RandomSource random) {
        if (value.isJsonPrimitive()) return value.getAsInt();
        JsonObject o = value.getAsJsonObject();
        JsonObject range = o.has("value") ? o.getAsJsonObject("value") : o;
        int min = range.get("min_inclusive").getAsInt(), max = range.get("max_inclusive").getAsInt();
        return min + random.m_188503_(max - min + 1);
    }

    private static int anchor(JsonElement a, WorldGenLevel level) {
        JsonObject o = a.getAsJsonObject();
        if (o.has("absolute")) return o.get("absolute").getAsInt();
        if (o.has("above_bottom")) return level.m_141937_() + o.get("above_bottom").getAsInt();
        return level.m_151558_() - 1 - o.get("below_top").getAsInt();
    }
}
