// Stand-in for the host's net.minecraft.world.DifficultyInstance: the local difficulty a spawn is given (the mod reads none of it).
package net.minecraft.world;

public class DifficultyInstance {
    public DifficultyInstance(Difficulty base, long dayTime, long inhabitedTime, float moonBrightness) { }
}
