// Stand-in for the host's net.minecraft.world.level.saveddata.SavedData: keeps the dirty flag and the save hook of data kept per level.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean dirty;

    public abstract CompoundTag m_7176_(CompoundTag tag);
    public CompoundTag save(CompoundTag tag) { return m_7176_(tag); }
    public void setDirty(boolean dirty) { this.dirty = dirty; }
    public void setDirty() { setDirty(true); }
    public void m_77762_() { setDirty(); }
    public boolean isDirty() { return dirty; }
}
