/*
 * On a player's login on the server, builds a small floating island with a portal 10 blocks ahead
 * of them and 15 blocks up, once per player. onPlayerJoin guards the build with a boolean flag in
 * the player's persistent data and calls buildFloatingIslandAndPortal. That method places blocks
 * directly in the level in four passes: a grass disc, three shrinking layers of INVERTED_GRASS
 * underneath, vines hanging from four edge points, and a framed portal on top. The portal's plane
 * is turned across the player's horizontal facing so it faces them.
 */
package com.tallenex.Pandora.events;

import com.tallenex.Pandora.BlockInit;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pandora", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PortalGenerationEvent {

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only ServerPlayer instances pass this check, so nothing is built for other player
        // objects.
        if (event.getEntity() instanceof ServerPlayer player) {
            CompoundTag playerData = player.getPersistentData();

            // Only build the portal once per player
            if (!playerData.m_128471_("has_pandora_portal")) {
                
                Level level = player.m_9236_();
                BlockPos playerPos = player.m_20183_();
                
                // Get direction the player is facing (horizontal plane only)
                Direction lookDir = player.m_6350_();
                
                // Place the starting island 10 blocks in front of the player at Y + 15
                BlockPos islandCenter = playerPos.m_5484_(lookDir, 10).m_6630_(15);

                buildFloatingIslandAndPortal(level, islandCenter, lookDir);

                // The flag is written only after the build returns, so if building throws, the
                // build is tried again on the next login.
                playerData.m_128379_("has_pandora_portal", true);
            }
        }
    }

    public static void buildFloatingIslandAndPortal(Level level, BlockPos center, Direction lookDir) {
        // A fresh Random per build; it drives only the vine lengths.
        Random random = new Random();

        // 1. Generate the grass top layer of the island
        int maxRadius = 4;
        // Keeps the 49 points with x² + z² ≤ 16. For example, (3, 2) at 13 is in and (3, 3) at 18
        // is out. The points (±4, 0) and (0, ±4) are single-block tips that the vines later hang
        // from.
        for (int x = -maxRadius; x <= maxRadius; x++) {
            for (int z = -maxRadius; z <= maxRadius; z++) {
                // Circular layer
                if (x * x + z * z <= maxRadius * maxRadius) {
                    // 1 layer of vanilla grass at Y=0
                    level.m_46597_(center.m_7918_(x, 0, z), Blocks.f_50440_.m_49966_());
                }
            }
        }
        
        // 2. Fill the underside of the island with Inverted Grass
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                // The +1 widens the disc to x² + z² ≤ 10, so (3, 1) at 10 is kept while (3, 2) at
                // 13 is not, giving 37 blocks at Y = -1.
                if (x * x + z * z <= 3 * 3 + 1) { // Sorta give it organic shape
                    level.m_46597_(center.m_7918_(x, -1, z), BlockInit.INVERTED_GRASS.get().m_49966_());
                }
            }
        }
        // Layer Y = -2 keeps the 13 points with x² + z² ≤ 4, and a single block at Y = -3 closes
        // the taper.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                if (x * x + z * z <= 2 * 2) {
                    level.m_46597_(center.m_7918_(x, -2, z), BlockInit.INVERTED_GRASS.get().m_49966_());
                }
            }
        }
        level.m_46597_(center.m_7918_(0, -3, 0), BlockInit.INVERTED_GRASS.get().m_49966_());

        // 3. Place 3-6 blocks of vines down the edges
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            // borderPos is the disc tip 4 blocks out in this direction, the same maxRadius used
            // for the grass layer, so each vine column starts at the island's edge.
            BlockPos borderPos = center.m_5484_(dir, maxRadius);
            BlockState vineState = Blocks.f_50191_.m_49966_()
                    .m_61124_(VineBlock.m_57883_(dir.m_122424_()), true);
            
            // nextInt(4) yields 0 to 3, giving column lengths of 3 to 6. Each of the four columns
            // rolls its own length.
            int vineHeight = 3 + random.nextInt(4); // 3 to 6 blocks
            for (int h = 1; h <= vineHeight; h++) {
                BlockPos currentVinePos = borderPos.m_6625_(h);
                // Each position is gated by level.m_46859_; when that fails, the loop skips the
                // placement and moves on to the next position.
                if (level.m_46859_(currentVinePos)) {
                    level.m_46597_(currentVinePos, vineState);
                }
            }
        }

        // 4. Place Pulsating Vine Frame and Pandora Portal
        Direction.Axis portalAxis = (lookDir.m_122434_() == Direction.Axis.X) ? Direction.Axis.Z : Direction.Axis.X;
        BlockState frameBlock = BlockInit.PULSATING_VINE.get().m_49966_();
        BlockState portalBlock = BlockInit.PANDORA_PORTAL.get().m_49966_()
                .m_61124_(net.minecraft.world.level.block.NetherPortalBlock.f_54904_, portalAxis);

        // Build 5x6 portal structure (5 blocks wide, 6 blocks high)
        int width = 5;
        int height = 6;
        // Integer division gives 2, so w runs from -2 to 2: five columns centred on the island.
        int offsetWidth = width / 2;

        for (int w = -offsetWidth; w <= offsetWidth; w++) {
            for (int h = 0; h < height; h++) {
                // Shift vertically to sit on top of the island (Y=1 up)
                BlockPos portalPos = center.m_6630_(1 + h).m_5484_(portalAxis == Direction.Axis.X ? Direction.EAST : Direction.SOUTH, w);
                
                // If it's a frame edge, place pulsating vine, otherwise place portal block
                if (w == -offsetWidth || w == offsetWidth || h == 0 || h == height - 1) {
                    level.m_46597_(portalPos, frameBlock);
                } else {
                    level.m_46597_(portalPos, portalBlock);
                }
            }
        }
    }
}
