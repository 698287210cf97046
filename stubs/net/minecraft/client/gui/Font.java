// Stand-in for the host's net.minecraft.client.gui.Font: keeps a plain text measure (6 pixels per character) and word wrapping.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public static final int CHAR_WIDTH = 6;

    /**
     * Each code point counts 6 pixels here, unlike the game's glyph widths; wrapping drops styles
     * and, unlike the game, never breaks overlong words.
     */
    public int m_92895_(String text) { return text == null ? 0 : text.codePointCount(0, text.length()) * CHAR_WIDTH; }
    public int m_92852_(FormattedText text) { return m_92895_(text.getString()); }

    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                String next = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && m_92895_(next) > maxWidth) {
                    lines.add(FormattedCharSequence.forward(line.toString(), Style.f_131099_));
                    line = new StringBuilder(word);
                } else {
                    line = new StringBuilder(next);
                }
            }
            lines.add(FormattedCharSequence.forward(line.toString(), Style.f_131099_));
        }
        return lines;
    }
}
