/*
 * Lets the hawk chase and strike its living target when the target is under cover, the hawk is on
 * the ground, or the target is within 10 blocks, and never while the hawk rests. Each tick the
 * hawk faces the target. Within 2 blocks it drops to flight phase 0 and attacks every 10 ticks
 * with the attack animation. Farther away it sets phase 1, nudges its velocity toward the target
 * and steers there. Stop always resets the phase to 0.
 */
package com.tallenex.Pandora.entity.ai;

import com.tallenex.Pandora.entity.SnakeEatingHawkEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class HawkGroundAttackGoal extends Goal {
    private final SnakeEatingHawkEntity hawk;
    /**
     * Counts down on every tick, near or far, and is reset to 10 after each strike; it can fall
     * below zero while the hawk closes in.
     */
    private int attackTimer = 0;

    public HawkGroundAttackGoal(SnakeEatingHawkEntity hawk) {
        this.hawk = hawk;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.hawk.m_5448_();
        if (target != null && target.m_6084_() && !this.hawk.isResting()) {
            // Use only if the target is under cover, the hawk is on the ground, or the target is close enough to swoop
            boolean targetUnderCover = !this.hawk.m_9236_().m_45527_(target.m_20183_());
            boolean closeEnough = this.hawk.m_20280_(target) <= 100.0; // 10 blocks
            return targetUnderCover || hawk.m_20096_() || closeEnough;
        }
        return false;
    }

    @Override
    public void m_8056_() {
        // Resetting to 0 means the first strike lands on the first tick the target is within
        // range.
        this.attackTimer = 0;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.hawk.m_5448_();
        if (target == null) return;

        hawk.m_21563_().m_24960_(target, 30.0F, 30.0F);

        double distSqr = hawk.m_20280_(target);
        this.attackTimer--;

        // A squared distance under 4 means within 2 blocks.
        if (distSqr < 4.0) {
            // Close enough to strike
            this.hawk.setFlightPhase((byte) 0);
            if (this.attackTimer <= 0) {
                this.attackTimer = 10;
                this.hawk.m_7327_(target);
                this.hawk.triggerAnim("action_controller", "attack");
            }
        } else {
            // Fly towards target
            this.hawk.setFlightPhase((byte) 1);
            Vec3 dir = target.m_20182_().m_82546_(hawk.m_20182_()).m_82541_();
            // Each tick adds 0.15 of the unit direction on x and z, plus 0.05 upward, to the
            // current velocity, so the push builds over successive ticks alongside the steering
            // through m_21566_.
            hawk.m_20256_(hawk.m_20184_().m_82520_(dir.f_82479_ * 0.15, 0.05, dir.f_82481_ * 0.15));
            this.hawk.m_21566_().m_6849_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.2D);
        }
    }

    @Override
    public void m_8041_() {
        this.hawk.setFlightPhase((byte) 0);
    }
}
