// Stand-in for the host's net.minecraft.core.particles.ParticleOptions: keeps the particle's type and its text form.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
    default ParticleType<?> getType() { return m_6012_(); }
    String m_5942_();
    default String writeToString() { return m_5942_(); }
}
