// Stand-in for the host's net.minecraft.util.valueproviders.IntProvider: keeps sampling an int from a random source.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    public abstract int m_214085_(RandomSource random);
    public int sample(RandomSource random) { return m_214085_(random); }
    public abstract int m_142739_();
    public abstract int m_142737_();
}
