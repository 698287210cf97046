/*
 * Client-only mote that drifts on its own vx, vy and vz and adds a small sine bob to each vertical
 * step. It wanders through random nudges damped by 1% per tick and sets m_107271_ between 0.4 and
 * 1.0. The random phase keeps neighbouring particles from bobbing or pulsing in step.
 */
package com.tallenex.Pandora.particle.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class LightMoteParticle extends TextureSheetParticle {

    private double vx, vy, vz;
    private float bobSpeed = 0.05f;
    private float bobAmplitude = 0.02f;
    private float phase;

    protected LightMoteParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites,
                                double vx, double vy, double vz) {
        super(level, x, y, z);
        this.vx = vx;
        this.vy = vy;
        this.vz = vz;
        this.f_107225_ = 80 + (int)(Math.random() * 60);
        this.f_107663_ = 0.06f + (float)(Math.random() * 0.02f);
        // A random offset in [0, 2π), shared by the bob and the glow sines.
        this.phase = (float)(Math.random() * Math.PI * 2.0);
        this.m_108335_(sprites);
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // The old f_107224_ is compared, so a particle with f_107225_ at 80 moves on 80 ticks
        // before m_107274_ is called. Dropping below m_141937_() also ends it.
        if (this.f_107224_++ >= this.f_107225_ || this.f_107213_ < f_107208_.m_141937_()) {
            this.m_107274_();
            return;
        }

        // bob is at most 0.02 and is scaled by 0.1 on the next lines, so it shifts each vertical
        // step by no more than 0.002.
        double bob = Math.sin(this.f_107224_ * bobSpeed + phase) * bobAmplitude;
        this.f_107212_ += this.vx;
        this.f_107213_ += this.vy + (bob * 0.1);
        this.f_107214_ += this.vz;

        // The nudges (up to ±0.001 sideways and ±0.0005 vertically) come before the damping, so
        // this tick's jitter is already reduced by the 0.99 factor.
        this.vx += (Math.random() - 0.5) * 0.002;
        this.vz += (Math.random() - 0.5) * 0.002;
        this.vy += (Math.random() - 0.5) * 0.001;

        this.vx *= 0.99f;
        this.vz *= 0.99f;
        this.vy *= 0.99f;

        // Period is about 78 ticks (2π/0.08).
        float glow = 0.7f + (float)Math.sin(this.f_107224_ * 0.08 + phase) * 0.3f;
        this.m_107271_(glow);
    }

    @Override
    public int m_6355_(float partialTick) {
        // Returns the same value whatever partialTick is.
        return 0x00F000F0;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                       double vx, double vy, double vz) {
            return new LightMoteParticle(level, x, y, z, sprites, vx, vy, vz);
        }
    }
}
