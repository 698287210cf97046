// Stand-in for the host's net.minecraft.world.entity.ai.goal.LookAtPlayerGoal: now and then looks at the nearest entity of a class in range for a while.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    protected final Mob f_25512_;
    @Nullable protected Entity f_25513_;
    protected final float f_25514_;
    private int lookTime;
    protected final float f_25516_;
    protected final Class<? extends LivingEntity> f_25517_;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> cls, float range) { this(mob, cls, range, 0.02F); }
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> cls, float range, float probability) {
        this.f_25512_ = mob; this.f_25517_ = cls; this.f_25514_ = range; this.f_25516_ = probability;
        setFlags(EnumSet.of(Flag.LOOK));
    }
    @Override public boolean m_8036_() {
        if (f_25512_.getRandom().m_188501_() >= f_25516_) return false;
        if (f_25512_.getTarget() != null) f_25513_ = f_25512_.getTarget();
        else {
            f_25513_ = null;
            double best = Double.MAX_VALUE;
            // Players too are looked for only inside this box, 3 blocks up and down; the game
            // picks the nearest player in range without it.
            for (LivingEntity e : f_25512_.level().m_6443_(f_25517_, f_25512_.getBoundingBox().m_82377_(f_25514_, 3.0, f_25514_), e -> e != f_25512_ && e.isAlive() && !e.isSpectator())) {
                double d = e.distanceToSqr(f_25512_);
                if (d < best && d <= f_25514_ * f_25514_) { best = d; f_25513_ = e; }
            }
        }
        return f_25513_ != null;
    }
    @Override public boolean m_8045_() { return f_25513_ != null && f_25513_.isAlive() && f_25512_.distanceToSqr(f_25513_) <= f_25514_ * f_25514_ && lookTime > 0; }
    @Override public void m_8056_() { lookTime = 40 + f_25512_.getRandom().m_188503_(40); }
    @Override public void m_8041_() { f_25513_ = null; }
    @Override public void m_8037_() {
        if (f_25513_ != null && f_25513_.isAlive()) { f_25512_.getLookControl().setLookAt(f_25513_.getX(), f_25513_.getEyeY(), f_25513_.getZ()); lookTime--; }
    }
}
