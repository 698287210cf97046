/*
 * Spawns ambient dust and moss mote particles around the local player on the client while they are
 * in water below Y 25. At the end of each client tick there are two independent random rolls, one
 * for each particle type. Each winning roll picks a random point in a box around the player and
 * spawns the particle only if the block there is Blocks.f_49990_.
 */
package com.tallenex.Pandora.event;

import com.tallenex.Pandora.particle.PandoraParticles;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pandora", value = Dist.CLIENT)
public class OceanParticleHandler {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // The handler does nothing until both the player and the client level exist.
        if (player == null || mc.f_91073_ == null) return;

        // Check if player is in water and beneath Y-level of 25
        if (player.m_20069_() && player.m_20186_() < 25.0) {
            ClientLevel level = mc.f_91073_;

            // Occasional floating dust motes
            if (level.f_46441_.m_188503_(2) == 0) {
                // Each offset is (draw - 0.5) times the span, so a draw of 0.75 shifts x by (0.75
                // - 0.5) × 16 = +4. A draw of 0.25 shifts y by (0.25 - 0.5) × 12 = -3.
                double x = player.m_20185_() + (level.f_46441_.m_188500_() - 0.5) * 16.0;
                double y = player.m_20186_() + (level.f_46441_.m_188500_() - 0.5) * 12.0;
                double z = player.m_20189_() + (level.f_46441_.m_188500_() - 0.5) * 16.0;
                
                // Only spawn in water
                if (level.m_8055_(BlockPos.m_274561_(x, y, z)).m_60713_(Blocks.f_49990_)) {
                    // The horizontal speeds are small random drifts centred on zero, while the
                    // vertical speed is a fixed negative value.
                    level.m_7106_(
                        PandoraParticles.DUST_MOTE.get(),
                        x, y, z,
                        (level.f_46441_.m_188500_() - 0.5) * 0.01,
                        -0.002, // Slow downward float
                        (level.f_46441_.m_188500_() - 0.5) * 0.01
                    );
                }
            }

            // Sporadic moss motes
            if (level.f_46441_.m_188503_(6) == 0) {
                // The moss roll is separate from the dust roll, so both, one or neither particle
                // may appear in a tick. The moss also has a wider drift spread and a faster sink
                // than the dust.
                double x = player.m_20185_() + (level.f_46441_.m_188500_() - 0.5) * 16.0;
                double y = player.m_20186_() + (level.f_46441_.m_188500_() - 0.5) * 12.0;
                double z = player.m_20189_() + (level.f_46441_.m_188500_() - 0.5) * 16.0;
                
                // Only spawn in water
                 if (level.m_8055_(BlockPos.m_274561_(x, y, z)).m_60713_(Blocks.f_49990_)) {
                    level.m_7106_(
                        PandoraParticles.MOSS_MOTE.get(),
                        x, y, z,
                        (level.f_46441_.m_188500_() - 0.5) * 0.015,
                        -0.005, // Vertical sink
                        (level.f_46441_.m_188500_() - 0.5) * 0.015
                    );
                }
            }
        }
    }
}
