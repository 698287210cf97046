/*
 * Drives a faction NPC's fight against its current living target on every tick. It picks one
 * behaviour from the NPC's faction, role, held item and squared distance. Each tick first counts
 * down the shared attackCooldown and the jumper leap cooldown and turns the NPC to the target.
 * Then at most one branch runs: sky-citizen guards first swap weapons by range, jumpers kite and
 * shoot, bow holders hold position and shoot, spear holders throw at mid range, and everyone else
 * chases and strikes in melee. The two helpers only aim and spawn a projectile; the caller sets
 * the cooldown.
 */
package com.tallenex.Pandora.entity.ai;

import com.tallenex.Pandora.ItemInit;
import com.tallenex.Pandora.entity.NpcRole;
import com.tallenex.Pandora.entity.PandoraFactionNpcEntity;
import com.tallenex.Pandora.entity.ThrownSpearEntity;
import com.tallenex.Pandora.language.FactionType;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

public class FactionGuardCombatGoal extends Goal {
    private final PandoraFactionNpcEntity npc;
    /**
     * Ticks until the next shot, throw or swing. Every attack branch sets it, and only the start
     * of m_8037_ lowers it, by one per tick.
     */
    private int attackCooldown = 0;
    /**
     * Ticks until a jumper may leap again; it is set to 70 after each leap.
     */
    private int jumperLeapCooldown = 0;

    public FactionGuardCombatGoal(PandoraFactionNpcEntity npc) {
        this.npc = npc;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = npc.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        // Continuing uses the same test as starting, so the goal stops as soon as the target is
        // null or fails m_6084_.
        return m_8036_();
    }

    @Override
    public void m_8056_() {
        npc.m_21561_(true);
        npc.m_6858_(true);
    }

