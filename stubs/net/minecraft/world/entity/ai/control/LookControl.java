// Stand-in for the host's net.minecraft.world.entity.ai.control.LookControl: turns a mob's head (and pitch) toward a wanted point, limited per tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookControl implements Control {
    protected final Mob mob;
    protected float f_24938_, f_24939_;
    protected int f_186068_;
    protected double f_24941_, f_24942_, f_24943_;

    public LookControl(Mob mob) { this.mob = mob; }
    public void m_24960_(Entity e, float yMax, float xMax) {
        double y = e instanceof LivingEntity ? e.getEyeY() : (e.getBoundingBox().f_82289_ + e.getBoundingBox().f_82292_) / 2.0;
        setLookAt(e.getX(), y, e.getZ(), yMax, xMax);
    }
    public void setLookAt(Entity e, float yMax, float xMax) { m_24960_(e, yMax, xMax); }
    public void m_24946_(double x, double y, double z) { setLookAt(x, y, z, mob.getHeadRotSpeed(), mob.getMaxHeadXRot()); }
    public void setLookAt(double x, double y, double z) { m_24946_(x, y, z); }
    public void m_24950_(double x, double y, double z, float yMax, float xMax) {
        f_24941_ = x; f_24942_ = y; f_24943_ = z; f_24938_ = yMax; f_24939_ = xMax; f_186068_ = 2;
    }
    public void setLookAt(double x, double y, double z, float yMax, float xMax) { m_24950_(x, y, z, yMax, xMax); }
    /**
     * The game first resets the pitch to zero each tick, but this stub keeps the old pitch once no
     * look target is left.
     */
    public void m_8128_() {
        if (f_186068_ > 0) {
            f_186068_--;
            double dx = f_24941_ - mob.getX(), dy = f_24942_ - mob.getEyeY(), dz = f_24943_ - mob.getZ();
            double h = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dx) > 1.0E-5 || Math.abs(dz) > 1.0E-5) mob.f_20885_ = m_24956_(mob.f_20885_, (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F, f_24938_);
            if (Math.abs(dy) > 1.0E-5 || h > 1.0E-5) mob.setXRot(m_24956_(mob.getXRot(), (float) (-(Math.atan2(dy, h) * 180.0 / Math.PI)), f_24939_));
        } else {
            mob.f_20885_ = m_24956_(mob.f_20885_, mob.f_20883_, 10.0F);
        }
        // The game turns the head back within this limit of the body, and only while navigating,
        // but this stub always moves the body toward the head.
        float maxY = mob.getMaxHeadYRot();
        float d = ((mob.f_20885_ - mob.f_20883_) % 360 + 540) % 360 - 180;
        if (d > maxY) mob.f_20883_ = mob.f_20885_ - maxY;
        if (d < -maxY) mob.f_20883_ = mob.f_20885_ + maxY;
    }
    public void tick() { m_8128_(); }
    protected float m_24956_(float from, float to, float max) { return rotlerp(from, to, max); }
}
