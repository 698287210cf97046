// Stand-in for the host's net.minecraft.world.entity.ai.control.FlyingMoveControl: flies a mob toward the wanted position, gravity off while moving.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FlyingMoveControl extends MoveControl {
    private final int maxTurn;
    private final boolean hoversInPlace;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) { super(mob); this.maxTurn = maxTurn; this.hoversInPlace = hoversInPlace; }
    @Override public void m_8126_() {
        if (f_24981_ == Operation.MOVE_TO) {
            f_24981_ = Operation.WAIT;
            mob.setNoGravity(true);
            double dx = f_24975_ - mob.getX(), dy = f_24976_ - mob.getY(), dz = f_24977_ - mob.getZ();
            double distSqr = dx * dx + dy * dy + dz * dz;
            if (distSqr < 2.5E-7) { mob.setYya(0.0F); mob.setZza(0.0F); return; }
            float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
            mob.setYRot(rotlerp(mob.getYRot(), yaw, 90.0F));
            // Without a flying_speed attribute this stub falls back to movement_speed, while the
            // game reads flying_speed directly and fails when it is missing.
            double attr = mob.onGround() ? mob.getAttributeValue(Attributes.f_22279_)
                    : mob.getAttribute(Attributes.f_22280_) != null ? mob.getAttributeValue(Attributes.f_22280_) : mob.getAttributeValue(Attributes.f_22279_);
            float speed = (float) (f_24978_ * attr);
            mob.setSpeed(speed);
            double h = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dy) > 1.0E-5 || Math.abs(h) > 1.0E-5) {
                float pitch = (float) (-(Math.atan2(dy, h) * 180.0 / Math.PI));
                mob.setXRot(rotlerp(mob.getXRot(), pitch, maxTurn));
                mob.setYya(dy > 0.0 ? speed : -speed);
            }
        } else {
            if (!hoversInPlace) mob.setNoGravity(false);
            mob.setYya(0.0F);
            mob.setZza(0.0F);
        }
    }
}
