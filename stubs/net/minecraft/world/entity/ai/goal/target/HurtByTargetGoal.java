// Stand-in for the host's net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal: targets whoever last hurt the mob, optionally alerting nearby mobs of its kind.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class HurtByTargetGoal extends TargetGoal {
    private static final TargetingConditions CONDITIONS = TargetingConditions.forCombat().ignoreLineOfSight();
    private boolean alertSameType;
    private int timestamp;
    private final Class<?>[] toIgnoreDamage;
    private Class<?>[] toIgnoreAlert;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignore) { super(mob, true); this.toIgnoreDamage = ignore; setFlags(EnumSet.of(Flag.TARGET)); }
    @Override public boolean m_8036_() {
        LivingEntity attacker = f_26135_.getLastHurtByMob();
        // No universal-anger game rule check here; the game skips player attackers when it is on.
        if (f_26135_.m_21213_() == timestamp || attacker == null) return false;
        for (Class<?> c : toIgnoreDamage) if (c.isAssignableFrom(attacker.getClass())) return false;
        return canAttack(attacker, CONDITIONS);
    }
    public HurtByTargetGoal m_26044_(Class<?>... ignoreAlert) { alertSameType = true; toIgnoreAlert = ignoreAlert; return this; }
    @Override public void m_8056_() {
        f_26135_.setTarget(f_26135_.getLastHurtByMob());
        f_26137_ = f_26135_.getTarget();
        timestamp = f_26135_.m_21213_();
        if (alertSameType) alertOthers();
        super.m_8056_();
    }
    protected void alertOthers() {
        double r = getFollowDistance();
        LivingEntity attacker = f_26135_.getLastHurtByMob();
        outer:
        for (Mob other : f_26135_.level().m_6443_(f_26135_.getClass(), f_26135_.getBoundingBox().m_82377_(r, 10.0, r), e -> true)) {
            // Unlike the game, allies of the attacker and tame mobs of other owners are alerted
            // too.
            if (other == f_26135_ || other.getTarget() != null || attacker == null) continue;
            for (Class<?> c : toIgnoreAlert) if (c == other.getClass()) continue outer;
            other.setTarget(attacker);
        }
    }
}
