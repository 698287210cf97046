// Stand-in for the host's net.minecraft.nbt.ByteTag: keeps one byte value.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private ByteTag(byte v) { super(Tag.TAG_BYTE, v); }
    public static ByteTag m_128266_(byte v) { return new ByteTag(v); }
}
