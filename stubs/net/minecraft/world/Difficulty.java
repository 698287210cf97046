// Stand-in for the host's net.minecraft.world.Difficulty: keeps the game difficulties.
package net.minecraft.world;

public enum Difficulty { PEACEFUL, EASY, NORMAL, HARD }
