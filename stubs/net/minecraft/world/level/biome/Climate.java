// Stand-in for the host's net.minecraft.world.level.biome.Climate: keeps the sampler handle passed to biome sources; the stand-in's biome sources (fixed, checkerboard) do not sample climate.
package net.minecraft.world.level.biome;

public class Climate {
    public static final class Sampler {
    }
}
