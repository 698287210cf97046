// Stand-in for the host's net.minecraft.client.gui.GuiGraphics: draws nothing; records every text, tooltip and fill colour it is asked to draw in public lists.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public record DrawnText(String text, int x, int y, int color) {}

    public final List<DrawnText> drawnStrings = new ArrayList<>();
    public final List<String> tooltips = new ArrayList<>();
    public final List<Integer> fillColors = new ArrayList<>();
    public int blits;

    public GuiGraphics(Minecraft minecraft) { }

    public static String textOf(FormattedCharSequence seq) {
        StringBuilder sb = new StringBuilder();
        seq.accept((index, style, codePoint) -> { sb.appendCodePoint(codePoint); return true; });
        return sb.toString();
    }

    public List<String> texts() { List<String> l = new ArrayList<>(); for (DrawnText t : drawnStrings) l.add(t.text()); return l; }

    private int record(Font font, String text, int x, int y, int color) {
        drawnStrings.add(new DrawnText(text, x, y, color));
        return x + font.m_92895_(text);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { return record(font, text, x, y, color); }
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { return record(font, text.getString(), x, y, color); }
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) { return record(font, textOf(text), x, y, color); }
    public void m_280137_(Font font, String text, int x, int y, int color) { record(font, text, x - font.m_92895_(text) / 2, y, color); }
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        String s = text.getString();
        record(font, s, x - font.m_92895_(s) / 2, y, color);
    }
    /**
     * Tooltip position and image are ignored; only the line texts are kept.
     */
    public void m_280677_(Font font, List<Component> lines, Optional<?> image, int x, int y) {
        for (Component c : lines) tooltips.add(c.getString());
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { fillColors.add(color); }
    /**
     * The game draws an outline here; this does nothing.
     */
    public void m_280637_(int x, int y, int width, int height, int color) { }
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { blits++; }
    /**
     * Item icons are dropped, not drawn.
     */
    public void m_280480_(ItemStack stack, int x, int y) { }
}
