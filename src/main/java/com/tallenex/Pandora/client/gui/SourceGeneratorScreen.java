/*
 * Draws a container screen from one texture. The background pass centers the full panel and, while
 * the menu reports crafting, overlays a progress strip cut from the texture's right side. The main
 * render pass wraps the superclass rendering between m_280273_ and m_280072_, and setup recenters
 * f_97728_ from the measured width of f_96539_.
 */
package com.tallenex.Pandora.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.tallenex.Pandora.world.inventory.SourceGeneratorMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class SourceGeneratorScreen extends AbstractContainerScreen<SourceGeneratorMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("pandora", "textures/gui/source_generator_gui.png");

    public SourceGeneratorScreen(SourceGeneratorMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float pPartialTick, int pMouseX, int pMouseY) {
        // The shader, an opaque white tint and texture slot 0 are set before any blit, so colour
        // state left by earlier drawing doesn't tint the panel.
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.setShaderTexture(0, TEXTURE);

        // Each offset is half the gap between the outer and inner sizes; for f_96543_ 400 and
        // f_97726_ 176, x is 112.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        graphics.m_280218_(TEXTURE, x, y, 0, 0, f_97726_, f_97727_);

        if (f_97732_.isBurning()) {
            // flameHeight sets the strip height: the blit copies flameHeight+1 rows from v
            // 13-flameHeight at u 176 and keeps the bottom row at y+49, so flameHeight 5 copies rows
            // 8 to 13 to y+44.
            int flameHeight = f_97732_.getScaledFlameHeight();

            // Progress indicator fills upward from the bottom as flameHeight grows
            graphics.m_280218_(TEXTURE, x + 56, y + 36 + 13 - flameHeight, 176, 13 - flameHeight, 14, flameHeight + 1);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int pMouseX, int pMouseY, float pPartialTick) {
        // m_280273_ runs first and m_280072_ last, so the first lies beneath the superclass output
        // and the second is drawn over it.
        m_280273_(graphics);
        super.m_88315_(graphics, pMouseX, pMouseY, pPartialTick);
        m_280072_(graphics, pMouseX, pMouseY);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // After the superclass setup, f_97728_ becomes half of f_97726_ minus the width f_96547_
        // measures for f_96539_; 176 and 60 give 58.
        f_97728_ = (f_97726_ - f_96547_.m_92852_(f_96539_)) / 2;
    }
}
