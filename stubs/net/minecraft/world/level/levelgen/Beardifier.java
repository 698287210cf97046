// Stand-in for the host's net.minecraft.world.level.levelgen.Beardifier: keeps the per-chunk structure terrain adapter; the stand-in places no jigsaw structures, so it adapts nothing.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;

public class Beardifier {
    private Beardifier() {}

    public static Beardifier m_223937_(StructureManager structureManager, ChunkPos pos) { return new Beardifier(); }
}
