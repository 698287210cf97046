// Stand-in for the host's net.minecraft.world.phys.BlockHitResult: keeps the hit block, face and inside flag.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/**
 * The inside flag passed to the public constructor is dropped here, while the game's
 * BlockHitResult stores it and returns it from isInside().
 */
public class BlockHitResult extends HitResult {
    private final BlockPos pos;
    private final Direction direction;
    private final boolean miss;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) { this(false, location, direction, pos, inside); }
    private BlockHitResult(boolean miss, Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        super(location); this.miss = miss; this.direction = direction; this.pos = pos;
    }
    public static BlockHitResult m_82426_(Vec3 location, Direction direction, BlockPos pos) { return new BlockHitResult(true, location, direction, pos, false); }
    public BlockPos m_82425_() { return pos; }
    public BlockPos getBlockPos() { return pos; }
    public Direction m_82434_() { return direction; }
    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
