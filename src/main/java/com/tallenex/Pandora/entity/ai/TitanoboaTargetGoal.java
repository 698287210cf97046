package com.tallenex.Pandora.entity.ai;

import com.tallenex.Pandora.entity.TitanoboaEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;

/**
 * Accepts the parent goal's nearest candidate only after extra filters; a TitanoboaEntity is never
 * accepted, even in water or as the current target.
 */
public class TitanoboaTargetGoal<T extends LivingEntity> extends NearestAttackableTargetGoal<T> {
    private final TitanoboaEntity titanoboa;

    public TitanoboaTargetGoal(TitanoboaEntity mob, Class<T> targetClass) {
        super(mob, targetClass,true);
        this.titanoboa = mob;
    }

    @Override
    protected double m_7623_() {
        // Base follow range for target selection
        return 15.0D;
    }

    @Override
    public boolean m_8036_() {
        // A sleeping Titanoboa never picks a target.
        if (titanoboa.m_5803_()) {
            return false;
        }

        // Run the main nearest attackable targeting rules (like line of sight checks)
        if (super.m_8036_() && this.f_26050_ != null) {
            LivingEntity target = this.f_26050_;

            // 1. They will never target other Titanoboas.
            if (target instanceof TitanoboaEntity) {
                return false; 
            }

            // 2. Always hunt while in water.
            if (this.f_26135_.m_20069_()) {
                return true;
            }

            // 3. Keep a target that is already the current one.
            if (this.f_26135_.m_5448_() == target) {
                return true;
            }

            // On land: the allowed distance depends on the time of day.
            double distance = this.f_26135_.m_20270_(target);
            boolean isDay = this.f_26135_.m_9236_().m_46461_();

            if (isDay) {
                // Tight leash during the day (6.0 block radius).
                return distance <= 6.0D;
            } else {
                // At night: 10.0 block radius, extended to 15.0 for moving targets that are not sneaking.
                if (distance <= 10.0D) return true;
                // Between 10 and 15 blocks at night, a target must have moved horizontally and
                // m_6047_ must be false.
                if (distance <= 15.0D) {
                    // Horizontal movement since the last tick
                    double dx = target.m_20185_() - target.f_19854_;
                    double dz = target.m_20189_() - target.f_19856_;
                    // Squared distance, so no square root is needed. A limit of 0.001 is about
                    // 0.032 blocks per tick; dx = 0.03 and dz = 0.01 give exactly 0.001 and are
                    // rejected.
                    double movementSqr = dx * dx + dz * dz;
                    if (movementSqr > 0.001D && !target.m_6047_()) return true;
                }
                return false;
            }
        }
        return false;
    }
}
