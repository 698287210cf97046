/*
 * Holds, for each faction, the words a player can learn: the bracketed words of that faction's NPC
 * lines in PandoraFactionNpcEntity, which the document texts use too. Each word keeps its
 * lower-case key, the form shown in the lexicon and a tier from 1 to 4: the suspicious greeting and
 * the peasants' lines give tier 1, the workers' 2, the guards' 3 and the archivists' 4. The tables
 * are built in code, so client and server hold the same data.
 */
package com.tallenex.Pandora.language;

import com.tallenex.Pandora.PandoraMod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;

public class PandoraWordRegistry {
    public record WordEntry(String key, String displayWord, int tier) {
    }

    private static final Map<FactionType, List<WordEntry>> WORDS = new EnumMap<>(FactionType.class);

    static {
        add(FactionType.DEEP_DWELLERS, 1, "тень", "корень", "вода", "резонанс", "глубина", "био-матрица", "жизнь");
        add(FactionType.DEEP_DWELLERS, 2, "темнота");
        add(FactionType.DEEP_DWELLERS, 3, "цилиндр", "граница");
        add(FactionType.DEEP_DWELLERS, 4, "инкубатор", "гармония");

        add(FactionType.JUMPERS, 1, "ноги", "баланс", "траектория", "падение", "ушиб", "батут", "амортизатор");
        add(FactionType.JUMPERS, 2, "гриб", "мякоть");
        add(FactionType.JUMPERS, 3, "инерция");
        add(FactionType.JUMPERS, 4, "гигантский_мицелий", "великий_подброс");

        add(FactionType.GEOLOGISTS, 1, "пласт", "трещина", "оползень", "карст", "прочность");
        add(FactionType.GEOLOGISTS, 2, "скала");
        add(FactionType.GEOLOGISTS, 3, "эхо-зонд");
        add(FactionType.GEOLOGISTS, 4, "тектонический_шов", "ядро_острова");

        add(FactionType.ENGINEERS, 1, "стена", "закон", "грязь", "ток", "ремонт", "дом", "брат", "автоматика");
        add(FactionType.ENGINEERS, 2, "высота", "металл", "изоляция");
        add(FactionType.ENGINEERS, 3, "затвор");
        add(FactionType.ENGINEERS, 4, "ошибка", "резонанс");

        add(FactionType.SKY_CITIZENS, 1, "низ", "грязь", "превосходство", "высь", "чистота", "горизонт", "перо", "ветер");
        add(FactionType.SKY_CITIZENS, 2, "облако");
        add(FactionType.SKY_CITIZENS, 3, "стеклянный_окуляр");
        add(FactionType.SKY_CITIZENS, 4, "шпиль", "поток_эфира");
    }

    private static void add(FactionType faction, int tier, String... words) {
        List<WordEntry> list = WORDS.computeIfAbsent(faction, f -> new ArrayList<>());
        for (String word : words) {
            list.add(new WordEntry(word.toLowerCase(Locale.ROOT), word, tier));
        }
    }

    public static void init() {
        WORDS.forEach((faction, words) -> PandoraMod.LOGGER.info("Pandora words of {}: {}", faction.m_7912_(), words.size()));
    }

    public static int getTotalWordCount(FactionType faction) {
        return WORDS.get(faction).size();
    }

    public static List<WordEntry> getWordsForFaction(FactionType faction) {
        return Collections.unmodifiableList(WORDS.get(faction));
    }

    /**
     * A word of the faction that is not in learned, picked with random, as its key; empty once
     * every word is known.
     */
    public static Optional<String> getRandomUnlearnedWord(FactionType faction, Set<String> learned, RandomSource random) {
        List<String> candidates = new ArrayList<>();
        for (WordEntry entry : WORDS.get(faction)) {
            if (!learned.contains(entry.key())) {
                candidates.add(entry.key());
            }
        }
        if (candidates.isEmpty()) return Optional.empty();
        return Optional.of(candidates.get(random.m_188503_(candidates.size())));
    }

    public static String getTierName(FactionType faction, int tier) {
        return Component.m_237115_("gui.pandora.lexicon.tier." + tier).getString();
    }
}
