/*
 * Hangs under a bouncy mushroom block and may stay only while that block is directly above it.
 * Neighbour updates run the same survival check and turn the fruit into air once the mushroom is
 * gone. On the client it drips particles from its underside. On the server, random ticks during a
 * clear day break it without drops.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.BlockInit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The Bouncy Mushroom Fruit block.
 * It serves as a simple, passive indicator for the growth logic.
 */
public class BouncyMushroomFruitBlock extends Block {

    /**
     * Box in sixteenths of a block: 8 wide and 8 deep, centred, filling the upper half from y 8 to
     * 16, so the fruit hangs against the block above.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(4.0D, 8.0D, 4.0D, 12.0D, 16.0D, 12.0D);

    public BouncyMushroomFruitBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    /**
     * Only a bouncy mushroom block directly above counts as support; nothing below is checked.
     */
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockState blockStateAbove = level.m_8055_(pos.m_7494_());
        return blockStateAbove.m_60713_(BlockInit.BOUNCY_MUSHROOM.get());
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Any neighbour change re-runs the survival check and swaps the fruit for air instead of
        // breaking it.
        return !state.m_60710_(level, pos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (random.m_188503_(3) == 0) {
            double x = pos.m_123341_() + random.m_188500_();
            // On about one call in three, a particle starts a tenth of a block below the bottom
            // face, at a random x and z, drifting slowly down.
            double y = pos.m_123342_() - 0.1D;
            double z = pos.m_123343_() + random.m_188500_();
            level.m_7106_(ParticleTypes.f_175833_, x, y, z, 0.0D, -0.05D, 0.0D);
        }
    }

    @Override
    public void m_213898_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        super.m_213898_(pState, pLevel, pPos, pRandom);

        // Destroy the fruit during a clear day.
        if (pLevel.m_46461_()) {
            // Both daytime and no rain are needed; the destroy call passes false, so nothing
            // drops.
            if (!pLevel.m_46471_()) {
                pLevel.m_46961_(pPos, false);
            }
        }
    }
}
