/*
 * Draws a ring of 24 dots around the crosshair while the player is using a LexiconItem, lighting
 * them one by one as the use goes on. The lambda is registered once on the client mod bus, is
 * placed above the crosshair layer, and runs every frame. Green is the default colour. When the
 * crosshair rests on a ScriptBlock, the ring takes the particle colour of the faction that
 * FactionType.getByHeight picks for the block's position.
 */
package com.tallenex.Pandora.client.screen;

import com.tallenex.Pandora.block.ScriptBlock;
import com.tallenex.Pandora.item.LexiconItem;
import com.tallenex.Pandora.language.FactionType;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pandora", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class LexiconScanOverlay {

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAbove(VanillaGuiOverlay.CROSSHAIR.id(), "lexicon_scan_ring", (gui, graphics, partialTick, screenWidth, screenHeight) -> {
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;

            // No ring is drawn unless a player exists, is in use, and the item in use is a
            // LexiconItem.
            if (player == null || !player.m_6117_()) return;
            if (!(player.m_21211_().m_41720_() instanceof LexiconItem)) return;

            int remainingUseTicks = player.m_21212_();
            // The fill is measured against 50 ticks, and partialTick smooths it between ticks. For
            // example, remainingUseTicks 25 with partialTick 0 gives 0.5. The value is capped at 1
            // only, so remainingUseTicks above 50 gives a negative value and no lit dots.
            float progress = Math.min(1.0F, (LexiconItem.SCAN_DURATION_TICKS - remainingUseTicks + partialTick) / LexiconItem.SCAN_DURATION_TICKS);

            int color = 0xFF4CAF50;
            var hitResult = mc.f_91077_;
            if (hitResult instanceof BlockHitResult bhr && mc.f_91073_ != null) {
                BlockPos pos = bhr.m_82425_();
                if (mc.f_91073_.m_8055_(pos).m_60734_() instanceof ScriptBlock) {
                    FactionType faction = FactionType.getByHeight(pos.m_123342_());
                    // Or-ing in 0xFF000000 forces full alpha onto the faction colour.
                    color = 0xFF000000 | faction.getParticleColor();
                }
            }

            int centerX = screenWidth / 2;
            int centerY = screenHeight / 2;
            int segments = 24;
            // Rounding the fill to dots, 0.5 lights 12 of the 24.
            int activeSegments = Math.round(progress * (float) segments);
            double radius = 14.0D;
            int offColor = 0x66333333;

            for (int i = 0; i < segments; i++) {
                // Subtracting PI/2 puts dot 0 directly above the centre, because screen y grows
                // downward: sin(-PI/2) = -1, so its y is centerY - 14. The dots then run
                // clockwise.
                double angle = (2.0D * Math.PI * (double) i / (double) segments) - (Math.PI / 2.0D);
                int x = centerX + (int) Math.round(Math.cos(angle) * radius);
                int y = centerY + (int) Math.round(Math.sin(angle) * radius);
                int segColor = i < activeSegments ? color : offColor;
                // Each dot is a 3x3 square, from one pixel left of and above its point to two
                // pixels past it.
                graphics.m_280509_(x - 1, y - 1, x + 2, y + 2, segColor);
            }
        });
    }
}
