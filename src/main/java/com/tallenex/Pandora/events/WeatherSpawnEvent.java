/*
 * Places a VINE_HEART block near a random player when rain ends in a server dimension. onLevelTick
 * compares each dimension's rain flag with the value stored on the previous tick and, on a change
 * from true to false, gives a one-in-five chance of calling spawnHeartNearRandomPlayer.
 */
package com.tallenex.Pandora.events;

import com.tallenex.Pandora.BlockInit;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pandora", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WeatherSpawnEvent {

    /**
     * Keyed by the dimension's string id and shared by all levels. A dimension not seen yet reads
     * as false, so rain already present on its first tick can't count as stopping.
     */
    private static final Map<String, Boolean> rainState = new HashMap<>();

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Only the END phase passes, so each tick is checked once rather than in both phases.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;
        String dimKey = level.m_46472_().m_135782_().toString();
        boolean isRainingNow = level.m_46471_();
        boolean wasRaining = rainState.getOrDefault(dimKey, false);
        // Rain just stopped in this dimension
        if (wasRaining && !isRainingNow) {
            if (level.f_46441_.m_188501_() < 0.2f) {
                spawnHeartNearRandomPlayer(level);
            }
        }
        // Stored after the comparison so the next tick sees this tick's flag; storing first would
        // make wasRaining always equal isRainingNow.
        rainState.put(dimKey, isRainingNow);
    }

    private static void spawnHeartNearRandomPlayer(ServerLevel level) {
        // Returning on an empty player list also keeps the bound passed to m_188503_ above zero.
        if (level.m_6907_().isEmpty()) return;

        ServerPlayer player = level.m_6907_().get(
                level.f_46441_.m_188503_(level.m_6907_().size())
        );

        BlockPos playerPos = player.m_20183_();

        int minRadius = 15;
        int maxRadius = 30;

        int distance = minRadius + level.f_46441_.m_188503_(maxRadius - minRadius);
        double angle = level.f_46441_.m_188500_() * 2.0 * Math.PI;

        // The (int) cast truncates toward zero: with distance 20 and cos(angle) = -0.7, the X
        // offset is -14.
        int targetX = playerPos.m_123341_() + (int)(Math.cos(angle) * distance);
        int targetZ = playerPos.m_123343_() + (int)(Math.sin(angle) * distance);

        int targetY = level.m_6924_(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                targetX,
                targetZ
        );

        BlockPos spawnPos = new BlockPos(targetX, targetY, targetZ);
        BlockPos belowPos = spawnPos.m_7495_();

        // The block is set only when the block under the surface height is Blocks.f_50440_ and
        // m_46859_ accepts spawnPos. If either check fails, this end of rain spawns no heart and
        // there is no retry.
        if (level.m_8055_(belowPos).m_60713_(Blocks.f_50440_)) {
            if (level.m_46859_(spawnPos)) {

                level.m_46597_(
                        spawnPos,
                        BlockInit.VINE_HEART.get().m_49966_()
                );
            }
        }
    }
}
