/*
 * Holds the daily routine goals of faction NPCs plus one shared movement helper that every goal
 * moves through. The helper requests a path and, for two factions, adds hops or flaps on top of
 * it. The goals read the NPC's needs (hunger, social urge, sleep time, guard duty) and its stored
 * bed, tavern, bazaar and work positions. Eating sets hunger to 0, which ends that goal, and
 * socialising resets social urge. Day time, role and the need thresholds split the day so the
 * goals take turns.
 */
package com.tallenex.Pandora.entity.ai;

import com.tallenex.Pandora.entity.NpcRole;
import com.tallenex.Pandora.entity.PandoraFactionNpcEntity;
import com.tallenex.Pandora.language.FactionType;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.phys.Vec3;

public class PandoraNpcAiGoals {

    /**
     * Called every tick by the goals while out of range, so the path is requested again on each
     * call; the faction logic below only adds velocity on top of it.
     */
    public static void moveOrFlyToTarget(PandoraFactionNpcEntity npc, BlockPos targetPos, double speed) {
        if (targetPos == null) return;
        npc.m_21563_().m_24946_(targetPos.m_123341_() + 0.5D, targetPos.m_123342_() + 0.5D, targetPos.m_123343_() + 0.5D);
        
        boolean pathStarted = npc.m_21573_().m_26519_(targetPos.m_123341_() + 0.5D, targetPos.m_123342_(), targetPos.m_123343_() + 0.5D, speed);
        
        // Offsets run from the NPC to the centre of the target block; dy uses the block's base
        // height, so a rooftop target above the NPC gives a positive dy.
        double dx = (targetPos.m_123341_() + 0.5D) - npc.m_20185_();
        double dy = targetPos.m_123342_() - npc.m_20186_();
        double dz = (targetPos.m_123343_() + 0.5D) - npc.m_20189_();
        double horizontalDistSq = dx * dx + dz * dz;

        // SKY CITIZENS: Boosted Roof-Hopping
        if (npc.getFaction() == FactionType.SKY_CITIZENS) {
            // The frontier is one step toward the target on each horizontal axis, one block below
            // the NPC; signum yields -1, 0 or 1 per axis.
            BlockPos frontier = BlockPos.m_274561_(
                npc.m_20185_() + Math.signum(dx),
                npc.m_20186_() - 1.0D,
                npc.m_20189_() + Math.signum(dz)
            );

            boolean isGapAhead = npc.m_9236_().m_8055_(frontier).m_60795_() && npc.m_9236_().m_8055_(frontier.m_7495_()).m_60795_();
            // 196 and 9 are 14 and 3 squared: a platform counts as very high when it is 2+ blocks
            // up within 14 blocks horizontally, and a stalled path counts as stuck beyond 3 blocks
            // or across 2+ blocks of height.
            boolean isVeryHighPlatform = dy >= 2.0D && horizontalDistSq < 196.0D;
            boolean isStuck = !pathStarted || npc.m_21573_().m_26571_();
            boolean isHorizontalStuck = isStuck && (horizontalDistSq > 9.0D || Math.abs(dy) >= 2.0D);

            long currentTick = npc.m_9236_().m_46467_();
            // The timestamp lives in each NPC's persistent data and is shared by ground and
            // mid-air flaps, so either kind delays the other.
            long lastFlapTime = npc.getPersistentData().m_128454_("LastFlapTime");

            // Ground launches need more than 25 ticks since the last flap of either kind.
            if (npc.m_20096_() && (isGapAhead || isVeryHighPlatform || isHorizontalStuck) && (currentTick - lastFlapTime) > 25L) {
                npc.getPersistentData().m_128356_("LastFlapTime", currentTick);
                npc.m_5496_(SoundEvents.f_11893_, 0.5F, 1.4F);

                Vec3 dir = new Vec3(dx, 0, dz).m_82541_();
                
                // Flap upward and forward, scaled by height and distance to the target
                double jumpY = Math.min(1.15D, 0.58D + Math.max(0.0D, dy) * 0.08D);
                double jumpXZ = Math.min(0.65D, Math.sqrt(horizontalDistSq) * 0.06D + 0.25D);
                
                npc.m_20334_(dir.f_82479_ * jumpXZ, jumpY, dir.f_82481_ * jumpXZ);
                npc.f_19812_ = true;
            } else if (!npc.m_20096_()) {
                // Smooth glide correction for in-flight mid-air adjustment toward roof target
                Vec3 dir = new Vec3(dx, 0, dz).m_82541_();
                Vec3 move = npc.m_20184_();
                
                // Flap again mid-air while the target is still above and we are no longer rising
                if (dy > 1.5D && move.f_82480_ < 0.1D && (currentTick - lastFlapTime) > 18L) {
                    npc.getPersistentData().m_128356_("LastFlapTime", currentTick);
                    npc.m_5496_(SoundEvents.f_11893_, 0.4F, 1.5F);
                    npc.m_20334_(dir.f_82479_ * 0.35D, 0.65D, dir.f_82481_ * 0.35D);
                } else {
                    // Otherwise speed blends toward the target: 80 percent of the current
                    // horizontal speed plus 0.12 of the unit direction, and vertical speed times
                    // 0.75 but never below -0.14; falling at -0.4 becomes -0.14, and rising at 0.4
                    // becomes 0.3.
                    npc.m_20334_(
                        move.f_82479_ * 0.8D + dir.f_82479_ * 0.12D,
                        Math.max(move.f_82480_ * 0.75D, -0.14D), // controlled glide rate
                        move.f_82481_ * 0.8D + dir.f_82481_ * 0.12D
                    );
                }
            }
            // Sky citizens never reach the jumper branch; factions matching neither branch get
            // only the look and the path request.
            return;
        }

        // JUMPERS: Roof hopping
        if (npc.getFaction() == FactionType.JUMPERS) {
            boolean isStuck = !pathStarted;
            boolean isVeryHighPlatform = dy >= 2.0D;
            // Jumpers hop only from the ground, more than 2 blocks away horizontally, when the
            // path request failed or the target is 2+ blocks up, and only on calls where
            // m_188503_(15) returns 0.
            if (npc.m_20096_() && (isStuck || isVeryHighPlatform) && horizontalDistSq > 4.0D) {
                if (npc.m_217043_().m_188503_(15) == 0) {
                    Vec3 dir = new Vec3(dx, 0, dz).m_82541_();
                    // Example: dy 4 gives 0.65 + 0.36 = 1.01, and the 1.45 cap is reached from a
                    // dy of about 8.9; the horizontal push stays fixed at 0.5 of the unit
                    // direction.
                    double jumpY = Math.min(1.45D, 0.65D + Math.max(0.0D, dy) * 0.09D);
                    npc.m_20334_(dir.f_82479_ * 0.5D, jumpY, dir.f_82481_ * 0.5D);
                    npc.m_5496_(SoundEvents.f_12387_, 0.7F, 1.1F);
                }
            }
        }
    }

