// Stand-in for the host's net.minecraft.core.particles.DustParticleOptions: dust particle options; the stand-in keeps neither colour nor scale.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    public DustParticleOptions(Vector3f color, float scale) { }
    @Override public ParticleType<DustParticleOptions> m_6012_() { return ParticleTypes.DUST; }
}
