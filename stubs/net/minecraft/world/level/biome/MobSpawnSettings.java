// Stand-in for the host's net.minecraft.world.level.biome.MobSpawnSettings: keeps a biome's spawners by mob category name (entity type id, weight, group size).
package net.minecraft.world.level.biome;

import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public final class MobSpawnSettings {
    public record SpawnerData(ResourceLocation type, int weight, int minCount, int maxCount) {}

    private final Map<String, List<SpawnerData>> spawners;

    public MobSpawnSettings(Map<String, List<SpawnerData>> spawners) { this.spawners = spawners; }

    public List<SpawnerData> getMobs(String category) { return spawners.getOrDefault(category, List.of()); }
}
