// Stand-in for the host's net.minecraft.world.Difficulty: keeps the difficulty the stand-in plays at.
package net.minecraft.world;

public enum Difficulty { NORMAL }
