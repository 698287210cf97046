/*
 * Turns the hawk's head toward its attack target or, if it has none, the nearest player within
 * lookDistance, for a random 40 to 79 ticks. It claims only the LOOK flag, so it can run alongside
 * movement goals. The target picked in the start check is kept until stop clears it. Continuation
 * drops the target once it dies, moves out of range or lookTime runs out.
 */
package com.tallenex.Pandora.entity.ai;

import com.tallenex.Pandora.entity.SnakeEatingHawkEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class HawkLookAtGoal extends Goal {

    private final SnakeEatingHawkEntity hawk;
    private LivingEntity target;
    private final float lookDistance;
    private int lookTime;

    public HawkLookAtGoal(SnakeEatingHawkEntity hawk, float lookDistance) {
        this.hawk = hawk;
        this.lookDistance = lookDistance;
        this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity currentTarget = this.hawk.m_5448_();
        // An existing target wins over players and is taken without a distance check here;
        // continuation then drops it if it is farther than lookDistance.
        if (currentTarget != null) {
            this.target = currentTarget;
            return true;
        }

        Player nearest = this.hawk.m_9236_().m_45930_(this.hawk, this.lookDistance);
        if (nearest != null) {
            this.target = nearest;
            return true;
        }

        return false;
    }

    @Override
    public boolean m_8045_() {
        if (!this.target.m_6084_()) {
            return false;
        }
        // The check uses squared form, so a lookDistance of 8 gives a limit of 64.
        if (this.hawk.m_20280_(this.target) > (double) (this.lookDistance * this.lookDistance)) {
            return false;
        }
        return this.lookTime > 0;
    }

    @Override
    public void m_8056_() {
        // Watch the target for 40 to 79 ticks
        this.lookTime = 40 + this.hawk.m_217043_().m_188503_(40);
    }

    @Override
    public void m_8041_() {
        this.target = null;
    }

    @Override
    public void m_8037_() {
        if (this.target != null) {
            this.lookTime--;
            // The y coordinate comes from m_20188_ rather than m_20186_, with 30.0F as both turn
            // limits.
            this.hawk.m_21563_().m_24950_(this.target.m_20185_(), this.target.m_20188_(), this.target.m_20189_(), 30.0F, 30.0F);
        }
    }
}
