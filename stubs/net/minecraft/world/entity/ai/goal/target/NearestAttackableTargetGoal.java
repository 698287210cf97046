// Stand-in for the host's net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal: now and then picks the nearest attackable entity of a class that passes the conditions (players by range alone, others within the search box).
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> f_26048_;
    protected final int f_26049_;
    @Nullable protected LivingEntity f_26050_;
    protected TargetingConditions f_26051_;

    public NearestAttackableTargetGoal(Mob mob, Class<T> cls, boolean mustSee) { this(mob, cls, 10, mustSee, false, null); }
    /**
     * mustReach is ignored; the game then keeps only targets the mob can find a path to.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> cls, int interval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> pred) {
        super(mob, mustSee);
        this.f_26048_ = cls; this.f_26049_ = interval;
        setFlags(EnumSet.of(Flag.TARGET));
        this.f_26051_ = TargetingConditions.forCombat().range(getFollowDistance()).selector(pred);
        if (!mustSee) f_26051_.ignoreLineOfSight();
    }
    @Override public boolean m_8036_() {
        if (f_26049_ > 0 && f_26135_.getRandom().m_188503_(f_26049_) != 0) return false;
        m_26073_();
        return f_26050_ != null;
    }
    protected AABB m_7255_(double r) { return f_26135_.getBoundingBox().m_82377_(r, 4.0, r); }
    protected void m_26073_() {
        f_26050_ = null;
        f_26051_.range(getFollowDistance());
        double best = Double.MAX_VALUE;
        boolean players = f_26048_ == Player.class || f_26048_ == ServerPlayer.class;
        for (LivingEntity e : players ? f_26135_.level().players() : f_26135_.level().m_6443_(f_26048_, m_7255_(getFollowDistance()), e -> true)) {
            double d = e.distanceToSqr(f_26135_);
            if (d < best && f_26051_.test(f_26135_, e)) { best = d; f_26050_ = e; }
        }
    }
    @Override public void m_8056_() { f_26135_.setTarget(f_26050_); super.m_8056_(); }
}
