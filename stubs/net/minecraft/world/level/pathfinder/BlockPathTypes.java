// Stand-in for the host's net.minecraft.world.level.pathfinder.BlockPathTypes: kinds of ground for pathfinding.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    WATER
}
