// Stand-in for the host's net.minecraft.world.level.levelgen.structure.Structure: keeps the structure type that a structure start belongs to.
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
}
