// Stand-in for the host's net.minecraft.world.entity.PathfinderMob: a mob that walks to places, preferring better-valued ground.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) { super(type, level); }
    public float m_5610_(BlockPos pos, LevelReader level) { return 0.0F; }
    public float getWalkTargetValue(BlockPos pos, LevelReader level) { return m_5610_(pos, level); }
    public boolean isPathFinding() { return !getNavigation().m_26571_(); }
}
