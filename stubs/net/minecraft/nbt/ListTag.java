// Stand-in for the host's net.minecraft.nbt.ListTag: keeps an ordered list of tags of one type.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type = TAG_END;

    public ListTag() {}
    @Override public byte m_7060_() { return TAG_LIST; }
    public int m_7264_() { return type; }
    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public Tag set(int i, Tag t) { check(t); return list.set(i, t); }
    @Override public void add(int i, Tag t) { check(t); list.add(i, t); }
    /**
     * Emptying the list keeps its element type here; the game's ListTag resets it, so other types
     * fit again.
     */
    @Override public Tag remove(int i) { return list.remove(i); }
    private void check(Tag t) {
        if (type == TAG_END) type = t.m_7060_();
        else if (type != t.m_7060_()) throw new UnsupportedOperationException("Trying to add tag of type " + t.m_7060_() + " to list of " + type);
    }
    public CompoundTag m_128728_(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public CompoundTag getCompound(int i) { return m_128728_(i); }
    public String m_128778_(int i) { return i < size() ? get(i).m_7916_() : ""; }
    /**
     * Accepts any numeric tag, where the game's version gives 0 for all but FloatTag.
     */
    public float m_128775_(int i) { return i < size() && get(i) instanceof NumericTag n ? n.m_7057_() : 0; }
    public double m_128772_(int i) { return i < size() && get(i) instanceof NumericTag n ? n.m_7061_() : 0; }
    @Override public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.m_6426_());
        return copy;
    }
    @Override public String m_7916_() { return list.toString(); }
    @Override public void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? TAG_END : type);
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }
}
