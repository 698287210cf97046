/*
 * Tests the Pandora portal in two ways. The first test checks the island that the starting login
 * built near the spawn column: its center blocks and a portal 3 wide and 4 tall on the X axis. It
 * then posts a second login elsewhere to show that the player's persistent has_pandora_portal flag
 * stops a rebuild. The second test builds an island with buildFloatingIslandAndPortal, walks a
 * separate player into it, and waits out the cooldown. It then sends that player back through
 * Pandora's return portal, checking each arrival with assertSafeBesidePortal.
 */
package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tallenex.Pandora.events.PortalGenerationEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

class J08PortalToPandoraTest extends GameTest {

    private static boolean portalAt(Level level, BlockPos pos) {
        return level.m_8055_(pos).m_60713_(BlockInit.PANDORA_PORTAL.get());
    }

    /** The entity stands in the open on solid ground, within a few blocks of a Pandora portal. */
    private static void assertSafeBesidePortal(Entity e) {
        Level level = e.m_9236_();
        BlockPos feet = e.m_20183_();
        // Needs a solid block under the feet and empty blocks at both feet and head height.
        assertTrue(level.m_8055_(feet.m_7495_()).m_280296_(), "solid floor under " + feet);
        assertTrue(level.m_46859_(feet) && level.m_46859_(feet.m_7494_()), "room to stand at " + feet);
        boolean near = false;
        // Scans a 7 by 7 area from one block below the feet to five above, so the portal may stand
        // beside or around the entity and not only under it.
        for (BlockPos p : BlockPos.m_121940_(feet.m_7918_(-3, -1, -3), feet.m_7918_(3, 5, 3))) near |= portalAt(level, p);
        assertTrue(near, "a portal beside " + feet);
    }

    @Test
    void J08_first_login_builds_the_island_once() {
        // The start logged the player in at the spawn column, facing south: the island is 10 south and 15 up.
        int ground = overworld().getHeight(Heightmap.Types.MOTION_BLOCKING, 0, 0);
        // The center sits 15 above the MOTION_BLOCKING height at x 0, z 0, and 10 blocks south of
        // it.
        BlockPos center = new BlockPos(0, ground + 15, 10);
        assertTrue(overworld().m_8055_(center).m_60713_(Blocks.f_50440_));
        assertTrue(overworld().m_8055_(center.m_7495_()).m_60713_(BlockInit.INVERTED_GRASS.get()));
        assertTrue(overworld().m_8055_(center.m_6630_(1)).m_60713_(BlockInit.PULSATING_VINE.get()));
        // Portal blocks fill w -1 to 1 and h 2 to 5 above the center: three wide and four tall,
        // all on the X axis.
        for (int w = -1; w <= 1; w++) for (int h = 2; h <= 5; h++) {
            BlockPos p = center.m_7918_(w, h, 0);
            assertTrue(portalAt(overworld(), p), p.toString());
            assertEquals(Direction.Axis.X, overworld().m_8055_(p).m_61143_(NetherPortalBlock.f_54904_));
        }
        assertTrue(player.getPersistentData().m_128471_("has_pandora_portal"));

        // A second login elsewhere builds nothing: the flag holds.
        Vec3 was = player.m_20182_();
        // Position, yaw and pitch are kept so the finally block can put the shared player back for
        // later tests.
        float yaw = player.m_146908_(), pitch = player.m_146909_();
        try {
            player.m_7678_(8000.5, 100, 0.5, 0.0F, 0.0F);
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
            // Had a second island been built on ground at 100, its center would be at 115 and its
            // lowest portal row at 115 + 2 = 117, so both spots are checked.
            assertTrue(overworld().m_46859_(new BlockPos(8000, 115, 10)));
            assertFalse(portalAt(overworld(), new BlockPos(8000, 117, 10)));
        } finally {
            player.m_7678_(was.f_82479_, was.f_82480_, was.f_82481_, yaw, pitch);
        }
    }

    @Test
    void J08_portal_moves_a_player_to_pandora_and_back() {
        ServerLevel overworld = overworld();
        BlockPos center = new BlockPos(8100, 100, 0);
        PortalGenerationEvent.buildFloatingIslandAndPortal(overworld, center, Direction.NORTH);
        // A second player, so the shared one stays where it is.
        ServerPlayer traveller = new ServerPlayer(server, overworld, "Traveller");
        // At y 102 the traveller stands in the built portal's lowest row (100 + 2), in its middle
        // column.
        traveller.m_7678_(8100.5, 102, 0.5, 0.0F, 0.0F);
        overworld.m_7967_(traveller);
        try {
            tick(2);
            assertSame(pandora(), traveller.m_9236_(), "stepped into the portal, went to Pandora");
            assertFalse(overworld.m_6907_().contains(traveller));
            assertTrue(pandora().m_6907_().contains(traveller));
            // The arrival must keep x within 1 of 8100.
            assertEquals(8100, traveller.m_20183_().m_123341_(), 1);
            assertSafeBesidePortal(traveller);

            // Back through Pandora's return portal once the cooldown has passed.
            tick(301);
            // After 301 more ticks the traveller is still in Pandora; the wait only lets the
            // cooldown pass before the return portal is entered.
            assertSame(pandora(), traveller.m_9236_());
            BlockPos back = null;
            // Only the first portal block found in the box around the traveller is kept.
            for (BlockPos p : BlockPos.m_121940_(traveller.m_20183_().m_7918_(-3, -1, -3), traveller.m_20183_().m_7918_(3, 5, 3)))
                if (back == null && portalAt(pandora(), p)) back = p.m_7949_();
            assertNotNull(back);
            traveller.m_6034_(back.m_123341_() + 0.5, back.m_123342_(), back.m_123343_() + 0.5);
            tick(2);
            assertSame(overworld, traveller.m_9236_(), "came back to the Overworld");
            assertEquals(center.m_123341_(), traveller.m_20183_().m_123341_(), 2);
            // The island was built facing NORTH at z 0, and the traveller must land at z 2 with x
            // within 2 of 8100.
            assertEquals(2, traveller.m_20183_().m_123343_(), "set down in front of the built portal");
            assertSafeBesidePortal(traveller);
        } finally {
            ((ServerLevel) traveller.m_9236_()).removePlayerImmediately(traveller, Entity.RemovalReason.DISCARDED);
        }
    }
}
