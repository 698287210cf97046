// Stand-in for the host's net.minecraft.world.level.biome.Biome: keeps a biome's climate (temperature, downfall), grass colour and placed features per decoration step.
package net.minecraft.world.level.biome;

import javax.annotation.Nullable;
import net.minecraft.world.level.GrassColor;

public final class Biome {
    private final float temperature;
    private final float downfall;
    @Nullable private final Integer grassColor;
    private final BiomeGenerationSettings generationSettings;

    public Biome(float temperature, float downfall, @Nullable Integer grassColor, BiomeGenerationSettings generationSettings) {
        this.temperature = temperature;
        this.downfall = downfall;
        this.grassColor = grassColor;
        this.generationSettings = generationSettings;
    }

    /**
     * The x and z arguments are ignored here, whereas the host also passes the colour through the
     * biome's grass colour modifier, as used for swamps and dark forests.
     */
    public int m_46464_(double x, double z) {
        if (grassColor != null) return grassColor;
        double t = Math.max(0.0, Math.min(1.0, temperature)), d = Math.max(0.0, Math.min(1.0, downfall));
        return GrassColor.m_46415_(t, d);
    }

    public BiomeGenerationSettings m_47536_() { return generationSettings; }
}
