// Stand-in for the host's net.minecraft.world.level.LevelWriter: keeps block writes, block removal and entity adding.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelWriter {
    boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft);
    boolean removeBlock(BlockPos pos, boolean isMoving);
    boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker, int recursionLeft);
    boolean addFreshEntity(Entity entity);

    default boolean setBlock(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags, 512); }
    default boolean m_7731_(BlockPos pos, BlockState state, int flags) { return setBlock(pos, state, flags); }
    default boolean m_46961_(BlockPos pos, boolean drop) { return destroyBlock(pos, drop, null, 512); }
    default boolean m_7967_(Entity entity) { return addFreshEntity(entity); }
}
