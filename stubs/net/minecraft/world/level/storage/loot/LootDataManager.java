// Stand-in for the host's net.minecraft.world.level.storage.loot.LootDataManager: keeps the loot tables read from
// data/<ns>/loot_tables/<path>.json on the classpath, with a plain reader of item entries (weight, set_count) and a few conditions.
package net.minecraft.world.level.storage.loot;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    public LootDataManager() { }

    public LootTable getLootTable(ResourceLocation id) { return tables.computeIfAbsent(id, LootDataManager::read); }

    private static LootTable read(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json";
        try (InputStream in = LootDataManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return LootTable.EMPTY;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            List<LootTable.Pool> pools = new ArrayList<>();
            for (JsonElement p : array(json, "pools")) {
                JsonObject pool = p.getAsJsonObject();
                // bonus_rolls is never read here, while Minecraft adds rolls from it scaled by
                // luck.
                int[] rolls = range(pool.get("rolls"), 1);
                List<LootTable.Entry> entries = new ArrayList<>();
                for (JsonElement e : array(pool, "entries")) readEntry(e.getAsJsonObject(), entries);
                pools.add(new LootTable.Pool(rolls[0], rolls[1], entries, conditions(pool)));
            }
            return new LootTable(pools);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read loot table " + path, e);
        }
    }

    private static void readEntry(JsonObject entry, List<LootTable.Entry> out) {
        String type = entry.has("type") ? entry.get("type").getAsString() : "minecraft:item";
        // Alternatives and group children are flattened into the pool's weighted entries here, so
        // alternatives no longer yields only its first matching child as in Minecraft.
        if (type.equals("minecraft:alternatives") || type.equals("minecraft:group")) {
            for (JsonElement child : array(entry, "children")) readEntry(child.getAsJsonObject(), out);
            return;
        }
        // Entries of other types, empty ones included, are dropped, so their weight no longer
        // dilutes the item entries as it does in Minecraft.
        if (!type.equals("minecraft:item")) return;
        Item item = BuiltInRegistries.ITEM.get(new ResourceLocation(entry.get("name").getAsString()));
        int weight = entry.has("weight") ? entry.get("weight").getAsInt() : 1;
        int[] count = {1, 1};
        for (JsonElement f : array(entry, "functions")) {
            JsonObject fn = f.getAsJsonObject();
            // Only set_count is applied here; other item functions are skipped, and a count object
            // without min and max fails to parse.
            if (fn.get("function").getAsString().equals("minecraft:set_count")) count = range(fn.get("count"), 1);
        }
        out.add(new LootTable.Entry(item, weight, count[0], count[1], conditions(entry)));
    }

    // Conditions: survives_explosion always holds (no explosion drops here); random_chance; match_tool by item or enchantment;
    // block_state_property by block and property values; inverted.
    private static List<Predicate<LootParams>> conditions(JsonObject owner) {
        List<Predicate<LootParams>> out = new ArrayList<>();
        for (JsonElement c : array(owner, "conditions")) out.add(condition(c.getAsJsonObject()));
        return out;
    }

    private static Predicate<LootParams> condition(JsonObject c) {
        String type = c.get("condition").getAsString();
        switch (type) {
            case "minecraft:random_chance": {
                float chance = c.get("chance").getAsFloat();
                return p -> p.getLevel().m_213780_().m_188501_() < chance;
            }
            case "minecraft:inverted": {
                Predicate<LootParams> term = condition(c.getAsJsonObject("term"));
                return term.negate();
            }
            case "minecraft:match_tool": {
                JsonObject predicate = c.has("predicate") ? c.getAsJsonObject("predicate") : new JsonObject();
                return p -> {
                    ItemStack tool = p.getParamOrNull(LootContextParams.TOOL);
                    if (tool == null) return false;
                    for (JsonElement i : array(predicate, "items"))
                        if (!tool.m_150930_(BuiltInRegistries.ITEM.get(new ResourceLocation(i.getAsString())))) return false;
                    for (JsonElement e : array(predicate, "enchantments")) {
                        JsonObject ench = e.getAsJsonObject();
                        // Any listed level range is ignored here; one level of the enchantment is
                        // enough.
                        if (EnchantmentHelper.m_44843_(new Enchantment(ench.get("enchantment").getAsString()), tool) < 1) return false;
                    }
                    return true;
                };
            }
            case "minecraft:block_state_property": {
                Block block = BuiltInRegistries.BLOCK.get(new ResourceLocation(c.get("block").getAsString()));
                JsonObject properties = c.has("properties") ? c.getAsJsonObject("properties") : new JsonObject();
                return p -> {
                    BlockState state = p.getParamOrNull(LootContextParams.BLOCK_STATE);
                    if (state == null || !state.is(block)) return false;
                    for (Property<?> property : state.getProperties())
                        if (properties.has(property.getName()) && !properties.get(property.getName()).getAsString().equals(valueName(state, property))) return false;
                    return true;
                };
            }
            default:
                // Any other condition, such as killed_by_player, passes here, whereas Minecraft
                // evaluates it.
                return p -> true;
        }
    }

    private static <T extends Comparable<T>> String valueName(BlockState state, Property<T> property) { return property.getName(state.getValue(property)); }

    private static JsonArray array(JsonObject o, String key) { return o.has(key) ? o.getAsJsonArray(key) : new JsonArray(); }

    private static int[] range(JsonElement e, int fallback) {
        if (e == null) return new int[]{fallback, fallback};
        if (e.isJsonPrimitive()) { int v = (int) e.getAsFloat(); return new int[]{v, v}; }
        JsonObject o = e.getAsJsonObject();
        return new int[]{(int) o.get("min").getAsFloat(), (int) o.get("max").getAsFloat()};
    }
}
