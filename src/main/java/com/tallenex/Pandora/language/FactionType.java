/*
 * Defines five factions, each tied to a band of world height, with an id, a display name, a
 * particle colour, a texture number and a palette of clothing colours. getByHeight maps a Y level
 * to a faction, and byId turns a stored or typed id back into a constant. The id serves as the
 * StringRepresentable name and as the suffix of the faction's translation keys.
 */
package com.tallenex.Pandora.language;

import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

public enum FactionType implements StringRepresentable {
    DEEP_DWELLERS("deep_dwellers", "Глубинники", -64, 84, 0x1E6091, 1, new int[]{0x1B3B5A, 0x16535B, 0x2B303A, 0x246A73}),
    JUMPERS("jumpers", "Прыгуны", 85, 159, 0x52B788, 2, new int[]{0x4F772D, 0x6F4E37, 0x7D6B91, 0x588157}),
    GEOLOGISTS("geologists", "Геологи", 160, 224, 0xD9ED92, 3, new int[]{0xCC7722, 0xD2B48C, 0xA44A3F, 0x5C4033, 0x8A795D}),
    ENGINEERS("engineers", "Красные Инженеры", 225, 269, 0xE63946, 4, new int[]{0x8B3A2B, 0x6E1E2A, 0x3D4043, 0x9E2A2B}),
    SKY_CITIZENS("sky_citizens", "Небожители", 270, 320, 0x90E0EF, 5, new int[]{0xF4F6F8, 0x89C2D9, 0xEAE0C8, 0xE9C46A});

    private final String id;
    private final String displayName;
    private final int minY;
    private final int maxY;
    private final int particleColor;
    private final int textureId;
    private final int[] clothesPalette;

    FactionType(String id, String displayName, int minY, int maxY, int particleColor, int textureId, int[] clothesPalette) {
        this.id = id;
        this.displayName = displayName;
        this.minY = minY;
        this.maxY = maxY;
        this.particleColor = particleColor;
        this.textureId = textureId;
        this.clothesPalette = clothesPalette;
    }

    @Override public String m_7912_() { return id; }
    public String getDisplayName() { return displayName; }
    public int getParticleColor() { return particleColor; }
    public int getTextureId() { return textureId; }

    public int getRandomColor(RandomSource random) {
        // Each call draws one palette entry at random, so two mobs of the same faction can wear
        // different colours.
        return clothesPalette[random.m_188503_(clothesPalette.length)];
    }

    public Component getTranslatedName() {
        return Component.m_237115_("faction.pandora." + id);
    }

    public Component getShortTabName() {
        return Component.m_237115_("faction.pandora.tab." + id);
    }

    public static FactionType getByHeight(int y) {
        // Checks run from the top band down, using the same lower bounds as the minY values. For
        // example, y 300 gives SKY_CITIZENS, and anything under 85, even below -64, gives
        // DEEP_DWELLERS. maxY is never consulted.
        if (y >= 270) return SKY_CITIZENS;
        if (y >= 225) return ENGINEERS;
        if (y >= 160) return GEOLOGISTS;
        if (y >= 85) return JUMPERS;
        return DEEP_DWELLERS;
    }

    public static FactionType byId(String id) {
        for (FactionType type : values()) {
            // Matching ignores case, so "Jumpers" finds JUMPERS.
            if (type.id.equalsIgnoreCase(id)) return type;
        }
        // Any id that matches nothing, null included, falls back to ENGINEERS.
        return ENGINEERS;
    }
}
