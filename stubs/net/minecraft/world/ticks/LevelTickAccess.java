// Stand-in for the host's net.minecraft.world.ticks.LevelTickAccess: keeps a level's scheduled ticks of one kind.
package net.minecraft.world.ticks;

import net.minecraft.core.BlockPos;

public interface LevelTickAccess<T> {
    void schedule(BlockPos pos, T type, int delay);
    boolean hasScheduledTick(BlockPos pos, T type);
    default boolean m_183582_(BlockPos pos, T type) { return hasScheduledTick(pos, type); }
}
