/*
 * Client-only mote that falls with growing speed, sways in a small circle on top of its own
 * horizontal velocity, and turns f_107231_ by 0.03 each tick. It sets m_107271_ between 0.45 and
 * 0.75.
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
public class MossMoteParticle extends TextureSheetParticle {

    private double vx, vy, vz;
    private float swaySpeed = 0.1f;
    private float swayPhase;

    protected MossMoteParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites,
                               double vx, double vy, double vz) {
        super(level, x, y, z);
        this.vx = vx;
        this.vy = vy;
        this.vz = vz;
        this.f_107225_ = 100 + (int)(Math.random() * 50);
        this.f_107663_ = 0.03f + (float)(Math.random() * 0.015f);
        this.swayPhase = (float)(Math.random() * Math.PI * 2.0);
        this.m_108335_(sprites);
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        // f_107204_ takes the previous f_107231_ along with the position copies, before f_107231_
        // is advanced below.
        this.f_107204_ = this.f_107231_;

        if (this.f_107224_++ >= this.f_107225_ || this.f_107213_ < f_107208_.m_141937_()) {
            this.m_107274_();
            return;
        }

        // Applied before the move, so the first step already falls 0.008. From vy 0 the drops run
        // 0.008, 0.016, 0.024, and vy is never damped in this class.
        this.vy -= 0.008;

        // sin and cos of the same argument push X and Z by up to 0.01 each. They trace a circle
        // with a period of about 63 ticks (2π/0.1), offset per particle by swayPhase.
        this.f_107212_ += this.vx + Math.sin(this.f_107224_ * swaySpeed + swayPhase) * 0.01;
        this.f_107213_ += this.vy;
        this.f_107214_ += this.vz + Math.cos(this.f_107224_ * swaySpeed + swayPhase) * 0.01;

        this.f_107231_ += 0.03f;

        // Damping comes before the jitter here, so each random nudge of up to ±0.0015 acts
        // undamped for one tick.
        this.vx *= 0.995f;
        this.vz *= 0.995f;

        this.vx += (Math.random() - 0.5) * 0.003;
        this.vz += (Math.random() - 0.5) * 0.003;

        float fade = 0.6f + (float)Math.sin(this.f_107224_ * 0.05) * 0.15f;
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
            return new MossMoteParticle(level, x, y, z, sprites, vx, vy, vz);
        }
    }
}
