/*
 * Client-only mote that drifts on its own vx, vy and vz rather than on superclass fields. Each
 * tick it sinks under a small constant pull, is damped and jittered sideways, and sets m_107271_
 * from a sine of f_107224_.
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
public class DustMoteParticle extends TextureSheetParticle {

    private double vx, vy, vz;
    private final float gravity = 0.001f;

    protected DustMoteParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, double vx, double vy, double vz) {
        super(level, x, y, z);
        this.vx = vx;
        this.vy = vy;
        this.vz = vz;
        this.f_107225_ = 60 + (int)(Math.random() * 40);
        this.f_107663_ = 0.04f + (float)(Math.random() * 0.02f);
        this.m_108335_(sprites);
    }

    @Override
    public void m_5989_() {
        // The current f_107212_/13/14 are copied into f_107209_/10/11 before any movement, so the
        // copies hold the values from the start of the tick.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // The post-increment compares the old f_107224_. With f_107225_ at 60, the ticks reading 0
        // through 59 move the particle and the one reading 60 calls m_107274_. Dropping below the
        // level's m_141937_() also ends it.
        if (this.f_107224_++ >= this.f_107225_ || this.f_107213_ < f_107208_.m_141937_()) {
            this.m_107274_();
            return;
        }

        this.f_107212_ += this.vx;
        this.f_107213_ += this.vy;
        this.f_107214_ += this.vz;

        // Position moves by the old velocity first. Then vy loses 0.001, so a mote starting at
        // rest reaches -0.01 after ten ticks. Horizontal speed keeps 98% and then takes jitter of
        // up to ±0.0025.
        this.vy -= gravity;
        this.vx *= 0.98f;
        this.vz *= 0.98f;

        this.vx += (Math.random() - 0.5) * 0.005;
        this.vz += (Math.random() - 0.5) * 0.005;

        // Swings between 0.3 and 0.7 with a period of about 63 ticks (2π/0.1).
        float fade = 0.5f + (float)Math.sin(this.f_107224_ * 0.1) * 0.2f;
        this.m_107271_(fade);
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
            return new DustMoteParticle(level, x, y, z, sprites, vx, vy, vz);
        }
    }
}
