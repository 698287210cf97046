// Stand-in for the host's net.minecraft.world.level.levelgen.structure.StructurePiece: keeps a piece's bounding box.
package net.minecraft.world.level.levelgen.structure;

public abstract class StructurePiece {
    protected BoundingBox boundingBox;

    protected StructurePiece(BoundingBox boundingBox) { this.boundingBox = boundingBox; }

    public BoundingBox m_73547_() { return boundingBox; }
}
