package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tallenex.Pandora.block.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

class J22ThornyInfectionTest extends AwayTest {
    private static final int X = 22000, Y = 200;

    private static void platform(int cx, int cz, int r) {
        for (int dx = -r; dx <= r; dx++) for (int dz = -r; dz <= r; dz++) place(new BlockPos(cx + dx, Y, cz + dz), GRASS);
    }

    private static void standAt(int x, int z) { standAt(x + 0.5, Y + 1, z + 0.5); }

    @Test
    void J22_vine_heart_spreads_wet_thorny_dirt_and_vines_around_itself() {
        BlockPos heart = new BlockPos(X, Y + 1, 0);
        platform(X, 0, 6);
        place(heart, st(BlockInit.VINE_HEART));
        tick(2000);
        assertTrue(is(heart.m_7495_(), BlockInit.THORNY_DIRT.get()) && at(heart.m_7495_()).m_61143_(ThornyDirtBlock.WET));
        int dirt = 0, vines = 0;
        for (BlockPos p : BlockPos.m_121940_(heart.m_7918_(-6, -2, -6), heart.m_7918_(6, 2, 6))) {
            if (is(p, BlockInit.THORNY_DIRT.get())) dirt++;
            if (!is(p, BlockInit.THORNY_VINE.get())) continue;
            vines++;
            // Early on the spread stays within a block or two, close enough to be wet, each vine on infected soil.
            assertTrue(Math.sqrt(p.m_123331_(heart)) <= 2.5, "vine too far: " + p);
            assertTrue(at(p).m_61143_(ThornyVineBlock.WET));
            assertTrue(is(p.m_7495_(), BlockInit.THORNY_DIRT.get()));
        }
        assertTrue(dirt >= 2 && vines >= 1, dirt + " dirt, " + vines + " vines");
        assertEquals(2000, overworld().m_7702_(heart).saveWithoutMetadata().m_128451_("AgeTicks"));
    }

    @Test
    void J22_wall_vines_face_the_wall_that_holds_them() {
        // A heart on a lone stone block in the air: beside the stone there is no floor, only its sturdy sides.
        BlockPos stone = new BlockPos(X + 60, Y, 0);
        place(stone, STONE);
        place(stone.m_7494_(), st(BlockInit.VINE_HEART));
        tick(2000);
        int wallVines = 0;
        for (BlockPos p : BlockPos.m_121940_(stone.m_7918_(-2, -2, -2), stone.m_7918_(2, 3, 2))) {
            if (!is(p, BlockInit.THORNY_WALL_VINE.get())) continue;
            wallVines++;
            for (Direction d : Direction.Plane.HORIZONTAL) {
                BlockPos side = p.m_121945_(d);
                if (at(p).m_61143_(VineBlock.m_57883_(d))) assertTrue(at(side).m_60783_(overworld(), side, d.m_122424_()), p + " faces " + d);
            }
        }
        assertTrue(wallVines >= 1);
        place(stone.m_7494_(), AIR);
    }

