/*
 * Registers the Pandora chunk generator codec under the "pandora" namespace through a deferred
 * register. The register only takes effect once register(eventBus) attaches it to the mod event
 * bus.
 */
package com.tallenex.Pandora.world.gen;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class PandoraWorldGen {
    public static final DeferredRegister<Codec<? extends ChunkGenerator>> CHUNK_GENERATORS =
            DeferredRegister.create(Registries.f_256783_, "pandora");

    /**
     * The supplier returns the static PandoraChunkGenerator.CODEC field, so this registry entry
     * holds that same codec object.
     */
    public static final RegistryObject<Codec<PandoraChunkGenerator>> PANDORA_GENERATOR =
            CHUNK_GENERATORS.register("pandora_generator", () -> PandoraChunkGenerator.CODEC);

    public static void register(IEventBus eventBus) {
        CHUNK_GENERATORS.register(eventBus);
    }
}
