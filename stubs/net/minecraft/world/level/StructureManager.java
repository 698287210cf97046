// Stand-in for the host's net.minecraft.world.level.StructureManager: keeps the per-level structure handle that generation passes around; the stand-in generates no structures.
package net.minecraft.world.level;

public class StructureManager {
    public StructureManager(LevelAccessor level) {}
}