    // ==========================================
    // 1. Sleep Goal
    // ==========================================
    public static class SleepInOwnBedGoal extends Goal {
        private final PandoraFactionNpcEntity npc;

        public SleepInOwnBedGoal(PandoraFactionNpcEntity npc) {
            this.npc = npc;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            if (npc.m_35306_() || npc.m_5448_() != null) return false;
            return npc.isSleepTimeForMe() && npc.getHomeBedPos() != null;
        }

        @Override
        public boolean m_8045_() {
            // Continuing uses the same test as starting, so the goal ends as soon as sleep time is
            // over, a target appears or m_35306_ turns true.
            return m_8036_();
        }

        @Override
        public void m_8037_() {
            BlockPos bedPos = npc.getHomeBedPos();
            if (bedPos == null) return;

            // Outside 4.5 the NPC keeps walking; inside it, navigation is stopped and sleep is
            // started once.
            if (npc.m_20183_().m_123331_(bedPos) > 4.5D) {
                moveOrFlyToTarget(npc, bedPos, 0.4D);
            } else {
                npc.m_21573_().m_26573_();
                if (!npc.m_5803_()) {
                    BlockState bedState = npc.m_9236_().m_8055_(bedPos);
                    if (bedState.m_60734_() instanceof BedBlock) {
                        // If bedPos is not the part equal to BedPart.HEAD, it is stepped one block
                        // along the bed's f_54117_ direction. A block at bedPos that is not a bed
                        // leaves the NPC standing idle until the goal ends.
                        BlockPos headPos = bedState.m_61143_(BedBlock.f_49440_) == BedPart.HEAD ? bedPos : bedPos.m_121945_(bedState.m_61143_(BedBlock.f_54117_));
                        npc.m_5802_(headPos);
                    }
                }
            }
        }

        @Override
        public void m_8041_() {
            if (npc.m_5803_()) {
                npc.m_5796_();
            }
        }
    }

