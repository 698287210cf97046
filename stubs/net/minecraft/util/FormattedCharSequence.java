// Stand-in for the host's net.minecraft.util.FormattedCharSequence: keeps a styled run of code points fed to a sink.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
    boolean m_13731_(FormattedCharSink sink);
    default boolean accept(FormattedCharSink sink) { return m_13731_(sink); }
    static FormattedCharSequence forward(String text, Style style) {
        return sink -> {
            for (int i = 0, n = 0; i < text.length(); i += Character.charCount(text.codePointAt(i)), n++)
                if (!sink.m_6411_(n, style, text.codePointAt(i))) return false;
            return true;
        };
    }
}
