/*
 * Tests the snake-eating hawk. A hawk nest keeps one hawk that patrols by day, rests on the nest
 * at night, flees a nearby player and is replaced after death. A hawk also attacks prey from the
 * air and on the ground. fill, spawn, w, movePlayer and STONE come from J18TitanoboaTest through a
 * static import. hawksOf finds the living hawks bound to a given nest, and the first test uses it
 * both to count them and to clean up.
 */
package com.tallenex.Pandora;

import static com.tallenex.Pandora.J18TitanoboaTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tallenex.Pandora.entity.SnakeEatingHawkEntity;
import com.tallenex.Pandora.registry.ModEntities;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class J19HawkTest extends GameTest {
    private static final int X = 19000;

    private static List<SnakeEatingHawkEntity> hawksOf(BlockPos nest) {
        // Searches 200 blocks around the nest and keeps living hawks whose stored nest equals it;
        // a hawk with an empty nest Optional is filtered out.
        return w().m_45976_(SnakeEatingHawkEntity.class, new AABB(nest).m_82400_(200)).stream()
                .filter(h -> h.m_6084_() && h.getNestPos().filter(nest::equals).isPresent()).toList();
    }

    @Test
    void J19_nest_keeps_one_hawk_that_patrols_by_day_sleeps_on_it_at_night_flees_and_respawns() {
        long time = w().m_46468_();
        Vec3 playerPos = player.m_20182_();
        fill(X - 8, 100, -8, X + 8, 100, 8, STONE);
        BlockPos nest = new BlockPos(X, 101, 0);
        try {
            w().setDayTime(1000);
            // Placing the nest block is all the setup needed; two ticks later exactly one hawk
            // must be bound to it.
            place(nest, BlockInit.HAWK_NEST.get().m_49966_());
            tick(2);
            assertEquals(1, hawksOf(nest).size());
            SnakeEatingHawkEntity hawk = hawksOf(nest).get(0);
            // By day it takes off toward waypoints 140-179 high.
            tick(40);
            assertEquals(2, hawk.getFlightPhase());
            assertTrue(hawk.m_20186_() > 103);
            // The waypoint read here must fall between 140 and 179, the daytime patrol band.
            BlockPos waypoint = hawk.m_21573_().m_26570_().m_77406_();
            assertTrue(waypoint.m_123342_() >= 140 && waypoint.m_123342_() < 180, waypoint.toString());
            // At night it flies back and rests on top of the nest.
            w().setDayTime(14000);
            // Waits up to 1200 night ticks for the hawk to rest, then expects it exactly at the
            // top centre of the nest, one block above the nest's y 101.
            for (int i = 0; i < 1200 && !hawk.isResting(); i++) tick(1);
            assertEquals(new Vec3(X + 0.5, 102, 0.5), hawk.m_20182_());
            // A player stepping up wakes it and it flees.
            movePlayer(new Vec3(X + 4.5, 101, 0.5));
            // With the player 4 blocks east, this waits up to 20 ticks for the scare timer to
            // start.
            for (int i = 0; i < 20 && hawk.getScaredTicks() == 0; i++) tick(1);
            assertFalse(hawk.isResting());
            assertTrue(hawk.getScaredTicks() > 200);
            assertEquals(2, hawk.getFlightPhase());
            movePlayer(playerPos);
            // Killed, it drops feathers and is replaced; the nest keeps only the new one.
            BlockPos died = hawk.m_20183_();
            hawk.m_6469_(w().m_269111_().m_269264_(), 1000);
            // 30 ticks give the nest time to spawn a replacement for the dead hawk.
            tick(30);
            assertEquals(1, hawksOf(nest).size());
            assertNotSame(hawk, hawksOf(nest).get(0));
            assertTrue(w().m_45976_(ItemEntity.class, new AABB(died).m_82400_(3)).stream().anyMatch(e -> e.getItem().m_150930_(ItemInit.LARGE_FEATHER.get())));
        } finally {
            // The nest block is removed before the cleanup query, which still works because
            // hawksOf matches each hawk's stored nest position, not the block.
            place(nest, Blocks.f_50016_.m_49966_());
            hawksOf(nest).forEach(SnakeEatingHawkEntity::m_146870_);
            movePlayer(playerPos);
            w().setDayTime(time);
        }
    }

    @Test
    void J19_hawk_swoops_on_prey_below_lifts_and_drops_it_and_strikes_prey_on_the_ground() {
        long time = w().m_46468_();
        fill(X - 8, 100, 32, X + 8, 100, 48, STONE);
        w().setDayTime(1000);
        // A critter from the J27 tests is the prey; the loop below treats 40 as its untouched
        // health.
        J27DropsAndSmallRulesTest.Critter prey = new J27DropsAndSmallRulesTest.Critter(w());
        prey.m_7678_(X + 0.5, 101, 40.5, 0, 0);
        w().m_7967_(prey);
        // The hawk starts 15 blocks above the prey and 4 blocks away along z.
        SnakeEatingHawkEntity hawk = spawn(ModEntities.HAWK.get(), X + 0.5, 116, 44.5);
        Vec3 playerPos = player.m_20182_();
        try {
            // An animal well below becomes its prey (set here: the target goal searches only 4 blocks up and down).
            hawk.m_6710_(prey);
            boolean carried = false;
            // Stops at the first change in the prey's health, within 300 ticks, and notes whether
            // the prey was carried on any tick.
            for (int i = 0; i < 300 && prey.m_21223_() == 40.0f; i++) {
                tick(1);
                carried |= prey.m_20202_() == hawk;
            }
            assertTrue(carried);
            assertFalse(prey.m_20159_());
            // Being lifted and dropped cost the prey 12 health, from 40 down to 28.
            assertEquals(28.0f, prey.m_21223_(), 1e-4);
            // On the ground near its prey it strikes instead.
            hawk.m_146870_();
            hawk = spawn(ModEntities.HAWK.get(), X + 4.5, 101, 40.5);
            prey.m_7678_(X + 0.5, 101, 40.5, 0, 0);
            hawk.m_6710_(prey);
            for (int i = 0; i < 100 && prey.m_21223_() == 28.0f; i++) tick(1);
            // The ground strike costs 4 more health, from 28 to 24, and the hawk stays in flight
            // phase 0.
            assertEquals(24.0f, prey.m_21223_(), 1e-4);
            assertEquals(0, hawk.getFlightPhase());
            // A player more than 5 blocks below is found by range alone.
            prey.m_146870_();
            hawk.m_146870_();
            // This hawk starts 11 blocks above the player, beyond the 4-block vertical reach of
            // the target search mentioned earlier, so only the range-based search can find it.
            hawk = spawn(ModEntities.HAWK.get(), X + 0.5, 112, 40.5);
            movePlayer(new Vec3(X + 0.5, 101, 40.5));
            for (int i = 0; i < 100 && hawk.m_5448_() != player; i++) tick(1);
            assertSame(player, hawk.m_5448_());
        } finally {
            hawk.m_146870_();
            prey.m_146870_();
            movePlayer(playerPos);
            w().setDayTime(time);
        }
    }
}