    // ==========================================
    // 2. Eat at Tavern
    // ==========================================
    public static class EatAtTavernGoal extends Goal {
        private final PandoraFactionNpcEntity npc;
        /**
         * Counts ticks spent within range of the tavern and is reset only in m_8056_, so walking
         * out of range pauses the meal without restarting it.
         */
        private int eatingTicks = 0;

        public EatAtTavernGoal(PandoraFactionNpcEntity npc) {
            this.npc = npc;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            if (npc.m_35306_() || npc.m_5803_() || npc.m_5448_() != null) return false;
            if (npc.isGuardOnActiveDuty()) return false;
            // 65 is also the hunger at which WorkAtJobSiteGoal refuses to start, so a hungry NPC
            // leaves work for the tavern.
            return npc.getHunger() >= 65 && npc.getTavernPos() != null;
        }

        @Override
        public boolean m_8045_() {
            // The target and m_5803_ checks from the start are not repeated; the meal runs until
            // hunger is 0, the tavern is unset or m_35306_ turns true.
            return npc.getHunger() > 0 && npc.getTavernPos() != null && !npc.m_35306_();
        }

        @Override
        public void m_8056_() {
            eatingTicks = 0;
        }

        @Override
        public void m_8037_() {
            BlockPos tavern = npc.getTavernPos();
            if (tavern == null) return;

            if (npc.m_20183_().m_123331_(tavern) > 9.0D) {
                moveOrFlyToTarget(npc, tavern, 0.4D);
            } else {
                npc.m_21573_().m_26573_();
                eatingTicks++;

                if (eatingTicks == 1) {
                    // Hold the food in the offhand while eating
                    npc.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42406_));
                }
                // Sound and particles play on ticks 10, 20 and so on through 60, six times per
                // meal; particles spawn only when the level is a ServerLevel.
                if (eatingTicks % 10 == 0) {
                    npc.m_5496_(SoundEvents.f_11912_, 0.8F, 1.0F);
                    if (npc.m_9236_() instanceof ServerLevel sLevel) {
                        sLevel.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(Items.f_42406_)), 
                            npc.m_20185_(), npc.m_20188_() - 0.2D, npc.m_20189_(), 4, 0.1D, 0.1D, 0.1D, 0.05D);
                    }
                }

                // Hunger 0 makes m_8045_ fail on its next check, so the meal ends itself after 60
                // ticks in range.
                if (eatingTicks >= 60) {
                    npc.setHunger(0);
                    npc.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
                }
            }
        }

        @Override
        public void m_8041_() {
            // Clearing here also covers meals cut short by a lost tavern position or by m_35306_.
            npc.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        }
    }

    // ==========================================
    // 3. Hide from rain at alt POI roof
    // ==========================================
    public static class HideFromRainGoal extends Goal {
        private final PandoraFactionNpcEntity npc;
        private BlockPos shelterPos;

        public HideFromRainGoal(PandoraFactionNpcEntity npc) {
            this.npc = npc;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            if (!npc.m_9236_().m_46471_() || npc.isGuardOnActiveDuty()) return false;
            // Shelter is sought only when m_45527_ is true at the NPC's position; this is not
            // checked again while moving.
            if (!npc.m_9236_().m_45527_(npc.m_20183_())) return false;

            // Find roofed POI (tavern, bazaar or home bed)
            shelterPos = findShelterPoi();
            return shelterPos != null;
        }

        @Override
        public boolean m_8045_() {
            // The goal ends on arriving within 4.0 of the shelter or when m_46471_ turns false.
            return npc.m_9236_().m_46471_() && shelterPos != null && npc.m_20183_().m_123331_(shelterPos) > 4.0D;
        }

        @Override
        public void m_8037_() {
            moveOrFlyToTarget(npc, shelterPos, 0.42D);
        }

        /**
         * No distance is compared: the first non-null of tavern, bazaar and home bed is returned,
         * in that order, and null refuses the start.
         */
        private BlockPos findShelterPoi() {
            if (npc.getTavernPos() != null) return npc.getTavernPos();
            if (npc.getBazaarPos() != null) return npc.getBazaarPos();
            if (npc.getHomeBedPos() != null) return npc.getHomeBedPos();
            return null;
        }
    }

    // ==========================================
    // 4. Guard Shift at routes
    // ==========================================
    public static class GuardShiftPostGoal extends Goal {
        private final PandoraFactionNpcEntity npc;

        public GuardShiftPostGoal(PandoraFactionNpcEntity npc) {
            this.npc = npc;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            if (npc.getRole() != NpcRole.GUARD || npc.m_35306_() || npc.m_5448_() != null) return false;
            return npc.isGuardOnActiveDuty() && npc.getWorkPos() != null;
        }

        @Override
        public boolean m_8045_() {
            // Same test as starting, so the guard leaves the post once the role, duty, target or
            // work position condition fails.
            return m_8036_();
        }

        @Override
        public void m_8037_() {
            BlockPos post = npc.getWorkPos();
            if (post == null) return;

            if (npc.m_20183_().m_123331_(post) > 4.5D) {
                moveOrFlyToTarget(npc, post, 0.42D);
            } else {
                // Navigation is stopped on every tick near the post, which holds the guard in
                // place.
                npc.m_21573_().m_26573_();
            }
        }
    }

    // ==========================================
    // 5. Work at Job Site
    // ==========================================
    public static class WorkAtJobSiteGoal extends Goal {
        private final PandoraFactionNpcEntity npc;
        private int workAnimTicker = 0;

        public WorkAtJobSiteGoal(PandoraFactionNpcEntity npc) {
            this.npc = npc;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Guards never use this goal; their work position is handled by GuardShiftPostGoal.
            if (npc.getRole() == NpcRole.GUARD || npc.m_35306_() || npc.m_5803_()) return false;
            if (npc.getHunger() >= 65) return false;
            long dayTime = npc.m_9236_().m_46468_() % 24000L;
            // Day time is taken modulo 24000; work runs from 1500 up to 8999, ending where the
            // 9000 evening window of VisitBazaarOrTavernGoal begins.
            return dayTime >= 1500L && dayTime < 9000L && npc.getWorkPos() != null;
        }

        @Override
        public void m_8037_() {
            BlockPos work = npc.getWorkPos();
            if (work == null) return;

            if (npc.m_20183_().m_123331_(work) > 6.25D) {
                moveOrFlyToTarget(npc, work, 0.38D);
            } else {
                npc.m_21573_().m_26573_();
                npc.m_21563_().m_24946_(work.m_123341_() + 0.5D, work.m_123342_() + 0.5D, work.m_123343_() + 0.5D);

                // workAnimTicker is never reset, so the count carries over between shifts and the
                // first swing of a shift can come before 45 ticks at the site.
                workAnimTicker++;
                if (workAnimTicker % 45 == 0) {
                    npc.m_6674_(InteractionHand.MAIN_HAND);
                }
            }
        }
    }

    // ==========================================
    // 6. Visit Bazaar / Tavern social periods
    // ==========================================
    public static class VisitBazaarOrTavernGoal extends Goal {
        private final PandoraFactionNpcEntity npc;
        private BlockPos targetSocialPos;

        public VisitBazaarOrTavernGoal(PandoraFactionNpcEntity npc) {
            this.npc = npc;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            if (npc.m_35306_() || npc.m_5803_() || npc.m_5448_() != null) return false;
            if (npc.isGuardOnActiveDuty()) return false;

            long dayTime = npc.m_9236_().m_46468_() % 24000L;
            boolean isEvening = dayTime >= 9000L && dayTime < 12000L;
            boolean isSocialUrgeHigh = npc.getSocialUrge() >= 65;
            // Off-shift guards may socialise at any time outside their sleep time, since guards on
            // active duty were already turned away above.
            boolean isGuardOffShift = npc.getRole() == NpcRole.GUARD && !npc.isSleepTimeForMe();

            if (!(isEvening || isSocialUrgeHigh || isGuardOffShift)) return false;

            // Workers and guards prefer the tavern, everyone else the bazaar
            targetSocialPos = (npc.getRole() == NpcRole.WORKER || npc.getRole() == NpcRole.GUARD)
                ? (npc.getTavernPos() != null ? npc.getTavernPos() : npc.getBazaarPos())
                : (npc.getBazaarPos() != null ? npc.getBazaarPos() : npc.getTavernPos());

            return targetSocialPos != null;
        }

        @Override
        public void m_8037_() {
            if (targetSocialPos == null) return;

            // Within 10, navigation stops and social urge is set back to 0 on every tick spent
            // there.
            if (npc.m_20183_().m_123331_(targetSocialPos) > 10.0D) {
                moveOrFlyToTarget(npc, targetSocialPos, 0.38D);
            } else {
                npc.m_21573_().m_26573_();
                npc.setSocialUrge(0);
            }
        }
    }
}
