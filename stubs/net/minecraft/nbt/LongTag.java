// Stand-in for the host's net.minecraft.nbt.LongTag: keeps one long value.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private LongTag(long v) { super(Tag.TAG_LONG, v); }
    public static LongTag m_128882_(long v) { return new LongTag(v); }
}
