// Stand-in for the host's net.minecraft.world.level.ColorResolver: keeps the colour-from-biome callback.
package net.minecraft.world.level;

import net.minecraft.world.level.biome.Biome;

@FunctionalInterface
public interface ColorResolver {
    int m_130045_(Biome biome, double x, double z);
}
