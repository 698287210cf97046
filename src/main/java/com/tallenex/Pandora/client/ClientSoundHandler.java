/*
 * Starts a looping glide sound on each client tick when the local player is off the ground,
 * m_6047_ is true and an ActiveElytraItem is worn on the chest. The single static flyingSound
 * makes sure only one instance plays, and GliderSoundInstance stops itself when those conditions
 * end.
 */
package com.tallenex.Pandora.client;

import com.tallenex.Pandora.item.ActiveElytraItem;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pandora", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientSoundHandler {

    /**
     * Shared between ticks; a new instance replaces it only after the old one reports m_7801_.
     */
    private static GliderSoundInstance flyingSound;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick, in the END phase only, and not at all when there is no local player.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        boolean isGliding = !mc.f_91074_.m_20096_()
                && mc.f_91074_.m_6047_()
                && mc.f_91074_.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof ActiveElytraItem;

        if (isGliding) {
            // Avoids stacking copies while one is still playing.
            if (flyingSound == null || flyingSound.m_7801_()) {
                flyingSound = new GliderSoundInstance(mc.f_91074_);
                mc.m_91106_().m_120367_(flyingSound);
            }
        }
    }
}
