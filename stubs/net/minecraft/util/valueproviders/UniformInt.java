// Stand-in for the host's net.minecraft.util.valueproviders.UniformInt: keeps an inclusive uniform int range.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class UniformInt extends IntProvider {
    private final int min, max;

    private UniformInt(int min, int max) { this.min = min; this.max = max; }
    public static UniformInt m_146622_(int min, int max) { return new UniformInt(min, max); }
    public static UniformInt of(int min, int max) { return m_146622_(min, max); }
    @Override public int m_214085_(RandomSource random) { return random.m_216332_(min, max); }
    @Override public int m_142739_() { return min; }
    @Override public int m_142737_() { return max; }
}
