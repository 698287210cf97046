/*
 * Draws a stacked warning box in the top-right corner for each faction the local player is wanted
 * by, using wanted times held in a static tag that updateClientWantedData replaces whole.
 * Rendering hooks the post event of the helmet overlay, reads each faction's remaining ticks, and
 * turns them into rounded-up days plus a minutes-and-seconds countdown.
 */
package com.tallenex.Pandora.client.screen;

import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.wanted.FactionWantedManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pandora", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class WantedHudOverlay {
    private static CompoundTag clientWantedData = new CompoundTag();
    private static final ItemStack SKULL_ICON = new ItemStack(Items.f_42678_);

    public static void updateClientWantedData(CompoundTag tag) { clientWantedData = tag; }
    /**
     * Keys are "Ticks_" plus the faction's m_7912_ value; a missing key reads as 0, which hides
     * that faction's box.
     */
    public static int getClientWantedTicks(FactionType f) { return clientWantedData.m_128451_("Ticks_" + f.m_7912_()); }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        // Filtering on one overlay id makes the boxes draw once per frame rather than after every
        // overlay.
        if (!event.getOverlay().id().m_135815_().equals("helmet")) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;
        GuiGraphics g = event.getGuiGraphics();
        int screenW = mc.m_91268_().m_85445_();
        // Boxes start at 6, or lower at 56 when m_21220_ is non-empty.
        int yOffset = mc.f_91074_.m_21220_().isEmpty() ? 6 : 56;

        int drawnBoxCount = 0;
        for (FactionType faction : FactionType.values()) {
            int ticks = getClientWantedTicks(faction);
            if (ticks > 0) {
                // Days round up at 24000 ticks each: 30000 ticks gives 2 days and 1500 seconds,
                // shown as 25:00.
                int days = Mth.m_14165_((double) ticks / FactionWantedManager.TICKS_PER_DAY);
                int totalSeconds = ticks / 20;
                int m = totalSeconds / 60, s = totalSeconds % 60;

                int w = 118, h = 24;
                int x = screenW - w - 4;
                // drawnBoxCount counts only the boxes drawn, so boxes stack 27 pixels apart with no
                // gaps for factions that are not wanted.
                int y = yOffset + (drawnBoxCount * 27);

                g.m_280509_(x, y, x + w, y + h, 0xCC2B0909);
                g.m_280637_(x, y, w, h, 0xFFB71C1C);
                g.m_280480_(SKULL_ICON, x + 4, y + 4);

                Component title = Component.m_237110_("wanted.pandora.hud_title", faction.getShortTabName());
                g.m_280614_(mc.f_91062_, title, x + 24, y + 4, 0xFFFF5555, false);

                String timeStr = String.format("%d дн. (%02d:%02d)", days, m, s);
                g.m_280056_(mc.f_91062_, timeStr, x + 24, y + 14, 0xFFDDDDDD, false);
                drawnBoxCount++;
            }
        }
    }
}
