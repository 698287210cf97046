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
        double[] c = new double[8];
        for (int i = 0; i < 8; i++) {
            int dx = i & 1, dy = (i >> 1) & 1, dz = (i >> 2) & 1;
            int h = perm[perm[perm[xi + dx] + yi + dy] + zi + dz] % 12;
            c[i] = GRAD[h][0] * (fx - dx) + GRAD[h][1] * (fy - dy) + GRAD[h][2] * (fz - dz);
        }
        double x00 = lerp(u, c[0], c[1]), x10 = lerp(u, c[2], c[3]), x01 = lerp(u, c[4], c[5]), x11 = lerp(u, c[6], c[7]);
        return lerp(w, lerp(v, x00, x10), lerp(v, x01, x11));
    }

    private static double fade(double t) { return t * t * t * (t * (t * 6 - 15) + 10); }
    private static double lerp(double t, double a, double b) { return a + t * (b - a); }
}
