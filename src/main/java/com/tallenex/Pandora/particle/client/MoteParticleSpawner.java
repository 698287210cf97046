/*
 * Decides once every few client ticks which kind of ambient mote, if any, to show around the local
 * player, and spawns at most one such particle near them. The tick handler gates on phase, player
 * and level, then spawnMotes applies the tick interval and ground check, detectMoteType scans
 * upward and reads light, biome and time, and spawnParticles rolls a per-type chance before
 * placing one randomly offset particle. No state is kept between ticks; every decision is
 * recomputed from the world each time.
 */
package com.tallenex.Pandora.particle.client;

import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.particle.PandoraParticles;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side tick handler that detects biome/light conditions around the player
 * and emits mote particles accordingly.
 *
 * Conditions:
 *  - MOSS_MOTE  : the first solid block within 25 blocks above the player is moss or inverted grass
 *  - DUST_MOTE  : another solid block lies within 12 blocks above the player and the sky is hidden or sky light is below 6
 *  - LIGHT_MOTE : the biome name contains forest, jungle, grove or woods, at night
 */
@Mod.EventBusSubscriber(modid = "pandora", value = Dist.CLIENT)
public class MoteParticleSpawner {

    // How many ticks between particle spawns
    private static final int SPAWN_INTERVAL = 5;

