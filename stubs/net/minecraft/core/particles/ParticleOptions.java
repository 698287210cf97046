// Stand-in for the host's net.minecraft.core.particles.ParticleOptions: gives the particle's type.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
    default ParticleType<?> getType() { return m_6012_(); }
}
