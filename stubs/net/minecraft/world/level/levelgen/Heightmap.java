// Stand-in for the host's net.minecraft.world.level.levelgen.Heightmap: keeps the height types and answers each column's height from the chunk's blocks.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG(s -> !s.m_60795_()),
        WORLD_SURFACE(s -> !s.m_60795_()),
        OCEAN_FLOOR_WG(BlockState::m_280555_),
        OCEAN_FLOOR(BlockState::m_280555_),
        MOTION_BLOCKING(Types::blocksMotionOrFluid),
        MOTION_BLOCKING_NO_LEAVES(s -> blocksMotionOrFluid(s) && !(s.m_60734_() instanceof LeavesBlock));

        private final Predicate<BlockState> opaque;

        Types(Predicate<BlockState> opaque) { this.opaque = opaque; }

        private static boolean blocksMotionOrFluid(BlockState s) { return s.m_280555_() || !s.m_60819_().m_76178_(); }

        public Predicate<BlockState> m_64299_() { return opaque; }
    }

    private final ChunkAccess chunk;
    private final Types type;

    public Heightmap(ChunkAccess chunk, Types type) {
        this.chunk = chunk;
        this.type = type;
    }

    // Each column's height once worked out, or UNKNOWN until asked for after a change in that column.
    private static final int UNKNOWN = Integer.MIN_VALUE;
    private final int[] heights = new int[256];
    { java.util.Arrays.fill(heights, UNKNOWN); }

    // A block changed in the column: its height is worked out again when next asked for.
    public boolean m_64249_(int x, int y, int z, BlockState state) {
        heights[(x & 15) | (z & 15) << 4] = UNKNOWN;
        return type.m_64299_().test(state);
    }

    public int m_64242_(int x, int z) {
        int i = (x & 15) | (z & 15) << 4;
        if (heights[i] == UNKNOWN) heights[i] = scan(x, z);
        return heights[i];
    }

    private int scan(int x, int z) {
        int min = chunk.m_141937_();
        int baseX = chunk.m_7697_().m_45604_() + (x & 15), baseZ = chunk.m_7697_().m_45605_() + (z & 15);
        for (int y = chunk.m_151558_() - 1; y >= min; y--) {
            if (type.m_64299_().test(chunk.m_8055_(new BlockPos(baseX, y, baseZ)))) return y + 1;
        }
        return min;
    }
}
