// Stand-in for the host's net.minecraft.world.entity.ai.goal.MeleeAttackGoal: chases the target and strikes it when in reach, once per 20 ticks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_;
    private final double speed;
    private final boolean followWithoutSight;
    private int repath, cooldown;

    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followWithoutSight) {
        this.f_25540_ = mob; this.speed = speed; this.followWithoutSight = followWithoutSight;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }
    /**
     * Unlike the game, this runs the path check on every call, with no 20-tick throttle.
     */
    @Override public boolean m_8036_() { LivingEntity t = f_25540_.getTarget(); return t != null && t.isAlive() && f_25540_.getNavigation().m_6570_(t, 0) != null; }
    @Override public boolean m_8045_() {
        LivingEntity t = f_25540_.getTarget();
        if (t == null || !t.isAlive() || t.isSpectator()) return false;
        return followWithoutSight || !f_25540_.getNavigation().isDone();
    }
    @Override public void m_8056_() { f_25540_.getNavigation().moveTo(f_25540_.getTarget(), speed); f_25540_.m_21561_(true); repath = 0; cooldown = 0; }
    @Override public void m_8041_() { f_25540_.m_21561_(false); f_25540_.getNavigation().stop(); }
    @Override public void m_8037_() {
        LivingEntity t = f_25540_.getTarget();
        if (t == null) return;
        f_25540_.getLookControl().setLookAt(t, 30.0F, 30.0F);
        if (--repath <= 0 && (followWithoutSight || f_25540_.hasLineOfSight(t))) {
            // The game adds longer delays here for far targets.
            repath = 4 + f_25540_.getRandom().m_188503_(7);
            f_25540_.getNavigation().moveTo(t, speed);
        }
        cooldown = Math.max(cooldown - 1, 0);
        if (f_25540_.distanceToSqr(t) <= m_6639_(t) && cooldown <= 0) {
            cooldown = 20;
            f_25540_.swing(InteractionHand.MAIN_HAND);
            f_25540_.doHurtTarget(t);
        }
    }
    protected double m_6639_(LivingEntity t) { return f_25540_.getBbWidth() * 2.0F * f_25540_.getBbWidth() * 2.0F + t.getBbWidth(); }
}
