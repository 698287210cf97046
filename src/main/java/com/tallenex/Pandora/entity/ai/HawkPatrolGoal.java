/*
 * Keeps an idle hawk circling high in daytime over its nest, or over its current spot when it has
 * none. Start sets flight phase 2 and picks a random waypoint. Each tick re-issues the path if
 * navigation has finished, and picks a new waypoint once the hawk is within 10 blocks or 800 ticks
 * have passed. Stop clears navigation and the waypoint.
 */
package com.tallenex.Pandora.entity.ai;

import com.tallenex.Pandora.entity.SnakeEatingHawkEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class HawkPatrolGoal extends Goal {
    private final SnakeEatingHawkEntity hawk;
    private BlockPos targetPos;
    /**
     * Ticks spent on the current waypoint; findNewTarget resets it to 0.
     */
    private int waypointTicks = 0;

    public HawkPatrolGoal(SnakeEatingHawkEntity hawk) {
        this.hawk = hawk;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Runs only when m_46462_ is false, the hawk has no target, isn't resting, and m_146862_
        // with an always-true test is false.
        return !this.hawk.m_9236_().m_46462_() && this.hawk.m_5448_() == null && !this.hawk.isResting() && !this.hawk.m_146862_(e -> true);
    }

    @Override
    public void m_8056_() {
        // Soar high during the day
        this.hawk.setFlightPhase((byte) 2);
        findNewTarget();
    }

    @Override
    public void m_8037_() {
        if (targetPos == null) {
            findNewTarget();
            return;
        }

        if (this.hawk.m_21573_().m_26571_()) {
            // Re-paths to the block centre at speed 1.0, slower than the 1.5 used when a waypoint
            // is first chosen.
            this.hawk.m_21573_().m_26519_(targetPos.m_123341_() + 0.5, targetPos.m_123342_(), targetPos.m_123343_() + 0.5, 1.0D);
        }

        double distSqr = this.hawk.m_20238_(Vec3.m_82512_(targetPos));
        // Because of short-circuiting, waypointTicks is raised only on ticks when the hawk is
        // still 10 or more blocks from the waypoint.
        if (distSqr < 100.0D || ++waypointTicks > 800) { // Reached target or 40s timeout
            findNewTarget();
        }
    }

    @Override
    public void m_8041_() {
        this.hawk.m_21573_().m_26573_();
        this.targetPos = null;
    }

    private void findNewTarget() {
        this.waypointTicks = 0;
        BlockPos center = this.hawk.getNestPos().orElse(this.hawk.m_20183_());
        
        double angle = this.hawk.m_217043_().m_188500_() * Math.PI * 2.0D;
        // The waypoint lies 30 to 100 blocks out, horizontally, in a uniformly random direction.
        double distance = 30.0D + this.hawk.m_217043_().m_188500_() * 70.0D;
        
        // The int cast truncates toward zero, so negative coordinates move toward zero.
        int targetX = (int) (center.m_123341_() + Math.cos(angle) * distance);
        int targetZ = (int) (center.m_123343_() + Math.sin(angle) * distance);
        int surfaceY = this.hawk.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING, targetX, targetZ);
        
        // For a surface at 70 this gives max(105, 140) = 140 plus 0 to 39, so 140 to 179. For a
        // surface at 200 it gives 235 to 274, which is then capped at 260.
        int targetY = Math.max(surfaceY + 35, 140) + this.hawk.m_217043_().m_188503_(40);
        targetY = Math.min(targetY, 260);

        this.targetPos = new BlockPos(targetX, targetY, targetZ);
        this.hawk.m_21573_().m_26519_(targetPos.m_123341_() + 0.5, targetPos.m_123342_(), targetPos.m_123343_() + 0.5, 1.5D);
    }
}
