/*
 * Registers client-side particle rendering. When Forge fires the particle-provider event on the
 * mod bus, each of the three mod particle types is paired with its particle class's provider
 * factory, so the game can draw those particles using their sprite sets.
 */
package com.tallenex.Pandora.client;

import com.tallenex.Pandora.particle.PandoraParticles;
import com.tallenex.Pandora.particle.client.DustMoteParticle;
import com.tallenex.Pandora.particle.client.LightMoteParticle;
import com.tallenex.Pandora.particle.client.MossMoteParticle;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribed only for the client distribution, so these registrations happen only on the client
 * side.
 */
@Mod.EventBusSubscriber(modid = "pandora", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class PandoraClientSetup {

    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        SimpleParticleType dustType = PandoraParticles.DUST_MOTE.get();
        SimpleParticleType lightType = PandoraParticles.LIGHT_MOTE.get();
        SimpleParticleType mossType = PandoraParticles.MOSS_MOTE.get();

        // Each factory is given the sprite set loaded for its particle type.
        event.registerSpriteSet(dustType, DustMoteParticle.Provider::new);
        event.registerSpriteSet(lightType, LightMoteParticle.Provider::new);
        event.registerSpriteSet(mossType, MossMoteParticle.Provider::new);

    }
}
