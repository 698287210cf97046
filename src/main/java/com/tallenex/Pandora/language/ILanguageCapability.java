/*
 * Per-player record of learned words for each faction, with progress and tier derived from it,
 * plus NBT save, load and copying from another instance.
 */
package com.tallenex.Pandora.language;

import java.util.Set;

import net.minecraft.nbt.CompoundTag;

public interface ILanguageCapability {
    boolean learnWord(FactionType faction, String wordKey);
    boolean hasWord(FactionType faction, String wordKey);
    Set<String> getLearnedWords(FactionType faction);
    int getProgressPercentage(FactionType faction);
    int getLanguageTier(FactionType faction);
    CompoundTag serializeNBT();
    void deserializeNBT(CompoundTag nbt);
    void copyFrom(ILanguageCapability other);
}
