// Stand-in for the host's net.minecraft.core.particles.ParticleType: keeps the override-limiter flag; its id comes from the registry.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;

    protected ParticleType(boolean overrideLimiter) { this.overrideLimiter = overrideLimiter; }
    String id() { ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.m_7981_(this); return String.valueOf(id); }
}
