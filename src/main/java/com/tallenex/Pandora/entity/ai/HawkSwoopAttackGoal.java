/*
 * Drives a grab-and-drop attack. It starts when the hawk is well above a free, living target, the
 * night check used by the sleep goal is false, and canHuntToday allows it. hasGrabbed splits
 * ticking into a chase phase and a lift phase, each with its own timer. The lift phase ends by
 * dropping and damaging the target. m_8041_ releases any target still riding the hawk and resets
 * all state.
 */
package com.tallenex.Pandora.entity.ai;

import com.tallenex.Pandora.entity.SnakeEatingHawkEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class HawkSwoopAttackGoal extends Goal {
    private final SnakeEatingHawkEntity hawk;
    private LivingEntity target;
    private int phaseTimer = 0;
    private boolean hasGrabbed = false;
    private int carryTimer = 0;

    public HawkSwoopAttackGoal(SnakeEatingHawkEntity hawk) {
        this.hawk = hawk;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (hawk.isResting() || hawk.m_9236_().m_46462_()) return false;
        LivingEntity currentTarget = hawk.m_5448_();
        if (currentTarget == null || !currentTarget.m_6084_()) return false;

        // Cannot swoop if target already riding something or being carried
        if (currentTarget.m_20159_() || !currentTarget.m_20197_().isEmpty()) return false;

        // Only swoop at targets well below
        if (hawk.m_20186_() > currentTarget.m_20186_() + 5.0D) {
            return hawk.canHuntToday();
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        if (target == null || !target.m_6084_()) return false;
        // Keep going while carrying, or while the swoop has run under 300 ticks
        return hasGrabbed || phaseTimer < 300;
    }

    @Override
    public void m_8056_() {
        this.target = hawk.m_5448_();
        this.phaseTimer = 0;
        this.hasGrabbed = false;
        this.carryTimer = 0;
        hawk.setFlightPhase((byte) 3);
    }

    @Override
    public void m_8037_() {
        if (target == null || !target.m_6084_()) {
            // m_8041_ leaves target null, so m_8045_ fails on its next check and the goal ends.
            m_8041_();
            return;
        }

        phaseTimer++;

        if (!hasGrabbed) {
            // Phase A: Swooping down
            hawk.setFlightPhase((byte) 3);
            hawk.m_21573_().m_5624_(target, 2.2D);

            double distSq = hawk.m_20238_(target.m_20182_());
            // The riding checks are repeated because the target may have mounted something, or
            // gained a passenger, since the start check.
            if (distSq < 16.0D && !target.m_20159_() && target.m_20197_().isEmpty()) {
                // Success! Grab the target entity!
                target.m_7998_(hawk, true);
                hasGrabbed = true;
                // Counted once per swoop, since hasGrabbed moves all later ticks into the lift
                // branch.
                hawk.incrementHunts();
                carryTimer = 0;
            }

            // Timeout fallback if grab fails
            if (phaseTimer > 200) {
                m_8041_();
            }
        } else {
            // Phase B: Carrying upward
            hawk.setFlightPhase((byte) 2);
            carryTimer++;

            // Carry upward
            hawk.m_20242_(true);
            Vec3 currentMove = hawk.m_20184_();
            // Vertical speed is overwritten to 0.65 every tick while horizontal speed drops to 30
            // percent, so the climb stays close to straight up.
            hawk.m_20334_(currentMove.f_82479_ * 0.3, 0.65D, currentMove.f_82481_ * 0.3); // Slow & steady lift

            // Drop the target after 80 ticks of carrying or once 15 blocks above it
            if (carryTimer > 80 || hawk.m_20186_() > target.m_20186_() + 15.0D) {
                // Damage is dealt only if the target still rides this hawk, so a target that got
                // off early is released unharmed.
                if (target.m_20159_() && target.m_20202_() == hawk) {
                    target.m_8127_();
                    // Damage the target on release
                    target.m_6469_(hawk.m_269291_().m_269333_(hawk), 12.0f);
                }
                m_8041_();
            }
        }
    }

    @Override
    public void m_8041_() {
        if (target != null && target.m_20159_() && target.m_20202_() == hawk) {
            target.m_8127_();
        }
        // Reverses the m_20242_(true) of the lift phase, whichever way the goal ends.
        hawk.m_20242_(false);
        hawk.setFlightPhase((byte) 2);
        this.target = null;
        this.hasGrabbed = false;
        this.phaseTimer = 0;
        this.carryTimer = 0;
    }
}
