// Stand-in for the host's net.minecraft.world.level.levelgen.structure.StructureStart: keeps a structure start's structure and the box around its pieces.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

public final class StructureStart {
    private final Structure structure;
    private final BoundingBox box;

    /**
     * Takes a plain piece list in place of the game's chunk position, reference count and pieces
     * container; an empty list fails.
     */
    public StructureStart(Structure structure, List<StructurePiece> pieces) {
        this.structure = structure;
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
}
