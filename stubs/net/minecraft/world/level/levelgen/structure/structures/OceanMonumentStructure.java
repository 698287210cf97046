// Stand-in for the host's net.minecraft.world.level.levelgen.structure.structures.OceanMonumentStructure: keeps the ocean monument structure type.
package net.minecraft.world.level.levelgen.structure.structures;

import net.minecraft.world.level.levelgen.structure.Structure;

public class OceanMonumentStructure extends Structure {
}
