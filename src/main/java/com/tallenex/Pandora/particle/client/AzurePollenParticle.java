/*
 * Client particle that moves at the speeds it is spawned with and sets f_107230_ to fall linearly
 * from 1 to 0 over f_107225_ ticks. Provider is the factory that ClientParticleRegister binds to
 * AZURE_POLLEN. It builds the particle and then applies m_108335_ with the same sprite set.
 */
package com.tallenex.Pandora.particle.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class AzurePollenParticle extends TextureSheetParticle {

    protected AzurePollenParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet spriteSet) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);

        this.f_172258_ = 0.98F;
        // The constructor arguments are written to f_107215_/6/7 right after super, so these
        // fields equal xSpeed, ySpeed and zSpeed whatever super set.
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;

        this.f_107663_ *= 0.6F;
        this.f_107225_ = 40 + this.f_107223_.m_188503_(20);

        this.m_108339_(spriteSet);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // The float casts keep the division from truncating. With f_107224_ 30 and f_107225_ 50
        // the result is 1 - 0.6 = 0.4, where integer division would give 1 until the last tick.
        this.f_107230_ = 1.0F - ((float)this.f_107224_ / (float)this.f_107225_);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            AzurePollenParticle particle = new AzurePollenParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
            particle.m_108335_(spriteSet);
            return particle;
        }
    }
}
