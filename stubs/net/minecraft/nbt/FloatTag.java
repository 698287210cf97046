// Stand-in for the host's net.minecraft.nbt.FloatTag: keeps one float value.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private FloatTag(float v) { super(Tag.TAG_FLOAT, v); }
    public static FloatTag m_128566_(float v) { return new FloatTag(v); }
}
