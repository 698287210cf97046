/*
 * Client-only overlay hook that hides the vanilla mount-health bar while the local player's
 * m_20202_ is a SnakeEatingHawkEntity, leaving every other overlay untouched.
 */
package com.tallenex.Pandora.event;

import com.tallenex.Pandora.entity.SnakeEatingHawkEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pandora", value = Dist.CLIENT)
public class ClientHawkGuiOverlayHandler {

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;

        // The null check covers frames where mc.f_91074_ holds no player.
        if (player != null && player.m_20202_() instanceof SnakeEatingHawkEntity) {

            if (event.getOverlay() == VanillaGuiOverlay.MOUNT_HEALTH.type()) {
                // Cancelling the Pre event skips only this overlay for this frame; the test runs
                // again on every frame.
                event.setCanceled(true);
            }
        }
    }
}
