// Stand-in for the host's net.minecraft.util.RandomSource: keeps a seeded random number source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() { return m_216327_(); }
    static RandomSource m_216327_() { return new Seeded(new Random().nextLong()); }
    static RandomSource create(long seed) { return m_216335_(seed); }
    static RandomSource m_216335_(long seed) { return new Seeded(seed); }

    void m_188584_(long seed);
    int m_188502_();
    int m_188503_(int bound);
    long m_188505_();
    boolean m_188499_();
    float m_188501_();
    double m_188500_();
    double m_188583_();
    default RandomSource m_213769_() { return new Seeded(m_188505_()); }
    default RandomSource fork() { return m_213769_(); }
    default void setSeed(long seed) { m_188584_(seed); }
    default int nextInt() { return m_188502_(); }
    default int nextInt(int bound) { return m_188503_(bound); }
    default int m_216339_(int min, int max) {
        if (min >= max) throw new IllegalArgumentException("bound - origin is non positive");
        return min + m_188503_(max - min);
    }
    default int nextInt(int min, int max) { return m_216339_(min, max); }
    default int m_216332_(int min, int max) { return m_188503_(max - min + 1) + min; }
    default int nextIntBetweenInclusive(int min, int max) { return m_216332_(min, max); }
    default long nextLong() { return m_188505_(); }
    default boolean nextBoolean() { return m_188499_(); }
    default float nextFloat() { return m_188501_(); }
    default double nextDouble() { return m_188500_(); }
    default double nextGaussian() { return m_188583_(); }
    default double m_216328_(double center, double spread) { return center + spread * (m_188500_() - m_188500_()); }
    default double triangle(double center, double spread) { return m_216328_(center, spread); }

    class Seeded implements RandomSource {
        private final Random random;
        Seeded(long seed) { random = new Random(seed); }
        @Override public void m_188584_(long seed) { random.setSeed(seed); }
        @Override public int m_188502_() { return random.nextInt(); }
        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public long m_188505_() { return random.nextLong(); }
        @Override public boolean m_188499_() { return random.nextBoolean(); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
        @Override public double m_188583_() { return random.nextGaussian(); }
    }
}
