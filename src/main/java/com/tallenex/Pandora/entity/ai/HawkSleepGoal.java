/*
 * Sends the hawk to rest at night. m_8036_ picks a spot above its own HawkNestBlock or, failing
 * that, the first perch found by a coarse grid scan, and stores it in targetPos. m_8056_ starts a
 * path there. m_8037_ flies in, then holds the hawk on the spot with resting set and slow healing.
 * m_8041_ undoes the resting state and clears targetPos so the next start chooses again. Scared
 * ticks and nearby players are checked both to start and to keep going.
 */
package com.tallenex.Pandora.entity.ai;

import com.tallenex.Pandora.block.HawkNestBlock;
import com.tallenex.Pandora.entity.SnakeEatingHawkEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class HawkSleepGoal extends Goal {
    private final SnakeEatingHawkEntity hawk;
    /**
     * Set only by m_8036_, as a side effect of a passing check, and nulled by m_8041_; the other
     * methods read it and bail out on null.
     */
    private BlockPos targetPos;

    public HawkSleepGoal(SnakeEatingHawkEntity hawk) {
        this.hawk = hawk;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Only sleep at night
        if (!hawk.m_9236_().m_46462_()) return false;

        // Panic constraint: Don't settle and sleep if recently scared!
        if (hawk.getScaredTicks() > 0) return false;

        // Don't try to sleep if a player is close by
        Player nearestPlayer = hawk.m_9236_().m_45930_(hawk, 12.0D);
        // The start radius (12) is wider than the keep-going radius (10) in m_8045_, so a player
        // 10 to 12 blocks away blocks a new rest but does not interrupt one already under way.
        if (nearestPlayer != null && !nearestPlayer.m_5833_()) return false;


        // First try our own nest block, then fall back to any nearby perch
        if (hawk.getNestPos().isPresent()) {
            BlockPos nest = hawk.getNestPos().get();
            // A stored nest position whose block is no longer a HawkNestBlock falls through to the
            // perch scan instead of failing the check.
            if (hawk.m_9236_().m_8055_(nest).m_60734_() instanceof HawkNestBlock) {
                // Don't go to the nest while a player is near it
                Player playerNearNest = hawk.m_9236_().m_45924_(nest.m_123341_(), nest.m_123342_(), nest.m_123343_(), 10.0D, false);
                if (playerNearNest != null && !playerNearNest.m_5833_()) return false;

                // The hawk rests on top of the nest, one block above the stored nest position.
                this.targetPos = nest.m_7494_();
                return true;
            }
        }

        // Fallback: find a nearby perch
        BlockPos fallback = findRestingSpot();
        if (fallback != null) {
            this.targetPos = fallback;
            return true;
        }

        return false;
    }

    @Override
    public boolean m_8045_() {
        // The nest block is not re-checked here, so a nest removed mid-rest does not end the goal.
        if (!hawk.m_9236_().m_46462_() || targetPos == null) return false;
        
        // Panic constraint
        if (hawk.getScaredTicks() > 0) return false;
        
        // Stop sleeping if a player gets too close
        Player nearestPlayer = hawk.m_9236_().m_45930_(hawk, 10.0D);
        if (nearestPlayer != null && !nearestPlayer.m_5833_()) return false;
        
        return true;
    }

    @Override
    public void m_8056_() {
        hawk.setFlightPhase((byte) 1);
        if (targetPos != null) {
            hawk.m_21573_().m_26519_(targetPos.m_123341_() + 0.5, targetPos.m_123342_(), targetPos.m_123343_() + 0.5, 1.0D);
        }
    }

    @Override
    public void m_8037_() {
        if (targetPos == null) return;

        double distSq = hawk.m_20275_(targetPos.m_123341_() + 0.5, targetPos.m_123342_(), targetPos.m_123343_() + 0.5);

        // Check if we are resting or reached the resting position
        if (distSq < 2.5D || hawk.isResting()) {
            // The snap to the block centre, zeroed motion and flag changes run once, on the first
            // tick inside the threshold.
            if (!hawk.isResting()) {
                hawk.m_21573_().m_26573_();
                hawk.m_20256_(Vec3.f_82478_);
                hawk.m_6034_(targetPos.m_123341_() + 0.5, targetPos.m_123342_(), targetPos.m_123343_() + 0.5);
                hawk.setResting(true);
                hawk.setFlightPhase((byte) 0);
            }
            
            // Regenerate health slowly while sleeping
            if (hawk.m_21223_() < hawk.m_21233_() && hawk.f_19797_ % 20 == 0) {
                hawk.m_5634_(1.0f);
            }
        } else {
            // Keep pathing
            hawk.setResting(false);
            hawk.setFlightPhase((byte) 1);
            
            // When close horizontally, steer directly with the move control
            double dx = hawk.m_20185_() - (targetPos.m_123341_() + 0.5);
            double dz = hawk.m_20189_() - (targetPos.m_123343_() + 0.5);
            double horizontalDistSq = dx * dx + dz * dz;

            // Below 4.0 on the squared horizontal sum, which is 2 blocks, the move control steers
            // straight at the centre at 0.8 speed instead of pathing.
            if (horizontalDistSq < 4.0D) {
                hawk.m_21566_().m_6849_(targetPos.m_123341_() + 0.5, targetPos.m_123342_(), targetPos.m_123343_() + 0.5, 0.8D);
            } else if (hawk.m_21573_().m_26571_()) {
                hawk.m_21573_().m_26519_(targetPos.m_123341_() + 0.5, targetPos.m_123342_(), targetPos.m_123343_() + 0.5, 1.0D);
            }
        }
    }

    @Override
    public void m_8041_() {
        hawk.m_21573_().m_26573_();
        hawk.setResting(false);
        hawk.setFlightPhase((byte) 0);
        this.targetPos = null;
    }

    private BlockPos findRestingSpot() {
        BlockPos center = hawk.m_20183_();
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

        // Scan a coarse grid around the hawk for a perch
        for (int dx = -16; dx <= 16; dx += 4) {
            for (int dz = -16; dz <= 16; dz += 4) {
                for (int dy = -10; dy <= 10; dy += 2) {
                    mutable.m_122178_(center.m_123341_() + dx, center.m_123342_() + dy, center.m_123343_() + dz);
                    BlockState state = hawk.m_9236_().m_8055_(mutable);

                    // Suitable block with air above it
                    if ((state.m_204336_(BlockTags.f_13035_) || state.m_204336_(BlockTags.f_13082_) || state.m_204336_(BlockTags.f_13106_)) &&
                        hawk.m_9236_().m_46859_(mutable.m_7494_())) {
                        // Target the position directly above the block
                        return mutable.m_7494_().m_7949_();
                    }
                }
            }
        }
        return null;
    }
}
