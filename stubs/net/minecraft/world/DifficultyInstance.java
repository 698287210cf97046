// Stand-in for the host's net.minecraft.world.DifficultyInstance: keeps the local difficulty at a place and time.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty base, long dayTime, long inhabitedTime, float moonBrightness) {
        this.base = base;
        this.effectiveDifficulty = base == Difficulty.PEACEFUL ? 0.0F : calculate(base, dayTime, inhabitedTime, moonBrightness);
    }

    private static float calculate(Difficulty base, long dayTime, long inhabitedTime, float moonBrightness) {
        float dayFactor = Math.max(0.0F, Math.min(1.0F, (dayTime - 72000.0F) / 1440000.0F)) * 0.25F;
        float chunkFactor = Math.max(0.0F, Math.min(1.0F, inhabitedTime / 3600000.0F)) * (base == Difficulty.HARD ? 1.0F : 0.75F);
        chunkFactor += Math.max(0.0F, Math.min(dayFactor, moonBrightness * 0.25F));
        if (base == Difficulty.EASY) chunkFactor *= 0.5F;
        return base.ordinal() * (0.75F + dayFactor + chunkFactor);
    }

    public Difficulty m_19048_() { return base; }
    public float m_19056_() { return effectiveDifficulty; }
}
