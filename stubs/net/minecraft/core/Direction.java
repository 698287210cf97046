// Stand-in for the host's net.minecraft.core.Direction: keeps the six directions, their axes, steps and rotations.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, 1, -1, "down", 0, -1, 0), UP(1, 0, -1, "up", 0, 1, 0), NORTH(2, 3, 2, "north", 0, 0, -1),
    SOUTH(3, 2, 0, "south", 0, 0, 1), WEST(4, 5, 1, "west", -1, 0, 0), EAST(5, 4, 3, "east", 1, 0, 0);

    private final int opposite, sx, sy, sz;
    private final String name;
    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    /**
     * The first and third arguments are not kept, so unlike the game's Direction this stub has no
     * 3D or 2D data values to read back.
     */
    Direction(int data3d, int opposite, int data2d, String name, int sx, int sy, int sz) {
        this.opposite = opposite; this.name = name; this.sx = sx; this.sy = sy; this.sz = sz;
    }
    public int getStepX() { return sx; }
    public int getStepY() { return sy; }
    public int getStepZ() { return sz; }
    public int m_122429_() { return sx; }
    public int m_122430_() { return sy; }
    public int m_122431_() { return sz; }
    public Direction m_122424_() { return values()[opposite]; }
    public Direction getOpposite() { return m_122424_(); }
    public Direction m_122427_() {
        return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this); };
    }
    public Direction getClockWise() { return m_122427_(); }
    public Direction m_122428_() {
        return switch (this) { case NORTH -> WEST; case WEST -> SOUTH; case SOUTH -> EAST; case EAST -> NORTH; default -> throw new IllegalStateException("Unable to get CCW facing of " + this); };
    }
    public Axis m_122434_() { return sx != 0 ? Axis.X : sy != 0 ? Axis.Y : Axis.Z; }
    public Axis getAxis() { return m_122434_(); }
    public static Direction m_122407_(int v) { return BY_2D[Math.abs(v % 4)]; }
    public static Direction m_122366_(double x, double y, double z) {
        // Starting from the lowest double means a zero vector gives DOWN here, since the first
        // direction scores 0 and wins. The game starts from the smallest positive float and so
        // gives NORTH.
        Direction best = NORTH; double bestDot = -Double.MAX_VALUE;
        for (Direction d : values()) {
            double dot = x * d.sx + y * d.sy + z * d.sz;
            if (dot > bestDot) { bestDot = dot; best = d; }
        }
        return best;
    }
    public static Direction[] m_122382_(net.minecraft.world.entity.Entity entity) {
        float pitch = entity.m_146909_() * ((float) Math.PI / 180F), yaw = -entity.m_146908_() * ((float) Math.PI / 180F);
        double lx = Math.sin(yaw) * Math.cos(pitch), ly = -Math.sin(pitch), lz = Math.cos(yaw) * Math.cos(pitch);
        Direction[] dirs = values().clone();
        java.util.Arrays.sort(dirs, java.util.Comparator.comparingDouble(d -> -(lx * d.sx + ly * d.sy + lz * d.sz)));
        return dirs;
    }
    @Override public String m_7912_() { return name; }
    @Override public String toString() { return name; }

    public enum Axis implements StringRepresentable, Predicate<Direction> {
        X("x"), Y("y"), Z("z");
        private final String name;
        Axis(String name) { this.name = name; }
        public boolean m_122479_() { return this != Y; }
        @Override public boolean test(Direction d) { return d != null && d.m_122434_() == this; }
        @Override public String m_7912_() { return name; }
        @Override public String toString() { return name; }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST);
        private final List<Direction> faces;
        Plane(Direction... faces) { this.faces = List.of(faces); }
        public Direction m_235690_(RandomSource r) { return faces.get(r.m_188503_(faces.size())); }
        @Override public boolean test(Direction d) { return d != null && faces.contains(d); }
        @Override public Iterator<Direction> iterator() { return faces.iterator(); }
    }
}
