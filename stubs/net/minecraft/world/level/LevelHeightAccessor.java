// Stand-in for the host's net.minecraft.world.level.LevelHeightAccessor: keeps the vertical bounds of a level or chunk.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int getHeight();
    int getMinBuildHeight();
    default int m_141928_() { return getHeight(); }
    default int m_141937_() { return getMinBuildHeight(); }
    default int getMaxBuildHeight() { return getMinBuildHeight() + getHeight(); }
    default int m_151558_() { return getMaxBuildHeight(); }
    default boolean isOutsideBuildHeight(int y) { return y < getMinBuildHeight() || y >= getMaxBuildHeight(); }
}
