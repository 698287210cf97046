// Stand-in for the host's net.minecraft.server.MinecraftServer: keeps the levels by dimension, the player list, and the server tick that ticks every level and posts the tick events.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.OptionalLong;
import java.util.function.BooleanSupplier;
import javax.annotation.Nullable;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.DimensionLoader;
import net.minecraft.world.level.levelgen.WorldgenJson;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    public static final long DEFAULT_SEED = 20230612L;
    private final long seed;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final LootDataManager lootData = new LootDataManager();

    public MinecraftServer() { this(DEFAULT_SEED); }
    public MinecraftServer(long seed) {
        this.seed = seed;
        ServerLifecycleHooks.setCurrentServer(this);
    }

    // Builds minecraft:overworld and pandora:pandora, each with the generator its dimension file names.
    public void loadLevels() {
        if (!levels.isEmpty()) return;
        addLevel(new ResourceLocation("minecraft", "overworld"));
        addLevel(new ResourceLocation("pandora", "pandora"));
    }
    private void addLevel(ResourceLocation id) {
        ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, id);
        DimensionType type = readDimensionType(DimensionLoader.dimensionType(id));
        levels.put(key, new ServerLevel(this, key, type, DimensionLoader.loadGenerator(id), seed));
    }
    // Reads data/<ns>/dimension_type/<path>.json; the overworld's type is built in when no file holds it.
    private static DimensionType readDimensionType(ResourceLocation id) {
        JsonElement file = WorldgenJson.read("dimension_type", id);
        if (file == null) return new DimensionType(OptionalLong.empty(), true, false, -64, 384, 384);
        JsonObject o = file.getAsJsonObject();
        OptionalLong fixed = o.has("fixed_time") ? OptionalLong.of(o.get("fixed_time").getAsLong()) : OptionalLong.empty();
        // A missing has_skylight counts as true, has_ceiling as false and logical_height as
        // height; Minecraft's codec requires all three.
        return new DimensionType(fixed, !o.has("has_skylight") || o.get("has_skylight").getAsBoolean(),
                o.has("has_ceiling") && o.get("has_ceiling").getAsBoolean(), o.get("min_y").getAsInt(), o.get("height").getAsInt(),
                o.has("logical_height") ? o.get("logical_height").getAsInt() : o.get("height").getAsInt());
    }

    @Nullable public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    /**
     * A copy, unlike Minecraft's live view of the map, so a level added during a tick is not
     * ticked until the next.
     */
    public Iterable<ServerLevel> getAllLevels() { return new ArrayList<>(levels.values()); }
    public PlayerList getPlayerList() { return playerList; }
    public ServerAdvancementManager m_129889_() { return advancements; }
    public LootDataManager getLootData() { return lootData; }
    // The stand-in server runs on the caller's thread, so work handed to it runs at once.
    public void execute(Runnable task) { task.run(); }

    public void tickServer() { tickServer(() -> true); }
    /**
     * Only the levels tick here, inside the Forge events; Minecraft's server tick also ticks
     * connections and the player list and autosaves.
     */
    public void tickServer(BooleanSupplier haveTime) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, haveTime, this));
        for (ServerLevel level : getAllLevels()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, level, haveTime));
            level.tick(haveTime);
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, level, haveTime));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, haveTime, this));
    }
}
