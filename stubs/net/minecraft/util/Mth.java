// Stand-in for the host's net.minecraft.util.Mth: keeps the small math helpers the mod calls.
package net.minecraft.util;

/**
 * Plain java.lang.Math helpers; the angle helpers wrap degrees into [-180, 180).
 */
public final class Mth {
    private Mth() {}
    /**
     * Exact Math.sin and Math.cos here, where Minecraft's Mth reads a lookup table, so values can
     * differ slightly.
     */
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static int m_14165_(double v) { return (int) Math.ceil(v); }
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
    public static float m_14177_(float deg) {
        float f = deg % 360f;
        if (f >= 180f) f -= 360f;
        if (f < -180f) f += 360f;
        return f;
    }
    public static float m_14118_(float a, float b) { return m_14177_(b - a); }
    public static float m_14148_(float current, float target, float maxStep) {
        float diff = m_14118_(current, target);
        return current + m_14036_(diff, -maxStep, maxStep);
    }
    public static int m_14169_(float hue, float sat, float val) {
        int h = (int) (hue * 6.0F) % 6;
        float f = hue * 6.0F - (float) ((int) (hue * 6.0F));
        float p = val * (1 - sat), q = val * (1 - f * sat), t = val * (1 - (1 - f) * sat);
        float r, g, b;
        switch (h) {
            case 0 -> { r = val; g = t; b = p; }
            case 1 -> { r = q; g = val; b = p; }
            case 2 -> { r = p; g = val; b = t; }
            case 3 -> { r = p; g = q; b = val; }
            case 4 -> { r = t; g = p; b = val; }
            default -> { r = val; g = p; b = q; }
        }
        return m_14045_((int) (r * 255), 0, 255) << 16 | m_14045_((int) (g * 255), 0, 255) << 8 | m_14045_((int) (b * 255), 0, 255);
    }
}
