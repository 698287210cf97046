// Stand-in for the host's net.minecraft.nbt.ShortTag: keeps one short value.
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private ShortTag(short v) { super(Tag.TAG_SHORT, v); }
    public static ShortTag m_129258_(short v) { return new ShortTag(v); }
}
