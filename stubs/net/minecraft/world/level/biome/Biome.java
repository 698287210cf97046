// Stand-in for the host's net.minecraft.world.level.biome.Biome: keeps a biome's climate (temperature, downfall), grass colour, placed features per decoration step and mob spawns.
package net.minecraft.world.level.biome;

import javax.annotation.Nullable;
import net.minecraft.world.level.GrassColor;

public final class Biome {
    private final float temperature;
    private final float downfall;
    @Nullable private final Integer grassColor;
    private final BiomeGenerationSettings generationSettings;
    private final MobSpawnSettings mobSettings;

    public Biome(float temperature, float downfall, @Nullable Integer grassColor, BiomeGenerationSettings generationSettings, MobSpawnSettings mobSettings) {
        this.temperature = temperature;
        this.downfall = downfall;
        this.grassColor = grassColor;
        this.generationSettings = generationSettings;
        this.mobSettings = mobSettings;
    }

    public int m_46464_(double x, double z) {
        if (grassColor != null) return grassColor;
        double t = Math.max(0.0, Math.min(1.0, temperature)), d = Math.max(0.0, Math.min(1.0, downfall));
        return GrassColor.m_46415_(t, d);
    }

    public BiomeGenerationSettings m_47536_() { return generationSettings; }

    public MobSpawnSettings m_47518_() { return mobSettings; }
}
