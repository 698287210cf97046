// Stand-in for the host's net.minecraft.core.particles.ParticleType: a particle type; its id comes from the registry.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) { }
}
