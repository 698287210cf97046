/*
 * Declares four particle types in a deferred register under the "pandora" namespace. register must
 * hand PARTICLES to the mod event bus before any RegistryObject.get() call, such as those in
 * ClientParticleRegister.
 */
package com.tallenex.Pandora.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PandoraParticles {

    /**
     * The suppliers passed below run only when this register fires on the bus, not when the class
     * loads.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "pandora");

    public static final RegistryObject<SimpleParticleType> DUST_MOTE =
            PARTICLES.register("dust_mote", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> LIGHT_MOTE =
            PARTICLES.register("light_mote", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> MOSS_MOTE =
            PARTICLES.register("moss_mote", () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> AZURE_POLLEN =
            PARTICLES.register("azure_pollen", () -> new SimpleParticleType(true));

    /**
     * Without this call none of the four entries is created, and get() on them cannot resolve.
     */
    public static void register(IEventBus eventBus) {
        PARTICLES.register(eventBus);
    }
}
