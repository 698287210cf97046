// Stand-in for the host's net.minecraft.world.entity.ai.goal.RandomStrollGoal: now and then walks to a random nearby spot.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    protected double f_25726_, f_25727_, f_25728_;
    protected final double f_25729_;
    protected int f_25730_;

    public RandomStrollGoal(PathfinderMob mob, double speed) { this(mob, speed, 120); }
    public RandomStrollGoal(PathfinderMob mob, double speed, int interval) {
        this.f_25725_ = mob; this.f_25729_ = speed; this.f_25730_ = interval;
        setFlags(EnumSet.of(Flag.MOVE));
    }
    @Override public boolean m_8036_() {
        // Unlike the game, there is no check that keeps a mob idle for 100 or more ticks from
        // strolling.
        if (f_25725_.isVehicle() || f_25725_.getRandom().m_188503_(f_25730_) != 0) return false;
        Vec3 p = getPosition();
        if (p == null) return false;
        f_25726_ = p.f_82479_; f_25727_ = p.f_82480_; f_25728_ = p.f_82481_;
        return true;
    }
    @Nullable protected Vec3 m_7037_() { return DefaultRandomPos.getPos(f_25725_, 10, 7); }
    @Nullable protected Vec3 getPosition() { return m_7037_(); }
    @Override public boolean m_8045_() { return !f_25725_.getNavigation().isDone() && !f_25725_.isVehicle(); }
    @Override public void m_8056_() { f_25725_.getNavigation().moveTo(f_25726_, f_25727_, f_25728_, f_25729_); }
    @Override public void m_8041_() { f_25725_.getNavigation().stop(); }
}
