/*
 * A sapling that turns into a grape bush. Its own spot becomes a GRAPE_LOG, and each of its four
 * sides and the space above gets a grape leaf if that space is empty or replaceable. Growth comes
 * either from random ticks in enough light or from bone meal.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.BlockInit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GrapeSaplingBlock extends BushBlock implements BonemealableBlock {
    /**
     * A 12 × 12 pixel footprint centred on the block, 12 pixels high.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(2.0D, 0.0D, 2.0D, 14.0D, 12.0D, 14.0D);

    public GrapeSaplingBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60910_().m_60977_().m_60966_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Needs light level 9 or more above; grows on one in seven random ticks.
        if (level.m_46803_(pos.m_7494_()) >= 9 && random.m_188503_(7) == 0) {
            growGrapeBush(level, pos);
        }
    }

    public static void growGrapeBush(ServerLevel level, BlockPos pos) {
        // The log goes in before the leaves, so its placement handler still sees empty sides and
        // queues a regrow tick; that tick finds nothing to do if every side got a leaf.
        level.m_7731_(pos, BlockInit.GRAPE_LOG.get().m_49966_(), 3);

        for (Direction dir : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST, Direction.UP}) {
            BlockPos leafPos = pos.m_121945_(dir);
            // A side holding a block that is neither empty nor passes m_247087_ is skipped, so the
            // bush may start with fewer than five leaves.
            if (level.m_8055_(leafPos).m_60795_() || level.m_8055_(leafPos).m_247087_()) {
                level.m_7731_(leafPos, BlockInit.GRAPE_LEAVES.get().m_49966_(), 3);
            }
        }
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        // Bone meal can always be applied, with no light check.
        return true;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // Each application has a 45% chance to grow; the roll uses the level's own random rather
        // than the one passed in.
        return level.f_46441_.m_188501_() < 0.45d;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        growGrapeBush(level, pos);
    }
}
