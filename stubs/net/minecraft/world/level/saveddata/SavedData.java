// Stand-in for the host's net.minecraft.world.level.saveddata.SavedData: data kept per level, with its save hook; the stand-in writes nothing to disk, so marking it dirty does nothing.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    public abstract CompoundTag m_7176_(CompoundTag tag);
    public void m_77762_() { }
}
