/*
 * Holds a pursuit goal for faction guards and a static helper that rallies guards against an
 * attacker. The goal runs while the guard has a living target: each tick it sprints and paths to
 * the target, jumps when blocked, and adds a leap when the target stands above it.
 * alertVillageGuards spreads aggression by handing the attacker to nearby same-faction guards and
 * starting their chase directly; their own goals then keep up the pursuit.
 */
package com.tallenex.Pandora.entity.ai;

import com.tallenex.Pandora.entity.NpcRole;
import com.tallenex.Pandora.entity.PandoraFactionNpcEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class GuardAggroAndParkourGoals {

    public static class SprintToTargetAndJumpGoal extends Goal {
        private final PandoraFactionNpcEntity guard;
        /**
         * Ticks left before another obstacle jump is allowed; it is set to 15 and lowered once per
         * tick.
         */
        private int jumpCooldown = 0;

        public SprintToTargetAndJumpGoal(PandoraFactionNpcEntity guard) {
            this.guard = guard;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            return guard.m_5448_() != null && guard.m_5448_().m_6084_();
        }

        @Override
        public boolean m_8045_() {
            return m_8036_();
        }

        @Override
        public void m_8056_() {
            guard.m_6858_(true); // Force Sprint mode when aggroed!
        }

        @Override
        public void m_8041_() {
            guard.m_6858_(false);
            guard.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = guard.m_5448_();
            if (target == null) return;

            // Sprint straight to the target in pursuit
            guard.m_21563_().m_24960_(target, 30.0F, 30.0F);
            guard.m_21573_().m_5624_(target, 1.35D);

            // If the guard runs into a block while on the ground, jump
            if (guard.f_19862_ && guard.m_20096_() && this.jumpCooldown <= 0) {
                guard.m_21569_().m_24901_();
                this.jumpCooldown = 15;
            }

            // The countdown runs after the jump check, so a jump sets 15 and the same tick lowers
            // it to 14.
            if (this.jumpCooldown > 0) {
                this.jumpCooldown--;
            }

            // If the target is more than a block above and close by, leap toward it
            if (guard.m_20096_() && target.m_20186_() > guard.m_20186_() + 1.0D && guard.m_20280_(target) < 16.0D) {
                Vec3 toTarget = target.m_20182_().m_82546_(guard.m_20182_()).m_82541_();
                guard.m_20256_(guard.m_20184_().m_82520_(toTarget.f_82479_ * 0.4D, 0.42D, toTarget.f_82481_ * 0.4D));
            }
        }
    }

    /**
     * Sets the attacker as target for living guards of the victim's faction within 48 blocks
     * that have no living target yet.
     */
    public static void alertVillageGuards(PandoraFactionNpcEntity victim, LivingEntity attacker) {
        // Does nothing for a null attacker or when m_5776_ holds for the victim's level.
        if (attacker == null || victim.m_9236_().m_5776_()) return;

        // The search box is the victim's bounding box grown by 48 in every direction; the victim
        // itself passes the filter when it is a living guard.
        List<PandoraFactionNpcEntity> nearbyGuards = victim.m_9236_().m_6443_(
                PandoraFactionNpcEntity.class,
                victim.m_20191_().m_82400_(48.0),
                npc -> npc.m_6084_() && npc.getFaction() == victim.getFaction() && npc.getRole() == NpcRole.GUARD
        );

        for (PandoraFactionNpcEntity guard : nearbyGuards) {
            // Guards already fighting a living target keep it; only idle guards or those whose
            // target died are redirected, so repeated alerts don't pull guards out of other
            // fights.
            if (guard.m_5448_() == null || !guard.m_5448_().m_6084_()) {
                guard.m_6710_(attacker);
                guard.m_6858_(true);
                guard.m_21573_().m_5624_(attacker, 1.35D);
            }
        }
    }
}
