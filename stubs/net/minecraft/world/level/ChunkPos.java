// Stand-in for the host's net.minecraft.world.level.ChunkPos: keeps a chunk's x/z and its block bounds.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int x, z;
    public final int f_45578_, f_45579_;

    public ChunkPos(int x, int z) { this.x = x; this.z = z; this.f_45578_ = x; this.f_45579_ = z; }
    public ChunkPos(BlockPos pos) { this(pos.getX() >> 4, pos.getZ() >> 4); }
    public static long m_45589_(int x, int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }
    public long m_45588_() { return m_45589_(x, z); }
    public int m_45604_() { return x << 4; }
    public int getMinBlockX() { return m_45604_(); }
    public int m_45605_() { return z << 4; }
    public int getMinBlockZ() { return m_45605_(); }
    @Override public boolean equals(Object o) { return o instanceof ChunkPos c && c.x == x && c.z == z; }
    @Override public int hashCode() { return 1664525 * x + 1013904223 ^ 1664525 * (z ^ -559038737) + 1013904223; }
    @Override public String toString() { return "[" + x + ", " + z + "]"; }
}
