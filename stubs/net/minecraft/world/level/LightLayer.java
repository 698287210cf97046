// Stand-in for the host's net.minecraft.world.level.LightLayer: keeps the two light kinds.
package net.minecraft.world.level;

public enum LightLayer { SKY }
