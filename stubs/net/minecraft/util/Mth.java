// Stand-in for the host's net.minecraft.util.Mth: keeps the small math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    public static final float PI = (float) Math.PI;
    public static final float DEG_TO_RAD = PI / 180f;
    private Mth() {}
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    public static float sin(float a) { return m_14031_(a); }
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    public static float cos(float a) { return m_14089_(a); }
    public static float m_14116_(float a) { return (float) Math.sqrt(a); }
    public static float sqrt(float a) { return m_14116_(a); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static int floor(double v) { return m_14107_(v); }
    public static int m_14165_(double v) { return (int) Math.ceil(v); }
    public static int ceil(double v) { return m_14165_(v); }
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static int clamp(int v, int min, int max) { return m_14045_(v, min, max); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static float clamp(float v, float min, float max) { return m_14036_(v, min, max); }
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static double clamp(double v, double min, double max) { return m_14008_(v, min, max); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static double atan2(double y, double x) { return m_14136_(y, x); }
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
    public static float lerp(float t, float a, float b) { return m_14179_(t, a, b); }
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }
    public static double lerp(double t, double a, double b) { return m_14139_(t, a, b); }
    public static float m_14177_(float deg) {
        float f = deg % 360f;
        if (f >= 180f) f -= 360f;
        if (f < -180f) f += 360f;
        return f;
    }
    public static float wrapDegrees(float deg) { return m_14177_(deg); }
    public static double m_14175_(double deg) {
        double d = deg % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }
    public static float m_14118_(float a, float b) { return m_14177_(b - a); }
    public static float degreesDifference(float a, float b) { return m_14118_(a, b); }
    public static float m_14148_(float current, float target, float maxStep) {
        float diff = m_14118_(current, target);
        return current + m_14036_(diff, -maxStep, maxStep);
    }
    public static float approachDegrees(float current, float target, float maxStep) { return m_14148_(current, target, maxStep); }
    public static float m_14189_(float t, float a, float b) { return a + t * m_14177_(b - a); }
    public static float rotLerp(float t, float a, float b) { return m_14189_(t, a, b); }
    public static double m_144851_(double v, double fromMin, double fromMax, double toMin, double toMax) {
        return m_14139_((v - fromMin) / (fromMax - fromMin), toMin, toMax);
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
    public static int hsvToRgb(float hue, float sat, float val) { return m_14169_(hue, sat, val); }
}