    @Override
    public void m_8041_() {
        npc.m_21561_(false);
        npc.m_6858_(false);
        // Stopping clears both flags set at start and also calls m_5810_, the same call made
        // before the close-range weapon swap.
        npc.m_5810_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = npc.m_5448_();
        if (target == null) return;

        if (this.attackCooldown > 0) {
            this.attackCooldown--;
        }

        if (this.jumperLeapCooldown > 0) {
            this.jumperLeapCooldown--;
        }

        npc.m_21563_().m_24960_(target, 30.0F, 30.0F);

        // All range checks below compare squared distances, so 36, 64, 144, 196 and 25 stand for
        // 6, 8, 12, 14 and 5 blocks.
        double distSq = npc.m_20280_(target);
        FactionType faction = npc.getFaction();

        // --- SKY CITIZEN GUARD WEAPON SWAP ---
        if (faction == FactionType.SKY_CITIZENS && npc.getRole() == NpcRole.GUARD) {
            // The swap only changes equipment; the same tick then falls through to the branches
            // below, which choose behaviour from whatever the main hand now holds.
            if (distSq > 36.0) {
                // Bow out for range
                if (!npc.m_21205_().m_150930_(Items.f_42411_)) {
                    npc.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
                    npc.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42430_));
                }
            } else {
                // Sword up close
                if (!npc.m_21205_().m_150930_(Items.f_42430_)) {
                    npc.m_5810_();
                    npc.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42430_));
                    npc.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42411_));
                }
            }
        }

        // --- JUMPERS HIT-AND-RUN ---
        if (faction == FactionType.JUMPERS) {
            // Inside 8 blocks, a grounded jumper off cooldown leaps away; otherwise it paths at
            // speed 1.25 to a point 8 blocks straight away from the target. Between 8 and 14
            // blocks it stops, and beyond 14 it closes in, so it tends to stay in that band.
            if (distSq < 64.0) {
                if (npc.m_20096_() && this.jumperLeapCooldown <= 0) {
                    // This is the unit vector from the target to the NPC; it is scaled by 0.65 on
                    // x and z, with a fixed 1.52 upward component.
                    Vec3 away = npc.m_20182_().m_82546_(target.m_20182_()).m_82541_();
                    npc.m_20334_(away.f_82479_ * 0.65, 1.52, away.f_82481_ * 0.65);
                    npc.m_5496_(SoundEvents.f_12387_, 1.0F, 1.1F);
                    this.jumperLeapCooldown = 70;
                } else {
                    Vec3 awayPos = npc.m_20182_().m_82549_(npc.m_20182_().m_82546_(target.m_20182_()).m_82541_().m_82490_(8.0));
                    npc.m_21573_().m_26519_(awayPos.f_82479_, awayPos.f_82480_, awayPos.f_82481_, 1.25);
                }
            } else if (distSq > 196.0) {
                npc.m_21573_().m_5624_(target, 1.15);
            } else {
                npc.m_21573_().m_26573_();
            }

            // Jumpers shoot from any range with line of sight, every 32 ticks, and the return
            // keeps them out of the melee code.
            if (this.attackCooldown <= 0 && npc.m_142582_(target)) {
                shootArrowAtTarget(target);
                this.attackCooldown = 32;
            }
            return;
        }

        // --- DYNAMIC RANGED COMBAT ENGINE ---
        ItemStack mainHand = npc.m_21205_();
        if (mainHand.m_41720_() instanceof BowItem) {
            // Bow users chase only beyond 12 blocks and stand still closer in, firing every 30
            // ticks.
            if (distSq > 144.0) {
                npc.m_21573_().m_5624_(target, 1.2);
            } else {
                npc.m_21573_().m_26573_();
            }

            if (this.attackCooldown <= 0 && npc.m_142582_(target)) {
                shootArrowAtTarget(target);
                this.attackCooldown = 30;
            }
            return;
        }

        // A spear is thrown only between 5 and 14 blocks, with line of sight and no cooldown; in
        // every other case the NPC falls through to melee with the spear in hand.
        if (mainHand.m_150930_(ItemInit.PANDORA_SPEAR.get()) && distSq > 25.0 && distSq < 196.0 && this.attackCooldown <= 0 && npc.m_142582_(target)) {
            throwSpearAtTarget(target, mainHand);
            this.attackCooldown = 45;
            return;
        }

        // --- FOLLOW AND MELEE ---
        npc.m_21573_().m_5624_(target, 1.35);

        // Same obstacle jump as in the guard pursuit goal, so a chasing NPC can climb a step it
        // has run into.
        if (npc.f_19862_ && npc.m_20096_()) {
            npc.m_21569_().m_24901_();
        }

        // For an NPC width of 0.6 and a target width of 0.6, this gives 0.6*2*0.6*2 + 0.6 = 2.04
        // against the squared distance, so strikes land within about 1.43 blocks.
        double reachSq = (npc.m_20205_() * 2.0F * npc.m_20205_() * 2.0F) + target.m_20205_();
        if (distSq <= reachSq && this.attackCooldown <= 0) {
            npc.m_6674_(InteractionHand.MAIN_HAND);
            npc.m_7327_(target);
            // Melee swings are 20 ticks apart, the shortest cooldown in this goal.
            this.attackCooldown = 20;
        }
    }

    private void shootArrowAtTarget(LivingEntity target) {
        npc.m_6674_(InteractionHand.MAIN_HAND);

        AbstractArrow arrow = ProjectileUtil.m_37300_(npc, new ItemStack(Items.f_42412_), 1.0F);

        // Aim at a third of the target's height, raised to account for drop
        double dx = target.m_20185_() - npc.m_20185_();
        double dy = target.m_20227_(0.3333333333333333) - arrow.m_20186_();
        double dz = target.m_20189_() - npc.m_20189_();
        double horiz = Math.sqrt(dx * dx + dz * dz);

        // Aim lift: for a target 10 blocks away horizontally, horiz * 0.2 adds 2 to dy, so longer
        // shots are aimed higher.
        arrow.m_6686_(dx, dy + horiz * 0.2D, dz, 1.6F, 6.0F);

        npc.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (npc.m_217043_().m_188501_() * 0.4F + 0.8F));
        npc.m_9236_().m_7967_(arrow);
    }

    private void throwSpearAtTarget(LivingEntity target, ItemStack spearStack) {
        npc.m_6674_(InteractionHand.MAIN_HAND);

        // The main-hand stack is never removed here, so the NPC keeps holding its spear and can
        // throw again after the 45-tick cooldown.
        ThrownSpearEntity spear = new ThrownSpearEntity(npc.m_9236_(), npc, spearStack.m_41777_());

        double dx = target.m_20185_() - npc.m_20185_();
        double dy = target.m_20227_(0.3333333333333333) - spear.m_20186_();
        double dz = target.m_20189_() - npc.m_20189_();
        double horiz = Math.sqrt(dx * dx + dz * dz);

        // Same aim lift as for arrows: dy is raised by a fifth of the horizontal distance.
        spear.m_6686_(dx, dy + horiz * 0.2D, dz, 1.6F, 6.0F);

        npc.m_5496_(SoundEvents.f_12520_, 1.0F, 1.0F);
        npc.m_9236_().m_7967_(spear);
    }
}
