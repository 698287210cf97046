// Stand-in for the host's net.minecraft.world.level.pathfinder.BlockPathTypes: kinds of ground for pathfinding with their default malus.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    BLOCKED(-1.0F), OPEN(0.0F), WALKABLE(0.0F), WATER(8.0F), WATER_BORDER(8.0F), LAVA(-1.0F), DANGER_FIRE(8.0F), DAMAGE_OTHER(-1.0F), DOOR_CLOSED(-1.0F);
    private final float malus;
    BlockPathTypes(float malus) { this.malus = malus; }
    public float m_77124_() { return malus; }
    public float getMalus() { return m_77124_(); }
}
