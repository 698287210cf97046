// Stand-in for the host's net.minecraft.util.FormattedCharSink: keeps the per-code-point callback.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSink {
    boolean m_6411_(int position, Style style, int codePoint);
}
