// Stand-in for the host's net.minecraft.world.level.levelgen.structure.StructureStart: keeps a placed structure's pieces and their placement into one chunk.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public final class StructureStart {
    private final Structure structure;
    private final List<StructurePiece> pieces;
    private final BoundingBox box;

    public StructureStart(Structure structure, List<StructurePiece> pieces) {
        this.structure = structure;
        this.pieces = List.copyOf(pieces);
        BoundingBox first = pieces.get(0).m_73547_();
        BoundingBox all = new BoundingBox(first.m_162395_(), first.m_162396_(), first.m_162398_(), first.m_162399_(), first.m_162400_(), first.m_162401_());
        for (StructurePiece p : pieces) {
            BoundingBox b = p.m_73547_();
            all = new BoundingBox(Math.min(all.m_162395_(), b.m_162395_()), Math.min(all.m_162396_(), b.m_162396_()), Math.min(all.m_162398_(), b.m_162398_()),
                    Math.max(all.m_162399_(), b.m_162399_()), Math.max(all.m_162400_(), b.m_162400_()), Math.max(all.m_162401_(), b.m_162401_()));
        }
        this.box = all;
    }

    public Structure m_226861_() { return structure; }

    public BoundingBox m_73601_() { return box; }

    public void placeInChunk(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos) {
        BlockPos pivot = new BlockPos(box.m_162395_(), box.m_162396_(), box.m_162398_());
        for (StructurePiece p : pieces)
            if (p.m_73547_().m_71049_(chunkBox)) p.m_213694_(level, structureManager, generator, random, chunkBox, chunkPos, pivot);
    }
}
