// Stand-in for the host's net.minecraft.world.level.WorldGenLevel: keeps the seed and write check seen by world generation.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface WorldGenLevel extends ServerLevelAccessor {
    long getSeed();
    default long m_7328_() { return getSeed(); }
    default boolean ensureCanWrite(BlockPos pos) { return true; }
    default boolean m_180807_(BlockPos pos) { return ensureCanWrite(pos); }
}
