// Stand-in for the host's net.minecraft.world.item.DyeColor: keeps the sixteen dye colours with their names and firework colours.
package net.minecraft.world.item;

import net.minecraft.util.StringRepresentable;

public enum DyeColor implements StringRepresentable {
    WHITE("white", 0xF0F0F0), ORANGE("orange", 0xEB8844), MAGENTA("magenta", 0xC354CD), LIGHT_BLUE("light_blue", 0x6689D3),
    YELLOW("yellow", 0xDECF2A), LIME("lime", 0x41CD34), PINK("pink", 0xD88198), GRAY("gray", 0x434343),
    LIGHT_GRAY("light_gray", 0xABABAB), CYAN("cyan", 0x287697), PURPLE("purple", 0x7B2FBE), BLUE("blue", 0x253192),
    BROWN("brown", 0x51301A), GREEN("green", 0x3B511A), RED("red", 0xB3312C), BLACK("black", 0x1E1B1B);

    /**
     * Keeps only name and firework colour; the game's dye colours also have an id and texture, map
     * and text colours.
     */
    private final String name;
    private final int fireworkColor;

    DyeColor(String name, int fireworkColor) { this.name = name; this.fireworkColor = fireworkColor; }
    public int m_41070_() { return fireworkColor; }
    @Override public String m_7912_() { return name; }
    @Override public String toString() { return name; }
}
