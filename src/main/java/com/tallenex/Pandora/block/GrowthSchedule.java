/*
 * Remembers, for each level and position, the game time at which the growth step most recently
 * planned for a block is due. The game keeps one scheduled tick per block and position and drops
 * a second one, so a step planned while an earlier tick is still pending leaves that earlier tick
 * to fire first; isDue then queues it again for the remaining time instead of letting it grow.
 */
package com.tallenex.Pandora.block;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

class GrowthSchedule {
    private final Map<Level, Map<BlockPos, Long>> dueTicks = new WeakHashMap<>();

    void schedule(Level level, BlockPos pos, Block block, int delay) {
        dueTicks.computeIfAbsent(level, l -> new HashMap<>()).put(pos.m_7949_(), level.m_46467_() + delay);
        level.m_186460_(pos, block, delay);
    }

    boolean isDue(Level level, BlockPos pos, Block block) {
        Map<BlockPos, Long> due = dueTicks.get(level);
        Long dueAt = due == null ? null : due.get(pos);
        if (dueAt != null && level.m_46467_() < dueAt) {
            level.m_186460_(pos, block, (int) (dueAt - level.m_46467_()));
            return false;
        }
        if (due != null) due.remove(pos);
        return true;
    }
}
