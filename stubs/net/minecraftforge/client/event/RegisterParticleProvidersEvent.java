// Stand-in for Forge's net.minecraftforge.client.event.RegisterParticleProvidersEvent: mod-bus event that binds particle types to providers in the ParticleEngine; keeps what was registered.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterParticleProvidersEvent extends Event implements IModBusEvent {
    private final Map<ParticleType<?>, ParticleProvider<?>> registered = new LinkedHashMap<>();

    public RegisterParticleProvidersEvent() {}

    public Map<ParticleType<?>, ParticleProvider<?>> getRegistered() { return registered; }

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        ParticleEngine.register(type, registration);
        registered.put(type, ParticleEngine.PROVIDERS.get(type));
    }
}
