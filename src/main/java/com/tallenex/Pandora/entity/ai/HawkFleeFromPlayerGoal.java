/*
 * Makes the hawk flee from a nearby player by flying to a hover position chosen away from them.
 * The start check picks both the player and the destination. Start wakes the hawk, sets its scared
 * count to 300 and sets flight phase 2. The goal lasts while navigation is still moving and the
 * scared count stays above 200.
 */
package com.tallenex.Pandora.entity.ai;

import com.tallenex.Pandora.entity.SnakeEatingHawkEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.HoverRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class HawkFleeFromPlayerGoal extends Goal {

    private final SnakeEatingHawkEntity hawk;

    private Player nearestPlayer;
    private Vec3 fleeTarget;

    public HawkFleeFromPlayerGoal(SnakeEatingHawkEntity hawk) {
        this.hawk = hawk;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        this.nearestPlayer = this.hawk.m_9236_().m_45930_(this.hawk, 8.0D);
        // A player for whom m_5833_ holds is ignored, so the hawk reacts only to other players
        // within 8 blocks.
        if (this.nearestPlayer == null || this.nearestPlayer.m_5833_()) {
            return false;
        }

        // The flee direction is the unit vector from the player to the hawk; only its x and z are
        // passed on, so the search leans away horizontally.
        Vec3 fleeDir = this.hawk.m_20182_().m_82546_(this.nearestPlayer.m_20182_()).m_82541_();
        Vec3 target = HoverRandomPos.m_148465_(this.hawk, 16, 7, fleeDir.f_82479_, fleeDir.f_82481_, 1.5707964F, 3, 1);

        if (target != null) {
            this.fleeTarget = target;
            return true;
        }
        return false;
    }

    @Override
    public void m_8056_() {
        if (this.hawk.isResting()) {
            this.hawk.setResting(false);
        }

        // Start sets 300 and continuing needs more than 200, so the goal ends once the count has
        // dropped by 100, unless navigation finishes first.
        this.hawk.setScaredTicks(300);
        this.hawk.setFlightPhase((byte) 2);

        if (this.fleeTarget != null) {
            this.hawk.m_21573_().m_26519_(this.fleeTarget.f_82479_, this.fleeTarget.f_82480_, this.fleeTarget.f_82481_, 1.3D);
        }
    }

    @Override
    public boolean m_8045_() {
        // Keep fleeing until the panic fades or navigation is done
        return !this.hawk.m_21573_().m_26571_() && this.hawk.getScaredTicks() > 200;
    }

    @Override
    public void m_8041_() {
        this.hawk.m_21573_().m_26573_();
    }
}
