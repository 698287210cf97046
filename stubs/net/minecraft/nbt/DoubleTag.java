// Stand-in for the host's net.minecraft.nbt.DoubleTag: keeps one double value.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private DoubleTag(double v) { super(Tag.TAG_DOUBLE, v); }
    public static DoubleTag m_128500_(double v) { return new DoubleTag(v); }
}
