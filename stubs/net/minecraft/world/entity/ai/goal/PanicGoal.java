// Stand-in for the host's net.minecraft.world.entity.ai.goal.PanicGoal: a recently hurt or burning mob runs to a random spot.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class PanicGoal extends Goal {
    protected final PathfinderMob f_25684_;
    protected final double f_25685_;
    protected double f_25686_, f_25687_, f_25688_;

    public PanicGoal(PathfinderMob mob, double speed) { this.f_25684_ = mob; this.f_25685_ = speed; setFlags(EnumSet.of(Flag.MOVE)); }
    /**
     * Unlike the game, freezing does not count, and a burning mob does not seek water first.
     */
    protected boolean m_202729_() { return f_25684_.getLastHurtByMob() != null || f_25684_.isOnFire(); }
    @Override public boolean m_8036_() {
        if (!m_202729_()) return false;
        Vec3 p = DefaultRandomPos.getPos(f_25684_, 5, 4);
        if (p == null) return false;
        f_25686_ = p.f_82479_; f_25687_ = p.f_82480_; f_25688_ = p.f_82481_;
        return true;
    }
    @Override public void m_8056_() { f_25684_.getNavigation().moveTo(f_25686_, f_25687_, f_25688_, f_25685_); }
    @Override public boolean m_8045_() { return !f_25684_.getNavigation().isDone(); }
}
