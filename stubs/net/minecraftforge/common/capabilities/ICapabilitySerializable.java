// Stand-in for the host's net.minecraftforge.common.capabilities.ICapabilitySerializable: keeps the provider that saves and loads its capability data as one tag.
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.Tag;
import net.minecraftforge.common.util.INBTSerializable;

public interface ICapabilitySerializable<T extends Tag> extends ICapabilityProvider, INBTSerializable<T> {
}
