/*
 * Draws the container screen for a SkyBarrelMenu with flat colour panels in place of a texture, a
 * frame behind every menu slot, and a vertical tap bar showing how many of 32 servings the barrel
 * holds. The menu supplies servings and liquid, which are read fresh each frame, and hovering the
 * bar shows the same amount split into bottles and glasses.
 */
package com.tallenex.Pandora.client.screen;

import com.tallenex.Pandora.block.BottleLiquid;
import com.tallenex.Pandora.blockentity.SkyBarrelBlockEntity;
import com.tallenex.Pandora.item.WineBottleItem;
import com.tallenex.Pandora.menu.SkyBarrelMenu;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class SkyBarrelScreen extends AbstractContainerScreen<SkyBarrelMenu> {

    public SkyBarrelScreen(SkyBarrelMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The 176 by 166 size is set here, before the screen is laid out, because the left and top
        // offsets used for all drawing derive from it.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        int x = this.f_97735_;
        int y = this.f_97736_;

        // Background panel
        g.m_280509_(x, y, x + f_97726_, y + f_97727_, 0xF01E1B18);
        g.m_280637_(x, y, f_97726_, f_97727_, 0xFFD4AF37);
        g.m_280637_(x + 2, y + 2, f_97726_ - 4, f_97727_ - 4, 0xFF4A4238);

        // Slots
        SkyBarrelMenu m = f_97732_;
        for (Slot slot : m.f_38839_) {
            // Frames start one pixel up and left of the slot position and are 18 wide to surround
            // the 16 pixel item; the first two slots by index get a gold frame and the rest grey.
            int sx = x + slot.f_40220_ - 1;
            int sy = y + slot.f_40221_ - 1;
            g.m_280509_(sx, sy, sx + 18, sy + 18, 0xFF2B2620);
            g.m_280637_(sx, sy, 18, 18, slot.f_40219_ < 2 ? 0xFFD4AF37 : 0xFF6E655F);
        }

        // Slot labels
        g.m_280653_(this.f_96547_, Component.m_237115_("gui.pandora.sky_barrel.slot_in"), x + 46, y + 22, 0xFFBBBBBB);
        g.m_280653_(this.f_96547_, Component.m_237115_("gui.pandora.sky_barrel.slot_out"), x + 130, y + 22, 0xFFBBBBBB);

        // Tap bar
        int barX = x + 78, barY = y + 20, barW = 20, barH = 48;
        g.m_280509_(barX - 1, barY - 1, barX + barW + 1, barY + barH + 1, 0xFF111111);
        g.m_280637_(barX - 1, barY - 1, barW + 2, barH + 2, 0xFFD4AF37);

        int servings = m.getServings();
        BottleLiquid liquid = m.getLiquid();
        if (servings > 0 && liquid != BottleLiquid.EMPTY) {
            // The fill rises from the bottom in proportion to servings out of 32: 8 servings gives
            // 0.25 times 48, a 12 pixel fill.
            float level = servings / (float) SkyBarrelBlockEntity.MAX_SERVINGS;
            int filledH = Math.round(level * barH);
            g.m_280509_(barX, barY + (barH - filledH), barX + barW, barY + barH, liquid.getGuiColor());
        }

        // Ticks
        for (int i = 1; i < 8; i++) {
            // barH / 8 is 6, so seven ticks sit 6 pixels apart, and the middle one at half
            // capacity is longer.
            int yy = barY + i * (barH / 8);
            int len = i == 4 ? 8 : 5;
            g.m_280509_(barX, yy, barX + len, yy + 1, 0x88FFFFFF);
        }

        // Liquid name under bar
        Component liquidName = servings > 0 ? liquid.getDisplayName() : BottleLiquid.EMPTY.getDisplayName();
        int labelColor = servings > 0 ? (liquid.getGuiColor() | 0xFF000000) : 0xFF888888;
        g.m_280653_(this.f_96547_, liquidName, x + 88, y + 71, labelColor);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        g.m_280653_(this.f_96547_, this.f_96539_, f_97726_ / 2, 6, 0xFFFFD54F);
        g.m_280614_(this.f_96547_, this.f_169604_, 8, f_97727_ - 94, 0xFFAAAAAA, false);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partialTick);

        this.m_280072_(g, mouseX, mouseY);
        // Tooltip for tap bar
        int barX = f_97735_ + 78, barY = f_97736_ + 20;
        // The hover test is inclusive at both ends and repeats the bar position from m_7286_, so
        // the two must change together.
        if (mouseX >= barX && mouseX <= barX + 20 && mouseY >= barY && mouseY <= barY + 48) {
            int servings = f_97732_.getServings();
            // Four servings make a bottle, so 10 servings reads as 2 bottles and 2 glasses.
            int bottles = servings / WineBottleItem.MAX_SERVINGS;
            int glasses = servings % WineBottleItem.MAX_SERVINGS;
            List<Component> tip = List.of(
                    Component.m_237110_("gui.pandora.sky_barrel.liquid_label", f_97732_.getLiquid().getDisplayName()),
                    Component.m_237110_("gui.pandora.sky_barrel.amount_label",
                            servings, SkyBarrelBlockEntity.MAX_SERVINGS, bottles, glasses)
            );
            g.m_280677_(f_96547_, tip, Optional.empty(), mouseX, mouseY);
        }
    }
}
