// Stand-in for the host's net.minecraft.world.level.block.Mirror: keeps mirroring across the X or Z axis, expressed as the rotation it causes for a facing.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    LEFT_RIGHT, FRONT_BACK;

    public Direction mirror(Direction dir) {
        if (this == FRONT_BACK && dir.getAxis() == Direction.Axis.X) return dir.getOpposite();
        if (this == LEFT_RIGHT && dir.getAxis() == Direction.Axis.Z) return dir.getOpposite();
        return dir;
    }

    public Rotation getRotation(Direction dir) { return mirror(dir) == dir ? Rotation.NONE : Rotation.CLOCKWISE_180; }
    public Rotation m_54846_(Direction dir) { return getRotation(dir); }
}
