/*
 * Holds the resource keys for the mod's dimension and for its dimension type, both in the pandora
 * namespace.
 */
package com.tallenex.Pandora.dimension;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

public class ModDimensions {public static final ResourceKey<Level> PANDORA_DIM_KEY =
        ResourceKey.m_135785_(Registries.f_256858_,
                new ResourceLocation("pandora", "pandora"));

    public static final ResourceKey<DimensionType> PANDORA_DIM_TYPE =
            ResourceKey.m_135785_(Registries.f_256787_,
                    new ResourceLocation("pandora", "pandora_type"));

    /**
     * Only prints a line. Calling it loads this class, which creates both static keys.
     */
    public static void register() {
        System.out.println("Registering Dimensions for pandora");
    }
}
