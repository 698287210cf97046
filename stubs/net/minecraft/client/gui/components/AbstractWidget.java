// Stand-in for the host's net.minecraft.client.gui.components.AbstractWidget: keeps position, size, message, active/visible flags and mouse-click hit testing.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public int x, y;
    protected int width, height;
    private Component message;
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }

    public Component m_6035_() { return message; }
    public Component getMessage() { return m_6035_(); }
    public boolean isActive() { return f_93623_ && f_93624_; }

    /**
     * Unlike the game, a hit plays no click sound, and render below draws only the centred
     * message, no background.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!isActive() || button != 0) return false;
        if (mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height) { m_5716_(mouseX, mouseY); return true; }
        return false;
    }
    public boolean mouseClicked(double mouseX, double mouseY, int button) { return m_6375_(mouseX, mouseY, button); }
    public void m_5716_(double mouseX, double mouseY) {}

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (f_93624_) graphics.m_280653_(net.minecraft.client.Minecraft.m_91087_().f_91062_, message, x + width / 2, y + (height - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0);
    }
}
