// Stand-in for the host's net.minecraft.util.RandomSource: keeps a seeded random number source.
package net.minecraft.util;

import java.util.Random;

/**
 * Every source wraps a java.util.Random; m_216327_ seeds it from a fresh Random, m_216335_ uses
 * the given seed, so equal seeds repeat a sequence.
 */
public interface RandomSource {
    static RandomSource m_216327_() { return new Seeded(new Random().nextLong()); }
    static RandomSource m_216335_(long seed) { return new Seeded(seed); }

    int m_188503_(int bound);
    long m_188505_();
    boolean m_188499_();
    float m_188501_();
    double m_188500_();
    double m_188583_();
    default int nextInt(int bound) { return m_188503_(bound); }
    default boolean nextBoolean() { return m_188499_(); }
    default double nextDouble() { return m_188500_(); }
    default double m_216328_(double center, double spread) { return center + spread * (m_188500_() - m_188500_()); }

    class Seeded implements RandomSource {
        private final Random random;
        Seeded(long seed) { random = new Random(seed); }
        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public long m_188505_() { return random.nextLong(); }
        @Override public boolean m_188499_() { return random.nextBoolean(); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
        @Override public double m_188583_() { return random.nextGaussian(); }
    }
}
