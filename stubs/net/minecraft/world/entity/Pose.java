// Stand-in for the host's net.minecraft.world.entity.Pose: the poses an entity can take.
package net.minecraft.world.entity;

public enum Pose { STANDING }
