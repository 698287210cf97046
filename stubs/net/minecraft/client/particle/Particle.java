// Stand-in for the host's net.minecraft.client.particle.Particle: keeps a particle's level, position, motion, age, lifetime, alpha and roll, and its plain tick (move with gravity and friction, expire).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107209_, f_107210_, f_107211_;
    protected double f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    protected boolean f_107220_;
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_172258_ = 0.98F;
    protected float f_107230_ = 1.0F;
    protected float f_107231_;
    protected float f_107204_;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        this.f_107212_ = this.f_107209_ = x;
        this.f_107213_ = this.f_107210_ = y;
        this.f_107214_ = this.f_107211_ = z;
        this.f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    public Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        this.f_107215_ = xd + (Math.random() * 2.0 - 1.0) * 0.4;
        this.f_107216_ = yd + (Math.random() * 2.0 - 1.0) * 0.4;
        this.f_107217_ = zd + (Math.random() * 2.0 - 1.0) * 0.4;
        double speed = Math.sqrt(f_107215_ * f_107215_ + f_107216_ * f_107216_ + f_107217_ * f_107217_);
        double scale = (Math.random() + Math.random() + 1.0) * 0.15;
        if (speed > 0) { f_107215_ = f_107215_ / speed * scale * 0.4; f_107216_ = f_107216_ / speed * scale * 0.4 + 0.1; f_107217_ = f_107217_ / speed * scale * 0.4; }
    }

    public void tick() { m_5989_(); }
    public void m_5989_() {
        f_107209_ = f_107212_; f_107210_ = f_107213_; f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) { m_107274_(); return; }
        f_107216_ -= 0.04 * f_107226_;
        // Moves straight by the motion, with no block collision or ground friction, unlike the
        // game's particle.
        f_107212_ += f_107215_; f_107213_ += f_107216_; f_107214_ += f_107217_;
        f_107215_ *= f_172258_; f_107216_ *= f_172258_; f_107217_ *= f_172258_;
    }

    public abstract ParticleRenderType m_7556_();
    /**
     * Always 0 here; the game's particle returns the packed light at its block position when that
     * chunk is loaded.
     */
    public int m_6355_(float partialTick) { return 0; }
    public void m_107274_() { f_107220_ = true; }
    public boolean isAlive() { return !f_107220_; }
    protected void m_107271_(float alpha) { f_107230_ = alpha; }
}
