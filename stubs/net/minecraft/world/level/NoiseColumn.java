// Stand-in for the host's net.minecraft.world.level.NoiseColumn: keeps one generated column of block states from its lowest y.
package net.minecraft.world.level;

import net.minecraft.world.level.block.state.BlockState;

public final class NoiseColumn {
    private final int minY;
    private final BlockState[] column;

    public NoiseColumn(int minY, BlockState[] column) {
        this.minY = minY;
        this.column = column;
    }

    // The state at height y; air outside the column, as the host answers.
    public BlockState getBlock(int y) {
        int i = y - minY;
        return i < 0 || i >= column.length ? net.minecraft.world.level.block.Blocks.AIR.defaultBlockState() : column[i];
    }
}
