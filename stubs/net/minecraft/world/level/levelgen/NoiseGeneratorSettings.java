// Stand-in for the host's net.minecraft.world.level.levelgen.NoiseGeneratorSettings: keeps sea level, height range, default block and fluid, surface rule; "minecraft:overworld" or a data/<ns>/worldgen/noise_settings JSON.
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class NoiseGeneratorSettings {
    public static final Codec<Holder<NoiseGeneratorSettings>> f_64431_ = WorldgenJson.reader("noise settings", NoiseGeneratorSettings::holderFrom);

    private final int seaLevel, minY, height;
    private final BlockState defaultBlock, defaultFluid;
    private final boolean legacyRandom;
    private final SurfaceRules.RuleSource surfaceRule;

    public NoiseGeneratorSettings(int seaLevel, int minY, int height, BlockState defaultBlock, BlockState defaultFluid, boolean legacyRandom, SurfaceRules.RuleSource surfaceRule) {
        this.seaLevel = seaLevel; this.minY = minY; this.height = height;
        this.defaultBlock = defaultBlock; this.defaultFluid = defaultFluid;
        this.legacyRandom = legacyRandom; this.surfaceRule = surfaceRule;
    }

    public static NoiseGeneratorSettings overworld() {
        return new NoiseGeneratorSettings(63, -64, 384, Blocks.f_50069_.m_49966_(), Blocks.f_49990_.m_49966_(), false, SurfaceRules.overworld());
    }

    private static Holder<NoiseGeneratorSettings> holderFrom(JsonElement json) {
        if (json.isJsonPrimitive()) {
            ResourceLocation id = new ResourceLocation(json.getAsString());
            if (id.toString().equals("minecraft:overworld")) return Holder.m_205709_(overworld());
            JsonElement file = WorldgenJson.read("worldgen/noise_settings", id);
            if (file == null) throw new IllegalArgumentException("unknown noise settings " + id);
            return Holder.m_205709_(fromJson(file.getAsJsonObject()));
        }
        return Holder.m_205709_(fromJson(json.getAsJsonObject()));
    }

    /**
     * Keys the JSON lacks fall back to the overworld values, and surface_rule is never read, so
     * every parsed settings gets the overworld rule; the game's codec requires these fields and
     * reads the rule from the file.
     */
    private static NoiseGeneratorSettings fromJson(JsonObject o) {
        NoiseGeneratorSettings d = overworld();
        JsonObject noise = o.has("noise") ? o.getAsJsonObject("noise") : new JsonObject();
        return new NoiseGeneratorSettings(
                o.has("sea_level") ? o.get("sea_level").getAsInt() : d.seaLevel,
                noise.has("min_y") ? noise.get("min_y").getAsInt() : d.minY,
                noise.has("height") ? noise.get("height").getAsInt() : d.height,
                o.has("default_block") ? blockOf(o.getAsJsonObject("default_block")) : d.defaultBlock,
                o.has("default_fluid") ? blockOf(o.getAsJsonObject("default_fluid")) : d.defaultFluid,
                o.has("legacy_random_source") && o.get("legacy_random_source").getAsBoolean(),
                SurfaceRules.overworld());
    }

    /**
     * Reads only Name and gives the block's default state, ignoring any Properties, which the
     * game's block state codec applies.
     */
    private static BlockState blockOf(JsonObject o) {
        return net.minecraft.core.registries.BuiltInRegistries.BLOCK.get(new ResourceLocation(o.get("Name").getAsString())).m_49966_();
    }

    public int seaLevel() { return seaLevel; }
    public int minY() { return minY; }
    public int height() { return height; }
    public BlockState defaultBlock() { return defaultBlock; }
    public BlockState defaultFluid() { return defaultFluid; }

    public boolean f_209354_() { return legacyRandom; }

    public SurfaceRules.RuleSource f_188871_() { return surfaceRule; }
}
