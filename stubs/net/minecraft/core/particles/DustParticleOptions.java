// Stand-in for the host's net.minecraft.core.particles.DustParticleOptions: keeps the dust colour and scale.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) { this.color = color; this.scale = scale; }
    @Override public ParticleType<DustParticleOptions> m_6012_() { return ParticleTypes.DUST; }
    @Override public String m_5942_() { return m_6012_().id() + " " + color.x() + " " + color.y() + " " + color.z() + " " + scale; }
}
