// Stand-in for the host's net.minecraft.network.chat.FormattedText: keeps the plain-text view of formatted text.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
