// Stand-in for the host's net.minecraft.world.entity.monster.Enemy: marks hostile mobs.
package net.minecraft.world.entity.monster;

public interface Enemy { }
