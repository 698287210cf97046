/*
 * Runs a staged lunge attack for the titanoboa, keeping its progress in the entity's lunge state:
 * 1 winds up in place, 2 closes in, 3 leaps and strikes, 4 cools down, and 0 ends the goal. The
 * goal may start only when the snake is not swimming and has a living target between 10 and 20
 * away. Each call to m_8037_ advances lungeTimer, and every phase change resets it to zero, so
 * each phase's timing counts from when that phase began.
 */
package com.tallenex.Pandora.entity.ai;

import com.tallenex.Pandora.ModSounds;
import com.tallenex.Pandora.entity.TitanoboaEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class TitanoboaLungeGoal extends Goal {
    private final TitanoboaEntity titanoboa;
    private LivingEntity target;
    /**
     * Counts calls to m_8037_ since the current phase began; m_8056_ and every phase change reset
     * it to zero.
     */
    private int lungeTimer = 0;

    public TitanoboaLungeGoal(TitanoboaEntity titanoboa) {
        this.titanoboa = titanoboa;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Don't lunge while swimming (in water and not on the ground)
        if (this.titanoboa.m_20069_() && !this.titanoboa.m_20096_()) {
            return false;
        }

        this.target = this.titanoboa.m_5448_();
        if (this.target != null && this.target.m_6084_()) {
            double distance = this.titanoboa.m_20270_(target);
            // Both bounds are inclusive, so a target at exactly 10.0 or 20.0 qualifies, while one
            // at 20.1 does not.
            return distance >= 10.0 && distance <= 20.0;
        }
        return false;
    }

    @Override
    public boolean m_8045_() { return this.titanoboa.getLungeState() > 0; }

    @Override
    public void m_8056_() {
        this.lungeTimer = 0;
        this.titanoboa.setLungeState(1);
        this.titanoboa.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        this.target = null;
        this.titanoboa.setLungeState(0);
        this.titanoboa.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        this.lungeTimer++;
        int currentState = this.titanoboa.getLungeState();

        if (target != null && target.m_6084_() && currentState != 4) {
            this.titanoboa.m_21563_().m_24960_(target, 30.0F, 30.0F);
        }

        // Using 999.0 for a missing or dead target makes the escape check below fire during phases
        // 1 and 2. This sends the snake to cooldown before the approach branch can use the target.
        double distance = target != null && target.m_6084_() ? this.titanoboa.m_20270_(target) : 999.0;

        // Target escaped while winding up or approaching: switch to the cooldown state
        if ((currentState == 1 || currentState == 2) && distance > 20.0) {
            this.titanoboa.setLungeState(4);
            this.lungeTimer = 0;
            this.titanoboa.m_21573_().m_26573_();
            return;
        }

        // The timer is reset and then incremented before this check, so the sound plays on the
        // first call of each phase and every 80 calls after that (1, 81, 161…).
        if ((currentState == 1 || currentState == 2) && lungeTimer % 80 == 1) {
            this.titanoboa.playDynamicSound(ModSounds.AGRO.get());
        }

        if (currentState == 1) {
            this.titanoboa.m_21573_().m_26573_();
            // The wind-up holds the snake still for 82 calls before the approach begins.
            if (lungeTimer >= 82) {
                this.titanoboa.setLungeState(2);
                this.lungeTimer = 0;
            }
        }
        else if (currentState == 2) {
            // The approach stops at 10, the same lower bound that m_8036_ uses, and the leap
            // starts from there.
            if (distance > 10.0) {
                this.titanoboa.m_21573_().m_5624_(target, 0.25);
            } else {
                this.titanoboa.m_21573_().m_26573_();
                this.titanoboa.setLungeState(3);
                this.lungeTimer = 0;
                this.titanoboa.playDynamicSound(ModSounds.THROW.get());

                // The leap direction points toward the target in the horizontal plane only,
                // because the y component is set to 0.
                Vec3 jumpDir = new Vec3(target.m_20185_() - this.titanoboa.m_20185_(), 0, target.m_20189_() - this.titanoboa.m_20189_()).m_82541_();
                double speed = 1.4;
                this.titanoboa.m_20334_(jumpDir.f_82479_ * speed, 0.35, jumpDir.f_82481_ * speed);
            }
        }
        else if (currentState == 3) {
            if (lungeTimer == 5 && target != null) {
                // Damage is tried only once, on the fifth call of the leap. The 12 limit is a
                // little more than the 10 at which the leap started, which allows for some target
                // movement.
                if (distance <= 12.0) this.titanoboa.m_7327_(target);
            }
            // The leap phase ends after 9 calls.
            if (lungeTimer >= 9) this.titanoboa.setLungeState(0);
        }
        else if (currentState == 4) {
            // The cooldown phase ends after 20 calls.
            if (lungeTimer >= 20) this.titanoboa.setLungeState(0);
        }
    }
}
