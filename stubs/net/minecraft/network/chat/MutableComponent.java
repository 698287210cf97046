// Stand-in for the host's net.minecraft.network.chat.MutableComponent: keeps literal or translatable contents, style and siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String literal, key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String literal, String key, Object[] args) { this.literal = literal; this.key = key; this.args = args; }
    @Override public String getContentsText() {
        if (key == null) return literal;
        String pattern = Language.getInstance().getOrDefault(key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) { out.append(c); continue; }
            char n = pattern.charAt(i + 1);
            if (n == '%') { out.append('%'); i++; continue; }
            int j = i + 1, index = -1;
            while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
            if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                index = Integer.parseInt(pattern.substring(i + 1, j)) - 1; i = j + 1;
            } else if (n == 's') { index = next++; i++; }
            else { out.append(c); continue; }
            // A missing argument prints as empty text here; the game's translation instead shows
            // the whole pattern unformatted.
            Object a = index >= 0 && index < args.length ? args[index] : "";
            out.append(a instanceof Component comp ? comp.getString() : String.valueOf(a));
        }
        return out.toString();
    }
    @Override public List<Component> m_7360_() { return siblings; }
    public MutableComponent m_6270_(Style s) { style = s; return this; }
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }
    public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }
    public MutableComponent m_130940_(ChatFormatting f) { return m_6270_(style.m_131140_(f)); }
    public MutableComponent withStyle(ChatFormatting f) { return m_130940_(f); }
    public MutableComponent m_130944_(ChatFormatting... fs) { for (ChatFormatting f : fs) m_130940_(f); return this; }
    public MutableComponent withStyle(ChatFormatting... fs) { return m_130944_(fs); }
    @Override public MutableComponent m_6879_() { return new MutableComponent(literal, key, args); }
    @Override public MutableComponent m_6881_() {
        MutableComponent c = m_6879_(); c.style = style; c.siblings.addAll(siblings); return c;
    }
    @Override public String toString() { return getString(); }
}
