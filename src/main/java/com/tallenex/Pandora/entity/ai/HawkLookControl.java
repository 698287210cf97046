/*
 * Replaces the hawk's look handling so that its movement, not look requests, decides where it
 * faces in flight. While it is flying or its flight phase is above 0, look-at requests are
 * dropped, and each tick turns body, head and pitch toward the velocity. On the ground it behaves
 * like the base control. While resting it skips every look update, including the base tick.
 */
package com.tallenex.Pandora.entity.ai;

import com.tallenex.Pandora.entity.SnakeEatingHawkEntity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.phys.Vec3;

public class HawkLookControl extends LookControl {

    private final SnakeEatingHawkEntity hawk;

    public HawkLookControl(SnakeEatingHawkEntity hawk) {
        super(hawk);
        this.hawk = hawk;
    }

    @Override
    public void m_24950_(double x, double y, double z, float deltaYaw, float deltaPitch) {
        // Calls from goals such as HawkLookAtGoal have no effect while airborne; only a grounded
        // hawk in phase 0 passes them on.
        if (!this.hawk.m_29443_() && this.hawk.getFlightPhase() <= 0) {
            super.m_24950_(x, y, z, deltaYaw, deltaPitch);
        }
    }

    @Override
    public void m_8128_() {
        if (this.hawk.isResting()) {
            return; // No look control while resting
        }

        if (this.hawk.m_29443_() || this.hawk.getFlightPhase() > 0) {
            // While flying, face along the direction of movement
            Vec3 movement = this.hawk.m_20184_();
            // Below 1.0E-4 the angles would come from near-zero components, so the rotation is
            // left as it is.
            if (movement.m_165925_() > 1.0E-4) {
                // Convert movement direction to yaw and pitch in degrees
                float targetYaw = (float) (Mth.m_14136_(movement.f_82481_, movement.f_82479_) * (180.0F / Math.PI)) - 90.0F;
                float targetPitch = (float) -(Mth.m_14136_(movement.f_82480_, movement.m_165924_()) * (180.0F / Math.PI));

                // Both angles go through m_24956_ from the current rotation, with 2.0F as the
                // limit.
                float smoothedYaw = this.m_24956_(this.hawk.m_146908_(), targetYaw, 2.0F);
                float smoothedPitch = this.m_24956_(this.hawk.m_146909_(), targetPitch, 2.0F);

                this.hawk.m_146922_(smoothedYaw);
                this.hawk.f_20883_ = smoothedYaw; // Must align body and head
                this.hawk.f_20885_ = smoothedYaw; // Head layer
                this.hawk.m_146926_(smoothedPitch);
            }
            return;
        }
        super.m_8128_();
    }
}
