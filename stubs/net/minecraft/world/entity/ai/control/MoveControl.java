// Stand-in for the host's net.minecraft.world.entity.ai.control.MoveControl: turns a walking mob toward a wanted position and walks at the asked speed, jumping up steps.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl implements Control {
    /**
     * The game's control also has a STRAFE operation, which this stub lacks.
     */
    public enum Operation { WAIT, MOVE_TO, JUMPING }
    protected final Mob mob;
    protected double f_24975_, f_24976_, f_24977_;
    protected double f_24978_;
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) { this.mob = mob; }
    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = x; f_24976_ = y; f_24977_ = z; f_24978_ = speed;
        if (f_24981_ != Operation.JUMPING) f_24981_ = Operation.MOVE_TO;
    }
    public void setWantedPosition(double x, double y, double z, double speed) { m_6849_(x, y, z, speed); }
    public void m_8126_() {
        if (f_24981_ == Operation.MOVE_TO) {
            f_24981_ = Operation.WAIT;
            double dx = f_24975_ - mob.getX(), dz = f_24977_ - mob.getZ(), dy = f_24976_ - mob.getY();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7) { mob.setZza(0.0F); return; }
            float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
            mob.setYRot(rotlerp(mob.getYRot(), yaw, 90.0F));
            mob.setSpeed((float) (f_24978_ * mob.getAttributeValue(Attributes.f_22279_)));
            // Where the game checks the collision shape of the block the mob stands in, skipping
            // doors and fences, this stub jumps on any horizontal collision unless the target is
            // half a block or more below.
            if (dy > mob.maxUpStep() && dx * dx + dz * dz < Math.max(1.0F, mob.getBbWidth())
                    || mob.f_19862_ && dy > -0.5) {
                mob.getJumpControl().jump();
                f_24981_ = Operation.JUMPING;
            }
        } else if (f_24981_ == Operation.JUMPING) {
            mob.setSpeed((float) (f_24978_ * mob.getAttributeValue(Attributes.f_22279_)));
            if (mob.onGround()) f_24981_ = Operation.WAIT;
        } else {
            mob.setZza(0.0F);
        }
    }
    public void tick() { m_8126_(); }
}
