// Stand-in for the host's net.minecraft.world.level.biome.BiomeGenerationSettings: keeps the placed features of a biome, one list per decoration step.
package net.minecraft.world.level.biome;

import java.util.List;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeGenerationSettings {
    private final List<List<PlacedFeature>> features;

    public BiomeGenerationSettings(List<List<PlacedFeature>> features) { this.features = features; }

    public List<List<PlacedFeature>> m_47818_() { return features; }

    public boolean hasFeature(PlacedFeature feature) {
        for (List<PlacedFeature> step : features) if (step.contains(feature)) return true;
        return false;
    }
}
