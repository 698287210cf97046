// Stand-in for the host's net.minecraftforge.common.util.INBTSerializable: keeps the save/load pair of an object stored as one tag.
package net.minecraftforge.common.util;

import net.minecraft.nbt.Tag;

public interface INBTSerializable<T extends Tag> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
