/*
 * Renders a document template for a player according to their language tier with that faction.
 * Bracketed words are revealed only when learned, and the surrounding text is passed through with
 * section-sign formatting codes.
 */
package com.tallenex.Pandora.language;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;

public class LanguageTranslator {
    private static final Pattern WORD_TOKEN_PATTERN = Pattern.compile("\\[([^\\]]+)\\]");

    public static void init() {
    }

    public static Component translateDocumentText(String rawTemplate, FactionType faction, ILanguageCapability cap) {
        int tier = cap.getLanguageTier(faction);

        // With no knowledge at all, the brackets are stripped and the whole text gets one fixed
        // style prefix.
        if (tier == 0) {
            return Component.m_237113_("\u00a78\u00a7k" + rawTemplate.replace("[", "").replace("]", ""));
        }

        StringBuilder sb = new StringBuilder(rawTemplate.length() + 32);
        Matcher matcher = WORD_TOKEN_PATTERN.matcher(rawTemplate);

        int lastEnd = 0;
        while (matcher.find()) {
            if (matcher.start() > lastEnd) {
                // Plain text lying between bracket tokens is copied as it is, after a style code.
                sb.append("\u00a7f").append(rawTemplate, lastEnd, matcher.start());
            }

            // The key is lowercased to match how learned words are stored, but the display keeps
            // the template's original casing. For example, "The [Gate] opens" with gate learned
            // gives §fThe §6[Gate]§f§f opens.
            String wordKey = matcher.group(1).toLowerCase(Locale.ROOT);
            if (cap.hasWord(faction, wordKey)) {
                sb.append("\u00a76[").append(matcher.group(1)).append("]\u00a7f");
            } else {
                sb.append("\u00a7c[???]\u00a7f");
            }
            lastEnd = matcher.end();
        }

        if (lastEnd < rawTemplate.length()) {
            sb.append("\u00a7f").append(rawTemplate.substring(lastEnd));
        }

        return Component.m_237113_(sb.toString());
    }
}
