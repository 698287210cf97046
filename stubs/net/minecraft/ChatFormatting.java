// Stand-in for the host's net.minecraft.ChatFormatting: keeps the text colours and formats with their codes.
package net.minecraft;

/**
 * Only some of the game's colours and formats are listed; BLACK and BLUE, among others, are
 * absent.
 */
public enum ChatFormatting {
    DARK_RED('4', 0xAA0000), GOLD('6', 0xFFAA00), GRAY('7', 0xAAAAAA),
    DARK_GRAY('8', 0x555555), GREEN('a', 0x55FF55), AQUA('b', 0x55FFFF),
    RED('c', 0xFF5555), YELLOW('e', 0xFFFF55), WHITE('f', 0xFFFFFF),
    OBFUSCATED('k', null), BOLD('l', null), STRIKETHROUGH('m', null), UNDERLINE('n', null), ITALIC('o', null), RESET('r', null);

    private final char code;
    private final Integer color;

    ChatFormatting(char code, Integer color) { this.code = code; this.color = color; }
    public Integer m_126665_() { return color; }
    public boolean m_126664_() { return color != null; }
    @Override public String toString() { return "\u00a7" + code; }
}
