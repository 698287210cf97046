/*
 * Lists the liquids a bottle can hold, each with its serialized name, translation key and GUI
 * color, with ordinal lookups falling back to EMPTY.
 */
package com.tallenex.Pandora.block;

import net.minecraft.network.chat.Component;
import net.minecraft.util.StringRepresentable;

public enum BottleLiquid implements StringRepresentable {
    /**
     * Constant order matters: byOrdinal maps integers back by position, so reordering or inserting
     * constants changes what existing ordinals resolve to.
     */
    EMPTY ("empty", "liquid.pandora.empty", 0xFF555555),
    WINE  ("wine",  "liquid.pandora.wine",  0xFF9B1B47),
    WATER ("water", "liquid.pandora.water", 0xFF2B65EC),
    ALE   ("ale",   "liquid.pandora.ale",   0xFFE67E22),
    STOUT ("stout", "liquid.pandora.stout", 0xFF4A2F1D),
    CIDER ("cider", "liquid.pandora.cider", 0xFF9CCC65),
    NECTAR("nectar","liquid.pandora.nectar", 0xFF00E5FF);

    private final String name;
    private final String translationKey;
    private final int guiColor;

    BottleLiquid(String name, String translationKey, int guiColor) {
        this.name = name;
        this.translationKey = translationKey;
        this.guiColor = guiColor;
    }

    @Override
    public String m_7912_() {
        return name;
    }

    public Component getDisplayName() {
        return Component.m_237115_(translationKey);
    }

    public int getGuiColor() {
        return guiColor;
    }

    public static BottleLiquid byOrdinal(int ord) {
        BottleLiquid[] vals = BottleLiquid.values();
        // Out-of-range input such as -1 or 7 returns EMPTY instead of throwing, while 1 returns
        // WINE.
        return (ord >= 0 && ord < vals.length) ? vals[ord] : EMPTY;
    }
}
