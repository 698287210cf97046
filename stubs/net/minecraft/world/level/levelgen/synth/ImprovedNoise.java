// Stand-in for the host's net.minecraft.world.level.levelgen.synth.ImprovedNoise: keeps one seeded octave of 3D gradient noise.
package net.minecraft.world.level.levelgen.synth;

import net.minecraft.util.RandomSource;

public final class ImprovedNoise {
    private static final int[][] GRAD = {{1,1,0},{-1,1,0},{1,-1,0},{-1,-1,0},{1,0,1},{-1,0,1},{1,0,-1},{-1,0,-1},{0,1,1},{0,-1,1},{0,1,-1},{0,-1,-1}};
    private final int[] perm = new int[512];
    private final double xo, yo, zo;

    public ImprovedNoise(RandomSource random) {
        xo = random.m_188500_() * 256.0;
        yo = random.m_188500_() * 256.0;
        zo = random.m_188500_() * 256.0;
        int[] p = new int[256];
        for (int i = 0; i < 256; i++) p[i] = i;
        for (int i = 0; i < 256; i++) {
            int j = i + random.m_188503_(256 - i);
            int t = p[i]; p[i] = p[j]; p[j] = t;
        }
        for (int i = 0; i < 512; i++) perm[i] = p[i & 255];
    }

    public double m_164308_(double x, double y, double z) {
        x += xo; y += yo; z += zo;
        int xi = (int) Math.floor(x), yi = (int) Math.floor(y), zi = (int) Math.floor(z);
        double fx = x - xi, fy = y - yi, fz = z - zi;
        xi &= 255; yi &= 255; zi &= 255;
        double u = fade(fx), v = fade(fy), w = fade(fz);
        int a = perm[xi] + yi, b = perm[xi + 1] + yi;
        int aa = perm[a] + zi, ab = perm[a + 1] + zi, ba = perm[b] + zi, bb = perm[b + 1] + zi;
        double x00 = lerp(u, grad(perm[aa], fx, fy, fz), grad(perm[ba], fx - 1, fy, fz));
        double x10 = lerp(u, grad(perm[ab], fx, fy - 1, fz), grad(perm[bb], fx - 1, fy - 1, fz));
        double x01 = lerp(u, grad(perm[aa + 1], fx, fy, fz - 1), grad(perm[ba + 1], fx - 1, fy, fz - 1));
        double x11 = lerp(u, grad(perm[ab + 1], fx, fy - 1, fz - 1), grad(perm[bb + 1], fx - 1, fy - 1, fz - 1));
        return lerp(w, lerp(v, x00, x10), lerp(v, x01, x11));
    }

    private static double grad(int hash, double x, double y, double z) {
        // Gradients are picked from 12 by hash % 12 here, unlike Minecraft's ImprovedNoise, which
        // picks from 16 by hash & 15, so the same seed gives different values.
        int[] g = GRAD[hash % 12];
        return g[0] * x + g[1] * y + g[2] * z;
    }

    private static double fade(double t) { return t * t * t * (t * (t * 6 - 15) + 10); }
    private static double lerp(double t, double a, double b) { return a + t * (b - a); }
}
