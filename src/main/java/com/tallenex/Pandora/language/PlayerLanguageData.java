/*
 * Stores learned words per faction as lowercase strings, in an EnumMap pre-filled with an empty
 * set for each faction, so lookups never miss. Progress is the learned count over
 * PandoraWordRegistry's total for that faction, and the tier is bucketed from that percentage. NBT
 * save and load write one string list per faction id.
 */
package com.tallenex.Pandora.language;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;

public class PlayerLanguageData implements ILanguageCapability {
    private final Map<FactionType, Set<String>> learnedWords = new EnumMap<>(FactionType.class);

    public PlayerLanguageData() {
        for (FactionType faction : FactionType.values()) {
            learnedWords.put(faction, new HashSet<>());
        }
    }

    @Override
    public boolean learnWord(FactionType faction, String wordKey) {
        // Lowercasing makes "Gate" and "gate" one word. Returns false when the word was already
        // known.
        return learnedWords.get(faction).add(wordKey.toLowerCase(Locale.ROOT));
    }

    @Override
    public boolean hasWord(FactionType faction, String wordKey) {
        return learnedWords.get(faction).contains(wordKey.toLowerCase(Locale.ROOT));
    }

    @Override
    public Set<String> getLearnedWords(FactionType faction) {
        // Returns a read-only view, so it reflects words learned later, but callers cannot add
        // through it.
        return Collections.unmodifiableSet(learnedWords.get(faction));
    }

    @Override
    public int getProgressPercentage(FactionType faction) {
        int learned = learnedWords.get(faction).size();
        int total = PandoraWordRegistry.getTotalWordCount(faction);
        // For example, 7 of 30 words is 23.3%, which rounds to 23. The result is capped at 100.
        return Math.min(100, (int) Math.round((learned * 100.0) / total));
    }

    @Override
    public int getLanguageTier(FactionType faction) {
        int pct = getProgressPercentage(faction);
        // Tiers run 0% → 0, 1 to 24 → 1, 25 to 49 → 2, 50 to 74 → 3, 75 to 94 → 4, 95 and up → 5.
        // One word out of 300 rounds to 0% and so still gives tier 0.
        if (pct == 0) return 0;
        if (pct < 25) return 1;
        if (pct < 50) return 2;
        if (pct < 75) return 3;
        if (pct < 95) return 4;
        return 5;
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        for (FactionType faction : FactionType.values()) {
            ListTag list = new ListTag();
            for (String word : learnedWords.get(faction)) {
                list.add(StringTag.m_129297_(word));
            }
            tag.m_128365_(faction.m_7912_(), list);
        }
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        for (FactionType faction : FactionType.values()) {
            Set<String> set = learnedWords.get(faction);
            // Clearing first makes loading replace the existing words rather than merge with them.
            // A faction absent from the tag ends up with no words.
            set.clear();
            // 9 — тип NBT-списка, 8 — тип строки
            if (nbt.m_128425_(faction.m_7912_(), 9)) {
                ListTag list = nbt.m_128437_(faction.m_7912_(), 8);
                for (int i = 0; i < list.size(); i++) {
                    set.add(list.m_128778_(i));
                }
            }
        }
    }

    @Override
    public void copyFrom(ILanguageCapability other) {
        // The NBT round trip copies the other player's sets instead of sharing them, and replaces
        // all words held here.
        deserializeNBT(other.serializeNBT());
    }
}
