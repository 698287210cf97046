// Stand-in for the host's net.minecraft.client.gui.screens.Screen: keeps title, size, font, its widgets, init/tick/render/click/scroll/close.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    protected final List<AbstractWidget> renderables = new ArrayList<>();

    protected Screen(Component title) { this.f_96539_ = title; }

    public List<AbstractWidget> children() { return renderables; }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_169413_();
        init();
    }
    public void init() { m_7856_(); }
    protected void m_7856_() {}

    protected <T extends AbstractWidget> T m_142416_(T widget) { renderables.add(widget); return widget; }
    protected void m_169413_() { renderables.clear(); }

    public void tick() { m_86600_(); }
    public void m_86600_() {}

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { m_88315_(graphics, mouseX, mouseY, partialTick); }
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : new ArrayList<>(renderables)) w.render(graphics, mouseX, mouseY, partialTick);
    }
    public void m_280273_(GuiGraphics graphics) { graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    public boolean mouseClicked(double mouseX, double mouseY, int button) { return m_6375_(mouseX, mouseY, button); }
    /**
     * The game also focuses the clicked child and starts a drag; here the first widget taking the
     * click just ends the loop.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget w : new ArrayList<>(renderables)) if (w.mouseClicked(mouseX, mouseY, button)) return true;
        return false;
    }
    /**
     * The game hands scrolling to the widget under the mouse; this stub always returns false.
     */
    public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }

    public void m_7379_() { f_96541_.m_91152_(null); }
    public void m_7861_() {}
    public boolean m_7043_() { return true; }
}
