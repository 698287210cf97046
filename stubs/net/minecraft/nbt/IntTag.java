// Stand-in for the host's net.minecraft.nbt.IntTag: keeps one int value.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private IntTag(int v) { super(Tag.TAG_INT, v); }
    public static IntTag m_128679_(int v) { return new IntTag(v); }
}
