// Stand-in for the host's net.minecraft.world.entity.ai.goal.FleeSunGoal: a burning mob under open sky by day walks to a shaded spot.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.RandomPos;
import net.minecraft.world.phys.Vec3;

public class FleeSunGoal extends Goal {
    protected final PathfinderMob f_25214_;
    private double wantedX, wantedY, wantedZ;
    private final double speed;

    public FleeSunGoal(PathfinderMob mob, double speed) { this.f_25214_ = mob; this.speed = speed; setFlags(EnumSet.of(Flag.MOVE)); }
    @Override public boolean m_8036_() {
        if (f_25214_.getTarget() != null || !f_25214_.level().m_46461_() || !f_25214_.isOnFire()) return false;
        if (!f_25214_.level().m_45527_(f_25214_.blockPosition()) || !f_25214_.getItemBySlot(EquipmentSlot.HEAD).m_41619_()) return false;
        Vec3 p = getHidePos();
        if (p == null) return false;
        wantedX = p.f_82479_; wantedY = p.f_82480_; wantedZ = p.f_82481_;
        return true;
    }
    /**
     * Only accepts a spot that is hidden from the sky and is air over a non-air block, where the
     * game asks for a negative walk-target value. Offsets fall within a circle, not a square.
     */
    @Nullable protected Vec3 getHidePos() { return RandomPos.find(f_25214_, 10, 3, null, 0, p -> !f_25214_.level().m_45527_(p) && RandomPos.standable(f_25214_, p)); }
    @Override public boolean m_8045_() { return !f_25214_.getNavigation().isDone(); }
    @Override public void m_8056_() { f_25214_.getNavigation().moveTo(wantedX, wantedY, wantedZ, speed); }
}
