// Stand-in for the host's net.minecraft.world.entity.MobCategory: the spawn categories.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, MISC }
