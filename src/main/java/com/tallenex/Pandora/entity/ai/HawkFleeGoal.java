/*
 * Sends the hawk to a random hover position after it is hurt, for at most 100 ticks after the last
 * hurt time. Start sets flight phase 1 and the first path. Each tick re-issues the path to the
 * unchanged targetPos every 20 ticks, and stop returns the flight phase to 0.
 */
package com.tallenex.Pandora.entity.ai;

import com.tallenex.Pandora.entity.SnakeEatingHawkEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.HoverRandomPos;
import net.minecraft.world.phys.Vec3;

public class HawkFleeGoal extends Goal {
    private final SnakeEatingHawkEntity hawk;
    /**
     * This is assigned only in the start check, just before it returns true, so start and tick
     * always see a non-null value.
     */
    private Vec3 targetPos;
    /**
     * It starts at 0, so the first tick decrements it below zero and re-paths at once, then every
     * 20 ticks after that.
     */
    private int timeToRecalc;

    public HawkFleeGoal(SnakeEatingHawkEntity hawk) {
        this.hawk = hawk;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (this.hawk.m_21188_() == null) {
            return false;
        } else if (this.hawk.f_19797_ - this.hawk.m_21213_() > 100) {
            // Only flee for 5 seconds after getting hit
            return false;
        } else {
            Vec3 pos = HoverRandomPos.m_148465_(hawk, 16, 7, this.hawk.m_20185_() - this.hawk.m_21188_().m_20185_(), this.hawk.m_20189_() - this.hawk.m_21188_().m_20189_(), 1.5707964F, 3, 1);
            if (pos != null) {
                this.targetPos = pos;
                return true;
            }
            return false;
        }
    }

    @Override
    public void m_8056_() {
        this.hawk.setFlightPhase((byte) 1);
        this.hawk.m_21573_().m_26519_(this.targetPos.f_82479_, this.targetPos.f_82480_, this.targetPos.f_82481_, 1.2D);
    }

    @Override
    public boolean m_8045_() {
        // This is the same 100-tick window as the start check, so the goal ends when the window
        // closes even if the destination hasn't been reached.
        return !this.hawk.m_21573_().m_26571_() && this.hawk.f_19797_ - this.hawk.m_21213_() <= 100;
    }

    @Override
    public void m_8037_() {
        if (--this.timeToRecalc <= 0) {
            this.timeToRecalc = 20;
            this.hawk.m_21573_().m_26519_(this.targetPos.f_82479_, this.targetPos.f_82480_, this.targetPos.f_82481_, 1.2D);
        }
    }

    @Override
    public void m_8041_() {
        this.hawk.setFlightPhase((byte) 0);
    }
}
