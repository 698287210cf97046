// Stand-in for the host's net.minecraft.world.level.pathfinder.PathComputationType: the kind of mover asking whether a block can be passed.
package net.minecraft.world.level.pathfinder;

public enum PathComputationType { LAND, WATER }
