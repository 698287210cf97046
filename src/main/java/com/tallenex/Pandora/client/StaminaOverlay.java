/*
 * Draws a stamina bar for the Active Elytra in the same screen area as the experience bar, right
 * after that overlay renders. It shows only while an ActiveElytraItem is in the chest slot. The
 * value is read from the player's persistent data under ActiveElytraStamina and counts as full
 * when the key is absent.
 */
package com.tallenex.Pandora.client;

import com.tallenex.Pandora.event.ActiveElytraHandler;
import com.tallenex.Pandora.item.ActiveElytraItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pandora", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class StaminaOverlay {

    private static final ResourceLocation GUI_ICONS = new ResourceLocation("minecraft", "textures/gui/icons.png");

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        // Solo se dibuja tras la barra de experiencia
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.EXPERIENCE_BAR.id())) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null) return;

        if (!(player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof ActiveElytraItem)) {
            return;
        }

        // Stamina is treated as out of 100; with no stored value the bar shows full.
        float stamina = player.getPersistentData().m_128441_("ActiveElytraStamina") ?
                player.getPersistentData().m_128457_("ActiveElytraStamina") : ActiveElytraHandler.MAX_STAMINA;
        float maxStamina = ActiveElytraHandler.MAX_STAMINA;

        int screenWidth = event.getWindow().m_85445_();
        int screenHeight = event.getWindow().m_85446_();

        // Centres a 182-pixel-wide bar: x is half the screen width minus 91, and y is 32 pixels
        // above the bottom.
        int x = (screenWidth / 2) - 91;
        int y = screenHeight - 32;

        GuiGraphics guiGraphics = event.getGuiGraphics();

        // Draws the empty background strip from row 84 of the icon sheet, then the filled strip
        // from row 89 over it.
        guiGraphics.m_280218_(GUI_ICONS, x, y, 0, 84, 182, 5);

        // Fill width scales with stamina: 50 gives 91 pixels, and a value of 0 or less draws no
        // fill.
        int activeWidth = (int) ((stamina / maxStamina) * 182.0f);
        if (activeWidth > 0) {
            guiGraphics.m_280218_(GUI_ICONS, x, y, 0, 89, activeWidth, 5);

        }
    }
}
