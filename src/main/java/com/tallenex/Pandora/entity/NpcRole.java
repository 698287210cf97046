/*
 * Defines four NPC roles, each with a lowercase id that is its string form, the suffix of its
 * translation key and the key that byId matches against, while getRandomRole picks one by weighted
 * roll.
 */
package com.tallenex.Pandora.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

public enum NpcRole implements StringRepresentable {
    PEASANT("peasant"),
    WORKER("worker"),
    GUARD("guard"),
    ARCHIVIST("archivist");

    private final String id;

    NpcRole(String id) {
        this.id = id;
    }

    @Override
    public String m_7912_() {
        return this.id;
    }

    public Component getTranslatedName() {
        return Component.m_237115_("role.pandora." + this.id);
    }

    /**
     * Matching ignores case, so "GUARD" finds GUARD; an unknown or null id matches nothing and
     * falls back to PEASANT instead of failing.
     */
    public static NpcRole byId(String id) {
        for (NpcRole role : values()) {
            if (role.id.equalsIgnoreCase(id)) return role;
        }
        return PEASANT; // Default fallback
    }

    public static NpcRole getRandomRole(RandomSource random) {
        // Cumulative bounds split the 0 to 99 roll, so a roll of 70 passes 35 and 65 but not 85
        // and returns GUARD.
        int roll = random.m_188503_(100);
        if (roll < 35) return PEASANT;      // 35%
        if (roll < 65) return WORKER;       // 30%
        if (roll < 85) return GUARD;        // 20%
        return ARCHIVIST;                   // 15%
    }
}
