// Stand-in for the host's net.minecraft.world.level.levelgen.WorldGenerationContext: keeps the generation-context handle that a generator passes to the surface step.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class WorldGenerationContext {
    public WorldGenerationContext(ChunkGenerator generator, LevelHeightAccessor level) {}
}
