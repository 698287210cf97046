// Stand-in for the host's net.minecraft.world.level.levelgen.NoiseChunk: keeps the per-chunk noise-stage handle; the stand-in's generators sample their noise directly.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.blending.Blender;

public class NoiseChunk {
    private NoiseChunk() {}

    public static NoiseChunk m_224352_(ChunkAccess chunk, RandomState randomState, Beardifier beardifier, NoiseGeneratorSettings settings, Aquifer.FluidPicker fluidPicker, Blender blender) {
        return new NoiseChunk();
    }
}
