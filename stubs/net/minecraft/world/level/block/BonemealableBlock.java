// Stand-in for the host's net.minecraft.world.level.block.BonemealableBlock: what bone meal asks of a block: may it grow, does it, and grow it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public interface BonemealableBlock {
    default boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state, boolean client) { return m_7370_(level, pos, state, client); }
    boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean client);

    default boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) { return m_214167_(level, random, pos, state); }
    boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state);

    default void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) { m_214148_(level, random, pos, state); }
    void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state);
}
