// Stand-in for the host's net.minecraft.world.entity.ai.goal.target.TargetGoal: keeps a chosen target while it stays alive, in range and (if asked) in sight.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean f_26136_;
    @Nullable protected LivingEntity f_26137_;
    private int unseenTicks;

    public TargetGoal(Mob mob, boolean mustSee) { this.f_26135_ = mob; this.f_26136_ = mustSee; }
    @Override public boolean m_8045_() {
        LivingEntity t = f_26135_.getTarget();
        if (t == null) t = f_26137_;
        // Unlike the game, a target on the mob's own team is not dropped here.
        if (t == null || !f_26135_.canAttack(t)) return false;
        double range = m_7623_();
        if (f_26135_.distanceToSqr(t) > range * range) return false;
        if (f_26136_) {
            if (f_26135_.hasLineOfSight(t)) unseenTicks = 0;
            else if (++unseenTicks > 60) return false;
        }
        f_26135_.setTarget(t);
        return true;
    }
    /**
     * A mob with no follow-range attribute gets 16 here, where the game throws.
     */
    protected double m_7623_() { return f_26135_.getAttribute(Attributes.f_22277_) == null ? 16.0 : f_26135_.getAttributeValue(Attributes.f_22277_); }
    protected double getFollowDistance() { return m_7623_(); }
    @Override public void m_8056_() { unseenTicks = 0; }
    @Override public void m_8041_() { f_26135_.setTarget(null); f_26137_ = null; }
    protected boolean canAttack(@Nullable LivingEntity t, TargetingConditions c) { return t != null && c.test(f_26135_, t); }
}
