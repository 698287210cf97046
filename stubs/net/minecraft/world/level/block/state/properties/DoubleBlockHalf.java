// Stand-in for the host's net.minecraft.world.level.block.state.properties.DoubleBlockHalf: keeps the upper or lower half of a two-block-tall block.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum DoubleBlockHalf implements StringRepresentable {
    UPPER("upper"), LOWER("lower");

    private final String name;

    DoubleBlockHalf(String name) { this.name = name; }

    @Override public String m_7912_() { return name; }
    @Override public String toString() { return name; }
}
