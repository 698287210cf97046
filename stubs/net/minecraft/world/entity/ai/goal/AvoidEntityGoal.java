// Stand-in for the host's net.minecraft.world.entity.ai.goal.AvoidEntityGoal: runs away from the nearest visible entity of a class, faster when it is close.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob f_25015_;
    private final double walkSpeed, sprintSpeed;
    protected T f_25016_;
    protected final float f_25017_;
    protected Path f_25018_;
    protected final Class<T> f_25021_;
    private final TargetingConditions conditions;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> cls, float dist, double walk, double sprint, Predicate<LivingEntity> pred) { this(mob, cls, e -> true, dist, walk, sprint, pred); }
    public AvoidEntityGoal(PathfinderMob mob, Class<T> cls, Predicate<LivingEntity> avoid, float dist, double walk, double sprint, Predicate<LivingEntity> pred) {
        this.f_25015_ = mob; this.f_25021_ = cls; this.f_25017_ = dist; this.walkSpeed = walk; this.sprintSpeed = sprint;
        this.conditions = TargetingConditions.forCombat().range(dist).selector(avoid.and(pred));
        setFlags(EnumSet.of(Flag.MOVE));
    }
    @Override public boolean m_8036_() {
        f_25016_ = null;
        double best = Double.MAX_VALUE;
        for (T e : f_25015_.level().m_6443_(f_25021_, f_25015_.getBoundingBox().m_82377_(f_25017_, 3.0, f_25017_), e -> true)) {
            double d = e.distanceToSqr(f_25015_);
            if (d < best && conditions.test(f_25015_, e)) { best = d; f_25016_ = e; }
        }
        if (f_25016_ == null) return false;
        Vec3 p = DefaultRandomPos.getPosAway(f_25015_, 16, 7, f_25016_.position());
        if (p == null || f_25016_.distanceToSqr(p.f_82479_, p.f_82480_, p.f_82481_) < f_25016_.distanceToSqr(f_25015_)) return false;
        f_25018_ = f_25015_.getNavigation().createPath(net.minecraft.core.BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_), 0);
        return f_25018_ != null;
    }
    @Override public boolean m_8045_() { return !f_25015_.getNavigation().isDone(); }
    @Override public void m_8056_() { f_25015_.getNavigation().moveTo(f_25018_, walkSpeed); }
    @Override public void m_8041_() { f_25016_ = null; }
    @Override public void m_8037_() { f_25015_.getNavigation().m_26517_(f_25015_.distanceToSqr(f_25016_) < 49.0 ? sprintSpeed : walkSpeed); }
}
