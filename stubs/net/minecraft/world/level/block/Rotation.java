// Stand-in for the host's net.minecraft.world.level.block.Rotation: keeps quarter-turn rotations about the vertical axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE(0), CLOCKWISE_90(1), CLOCKWISE_180(2), COUNTERCLOCKWISE_90(3);

    private final int quarters;

    Rotation(int quarters) { this.quarters = quarters; }

    public Direction rotate(Direction dir) {
        if (dir.getAxis() == Direction.Axis.Y) return dir;
        Direction d = dir;
        for (int i = 0; i < quarters; i++) d = d.getClockWise();
        return d;
    }
    public Direction m_55954_(Direction dir) { return rotate(dir); }
}
