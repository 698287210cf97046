/*
 * Runs only on the client, on the mod bus. It binds each of the four PandoraParticles types to its
 * Provider constructor, which receives that type's sprite set.
 */
package com.tallenex.Pandora.particle.client;

import com.tallenex.Pandora.particle.PandoraParticles;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pandora", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientParticleRegister {

    @SubscribeEvent
    public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
        // get() here requires that PandoraParticles.register has already put the types into the
        // registry.
        event.registerSpriteSet(PandoraParticles.DUST_MOTE.get(), DustMoteParticle.Provider::new);
        event.registerSpriteSet(PandoraParticles.LIGHT_MOTE.get(), LightMoteParticle.Provider::new);
        event.registerSpriteSet(PandoraParticles.MOSS_MOTE.get(), MossMoteParticle.Provider::new);
        event.registerSpriteSet(PandoraParticles.AZURE_POLLEN.get(), AzurePollenParticle.Provider::new);
    }
}