    /**
     * Acts only in the END phase, so the work runs once per client tick rather than twice, and
     * returns when there is no local player.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        Level level = player.m_9236_();
        if (!level.f_46443_) return;

        spawnMotes(player, level);
    }

    private static void spawnMotes(LocalPlayer player, Level level) {
        // With an interval of 5, tick counts 0, 5, 10 and so on pass, so detection runs on at most
        // one tick in five.
        if (player.f_19797_ % SPAWN_INTERVAL != 0) return;

        BlockPos playerPos = player.m_20183_();
        BlockPos below = playerPos.m_7495_();

        // Don't spawn while standing over air or liquid
        if (level.m_8055_(below).m_60795_() || level.m_8055_(below).m_278721_()) {
            return;
        }

        Holder<Biome> biomeHolder = level.m_204166_(playerPos);

        // ---- Determine which mote type to emit ----
        MoteType type = detectMoteType(player, level, playerPos, biomeHolder);
        spawnParticles(player, level, type);
    }

    // -------------------------------------------------------------------------
    // Detection
    // -------------------------------------------------------------------------

    private static MoteType detectMoteType(LocalPlayer player, Level level, BlockPos playerPos, Holder<Biome> biomeHolder) {
        // One mutable position is reused for every step of the scan instead of allocating a new
        // position per block.
        BlockPos.MutableBlockPos checkPos = new BlockPos.MutableBlockPos();

        boolean hasSolidCeiling = false;
        boolean ceilingIsMoss = false;

        // Scan up to 25 blocks above the player for a ceiling
        for (int dy = 1; dy <= 25; dy++) {
            checkPos.m_122178_(playerPos.m_123341_(), playerPos.m_123342_() + dy, playerPos.m_123343_());
            BlockState state = level.m_8055_(checkPos);

            if (!state.m_60795_() && state.m_60804_(level, checkPos)) {
                if (state.m_60713_(Blocks.f_152544_)
                        || isCustomBlock(state, BlockInit.INVERTED_GRASS)) {
                    ceilingIsMoss = true;
                } else {
                    // If the ceiling is close (<= 12 blocks), we are likely in a cave
                    boolean closeCeiling = dy <= 12;
                    if (closeCeiling) {
                        hasSolidCeiling = true;
                    }
                }
                break;
            }
        }

        // MOSS takes priority over DUST and LIGHT.
        if (ceilingIsMoss) return MoteType.MOSS;

        if (hasSolidCeiling) {
            final int SKY_LIGHT_MOON_THRESHOLD = 6;
            // Both tests read the block above the player's position; with the threshold 6, a level
            // of 5 yields DUST while 6 does not.
            if (!level.m_45527_(playerPos.m_7494_()) || level.m_45517_(LightLayer.SKY, playerPos.m_7494_()) < SKY_LIGHT_MOON_THRESHOLD) {
                return MoteType.DUST;
            }
        }

        // Forest biome at night → light motes
        if (isForestBiome(biomeHolder) && isNighttime(level)) {
            return MoteType.LIGHT;
        }

        // Null means no conditions matched, and spawnParticles then does nothing.
        return null;
    }

    /**
     * Any exception from the supplier or the comparison is treated as no match, so the upward scan
     * carries on.
     */
    private static boolean isCustomBlock(BlockState state, Supplier<? extends Block> blockSupplier) {
        try {
            return state.m_60713_(blockSupplier.get());
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isForestBiome(Holder<Biome> biomeHolder) {
        // Only the path of the key is checked, in lower case, so "dark_forest" matches from any
        // namespace; a holder without a key gives false.
        return biomeHolder.m_203543_().map(key -> {
            String path = key.m_135782_().m_135815_().toLowerCase();
            return path.contains("forest") || path.contains("jungle")
                    || path.contains("grove") || path.contains("woods");
        }).orElse(false);
    }

    private static boolean isNighttime(Level level) {
        // For example 38000 becomes 14000 and counts as night, while 37000 becomes 13000 and does
        // not, since both bounds are excluded.
        long dayTime = level.m_46468_() % 24000L;
        return dayTime > 13000L && dayTime < 23000L;
    }

    // -------------------------------------------------------------------------
    // Spawning
    // -------------------------------------------------------------------------

    private static void spawnParticles(LocalPlayer player, Level level, MoteType type) {
        if (type == null) return;

        double px = player.m_20185_();
        // The vertical origin is raised by the player's eye height above their position.
        double py = player.m_20186_() + player.m_20192_();
        double pz = player.m_20189_();

        switch (type) {
            case DUST -> {
                // Each case rolls a random float and returns above its chance, so DUST appears on
                // about 35% of checks, MOSS on 50% and LIGHT on 15%.
                if (level.f_46441_.m_188501_() > 0.35f) return;
                spawnSingleParticle(level, PandoraParticles.DUST_MOTE.get(), px, py, pz, 4.0, 3.0, 4.0);
            }
            case MOSS -> {
                if (level.f_46441_.m_188501_() > 0.5f) return;
                spawnSingleParticle(level, PandoraParticles.MOSS_MOTE.get(), px, py + 2, pz, 6.0, 4.0, 6.0);
            }
            case LIGHT -> {
                if (level.f_46441_.m_188501_() > 0.15f) return;
                spawnSingleParticle(level, PandoraParticles.LIGHT_MOTE.get(), px, py, pz, 16.0, 8.0, 16.0);
            }
        }
    }

    private static void spawnSingleParticle(Level level, ParticleOptions particle,
                                             double x, double y, double z,
                                             double spreadX, double spreadY, double spreadZ) {
        // Each offset lies within half the spread either way; a spread of 4 places the particle up
        // to 2 blocks from the origin.
        double rx = x + (level.f_46441_.m_188501_() - 0.5) * spreadX;
        double ry = y + (level.f_46441_.m_188501_() - 0.5) * spreadY;
        double rz = z + (level.f_46441_.m_188501_() - 0.5) * spreadZ;

        double vx = (level.f_46441_.m_188501_() - 0.5) * 0.02;
        // Horizontal drift stays within plus or minus 0.01, while vertical drift is between 0 and
        // 0.01 and never downward.
        double vy = level.f_46441_.m_188501_() * 0.01;
        double vz = (level.f_46441_.m_188501_() - 0.5) * 0.02;

        level.m_7106_(particle, rx, ry, rz, vx, vy, vz);
    }


    private enum MoteType {
        DUST,
        LIGHT,
        MOSS
    }
}
