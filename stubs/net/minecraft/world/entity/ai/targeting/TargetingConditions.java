// Stand-in for the host's net.minecraft.world.entity.ai.targeting.TargetingConditions: range, selector and line-of-sight rules for picking a target.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class TargetingConditions {
    private final boolean combat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    @Nullable private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean combat) { this.combat = combat; }
    public static TargetingConditions forCombat() { return new TargetingConditions(true); }
    public TargetingConditions range(double r) { range = r; return this; }
    public TargetingConditions ignoreLineOfSight() { checkLineOfSight = false; return this; }
    public TargetingConditions selector(@Nullable Predicate<LivingEntity> p) { selector = p; return this; }
    public boolean test(@Nullable LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.isAlive() || target.isSpectator()) return false;
        if (selector != null && !selector.test(target)) return false;
        if (attacker != null) {
            if (combat && (!attacker.canAttack(target) || target.isInvulnerable())) return false;
            // The range is used as given, unlike Minecraft, which scales it by the target's
            // visibility and never lets it drop below 2 blocks.
            if (range > 0 && attacker.distanceToSqr(target) > range * range) return false;
            if (checkLineOfSight && attacker instanceof Mob && !attacker.hasLineOfSight(target)) return false;
        }
        return true;
    }
}
