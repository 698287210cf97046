/*
 * Attaches one PlayerLanguageData to a player as the LANGUAGE_CAP capability and saves it with the
 * player as NBT, one string list of learned words per faction.
 */
package com.tallenex.Pandora.language;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerLanguageProvider implements ICapabilitySerializable<CompoundTag> {
    public static final Capability<ILanguageCapability> LANGUAGE_CAP = CapabilityManager.get(new CapabilityToken<>() {});

    private final PlayerLanguageData data = new PlayerLanguageData();
    private final LazyOptional<ILanguageCapability> optional = LazyOptional.of(() -> data);

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        return LANGUAGE_CAP.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        return data.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        data.deserializeNBT(nbt);
    }
}
