// Stand-in for the host's net.minecraft.world.level.chunk.ChunkStatus: keeps the ordered generation stages a chunk passes through.
package net.minecraft.world.level.chunk;

public final class ChunkStatus {
    public static final ChunkStatus EMPTY = new ChunkStatus("empty", 0), SURFACE = new ChunkStatus("surface", 1),
            FEATURES = new ChunkStatus("features", 2), FULL = new ChunkStatus("full", 3);
    private final String name;
    private final int index;
    private ChunkStatus(String name, int index) { this.name = name; this.index = index; }
    public boolean isOrAfter(ChunkStatus other) { return index >= other.index; }
    @Override public String toString() { return name; }
}
