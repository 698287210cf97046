// Stand-in for the host's net.minecraft.world.phys.shapes.BooleanOp: keeps the shape-combining operations that box lists can express.
package net.minecraft.world.phys.shapes;

public enum BooleanOp { OR, AND, ONLY_FIRST }
