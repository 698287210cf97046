// Stand-in for the host's net.minecraft.world.level.GrassColor: keeps a grass tint from temperature and downfall.
package net.minecraft.world.level;

public final class GrassColor {
    private GrassColor() {}
    public static int m_46415_(double temperature, double downfall) {
        double t = Math.max(0, Math.min(1, temperature)), d = Math.max(0, Math.min(1, downfall)) * t;
        int r = (int) (0x47 + (0xBF - 0x47) * t), g = (int) (0x75 + (0xB7 - 0x75) * d), b = (int) (0x3C + (0x55 - 0x3C) * t);
        return r << 16 | g << 8 | b;
    }
}
