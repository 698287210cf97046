// Stand-in for the host's net.minecraft.client.particle.ParticleEngine: keeps the providers registered per particle type, creates particles through them, and keeps and ticks the live ones.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
    public static final Map<ParticleType<?>, ParticleProvider<?>> PROVIDERS = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    public static <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        PROVIDERS.put(type, registration.m_107419_(new MutableSpriteSet(type)));
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) PROVIDERS.get(options.m_6012_());
        if (provider == null) return null;
        Particle particle = provider.m_6966_(options, Minecraft.m_91087_().f_91073_, x, y, z, xd, yd, zd);
        if (particle != null) m_107344_(particle);
        return particle;
    }

    /**
     * Adds at once and with no cap; the game's engine queues a new particle and adds it on its
     * next tick.
     */
    public void m_107344_(Particle particle) { particles.add(particle); }

    public void m_107388_() {
        for (Particle p : new ArrayList<>(particles)) {
            p.tick();
            if (!p.isAlive()) particles.remove(p);
        }
    }

    static class MutableSpriteSet implements SpriteSet {
        private final List<TextureAtlasSprite> sprites = new ArrayList<>();
        /**
         * Holds one sprite named after the type; the game fills the set with the textures from the
         * type's particle definition when resources load.
         */
        MutableSpriteSet(ParticleType<?> type) { sprites.add(new TextureAtlasSprite(String.valueOf(type))); }
        @Override public TextureAtlasSprite m_5819_(int age, int lifetime) { return sprites.get(age * (sprites.size() - 1) / Math.max(1, lifetime)); }
        @Override public TextureAtlasSprite m_213979_(RandomSource random) { return sprites.get(random.m_188503_(sprites.size())); }
    }
}