    @Test
    void J22_thorns_hurt_who_stands_in_them_and_who_mines_them_bare_handed() {
        platform(X + 20, 0, 3);
        BlockPos vine = new BlockPos(X + 20, Y + 1, 0);
        place(vine, st(BlockInit.THORNY_VINE));
        place(new BlockPos(X + 22, Y, 2), st(BlockInit.THORNY_DIRT));
        float full = player.m_21233_();
        for (int[] spot : new int[][]{{X + 20, 0}, {X + 22, 2}}) { // inside a vine, then on thorny dirt
            player.m_21153_(full);
            standAt(spot[0], spot[1]);
            tick(20);
            assertEquals(full - 4, player.m_21223_(), 0.01);
            assertTrue(player.m_21023_(MobEffects.f_19597_));
        }
        // Mining asks the player's dig speed each tick: bare hands on thorns take 1 damage a second; a sword none.
        standAt(X + 18, -2);
        player.m_21153_(full);
        BlockState thorns = at(vine);
        for (int i = 0; i < 20; i++) { tick(1); player.getDigSpeed(thorns, vine); }
        assertEquals(full - 1, player.m_21223_(), 0.01);
        player.m_21153_(full);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42383_));
        for (int i = 0; i < 40; i++) { tick(1); player.getDigSpeed(thorns, vine); }
        assertEquals(full, player.m_21223_(), 0.01);
    }

    private static List<BlockPos> hearts(int r) {
        List<BlockPos> out = new ArrayList<>();
        for (int dx = -r; dx <= r; dx++) for (int dz = -r; dz <= r; dz++) {
            BlockPos p = new BlockPos(X + dx, Y + 1, 100 + dz);
            if (is(p, BlockInit.VINE_HEART.get())) out.add(p);
        }
        return out;
    }

    private static void clearHearts(int r) {
        for (BlockPos p : hearts(r)) { place(p, AIR); place(p.m_7495_(), GRASS); }
    }

    @Test
    void J22_new_hearts_appear_near_the_player_after_rain_and_at_dawn() {
        ServerLevel level = overworld();
        int r = 32;
        platform(X, 100, r);
        standAt(X, 100);
        // Rain stopping: one time in five, a heart 15 to 30 blocks away. The rains fall well clear of dawn, which spawns too.
        tick((int) Math.floorMod(300 - level.m_46467_(), 24000L));
        BlockPos afterRain = null;
        for (int cycle = 0; cycle < 80 && afterRain == null; cycle++) {
            level.m_8606_(0, 100000, true, false);
            while (!level.m_46471_()) tick(1);
            clearHearts(r);
            level.m_8606_(100000, 0, false, false);
            while (level.m_46471_()) tick(1);
            List<BlockPos> found = hearts(r);
            assertTrue(found.size() <= 1, "one heart per rain at most: " + found);
            if (!found.isEmpty()) afterRain = found.get(0);
        }
        assertNotNull(afterRain);
        double d = Math.hypot(afterRain.m_123341_() - X, afterRain.m_123343_() - 100);
        assertTrue(d >= 13 && d <= 30, "distance " + d);
        clearHearts(r);

        // Dawn in clear weather, by the day's clock, which a night slept through sets apart from the game time: one
        // time in five per player, a heart within ten blocks. Through the day the player waits on a stone pad away
        // from the platform (fewer random ticks around it), and comes back for the first 200 ticks of the day.
        place(new BlockPos(X, Y, 1000), STONE);
        level.setDayTime(level.m_46468_() + 12000);
        BlockPos atDawn = null;
        for (int day = 0; day < 40 && atDawn == null; day++) {
            level.m_8606_(30000, 0, false, false);
            standAt(X, 1000);
            tick((int) (24000 - level.m_46468_() % 24000) - 1);
            assertTrue(hearts(r).isEmpty());
            standAt(X, 100);
            tick(200);
            List<BlockPos> found = hearts(r);
            if (!found.isEmpty()) atDawn = found.get(0);
        }
        assertNotNull(atDawn);
        assertTrue(Math.abs(atDawn.m_123341_() - X) <= 10 && Math.abs(atDawn.m_123343_() - 100) <= 10, "near the player: " + atDawn);
        tick(1);
        assertTrue(is(atDawn.m_7495_(), BlockInit.THORNY_DIRT.get()));
        clearHearts(r);
    }

    @Test
    void J22_false_grass_dies_when_stepped_on_and_hurries_infected_neighbours() {
        platform(X + 40, 0, 3);
        BlockPos a = new BlockPos(X + 40, Y, 0), healthy = a.m_122029_(), infected = a.m_122024_();
        place(a, st(BlockInit.FALSE_GRASS));
        place(healthy, st(BlockInit.FALSE_GRASS));
        place(infected, st(BlockInit.FALSE_GRASS).m_61124_(FalseGrassBlock.STAGE, 1));
        standAt(X + 40, 0);
        tick(2); // the first tick starts the fall onto the block, the second lands and steps on it
        assertEquals(1, at(a).m_61143_(FalseGrassBlock.STAGE));
        standAt(X + 43, 3);
        tick(20);
        assertEquals(2, at(a).m_61143_(FalseGrassBlock.STAGE));
        assertEquals(1, at(infected).m_61143_(FalseGrassBlock.STAGE));
        tick(20);
        assertTrue(at(a).m_60795_());
        tick(6);
        assertEquals(2, at(infected).m_61143_(FalseGrassBlock.STAGE));
        assertEquals(0, at(healthy).m_61143_(FalseGrassBlock.STAGE));
        tick(20);
        assertTrue(at(infected).m_60795_());
    }
}
