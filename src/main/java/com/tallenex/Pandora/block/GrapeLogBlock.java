/*
 * The trunk of a grape bush, which keeps refilling empty spaces on its four sides and its top with
 * fresh grape leaves. Whenever one of those spaces is empty, a tick REGEN_LEAF_TICKS ahead is
 * queued. Each such tick places one leaf on a randomly chosen empty side and queues another tick
 * while any side is still empty. Random ticks add a 1 in 10 chance of an extra leaf and queue the
 * timer again if it was lost.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.BlockInit;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class GrapeLogBlock extends PandoraDecorBlock {

    // Delay for regrowing a single missing leaf. At 20 TPS, 12000 ticks is ~10 minutes.
    public static final int REGEN_LEAF_TICKS = 12000;

    /**
     * Below is left out, so the space under the log is never checked or filled.
     */
    private static final Direction[] LEAF_DIRECTIONS = {
        Direction.NORTH,
        Direction.SOUTH,
        Direction.WEST,
        Direction.EAST,
        Direction.UP
    };

    public GrapeLogBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60977_(), PandoraDecorBlock.GRAPE_LOG_SHAPE);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        // This covers a log placed beside empty spaces, such as a sapling turning into a log
        // before its leaves are set.
        if (!level.m_5776_() && hasMissingLeaves(level, pos)) {
            level.m_186460_(pos, this, REGEN_LEAF_TICKS);
        }
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState newState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Only an empty new neighbour starts the timer, and only when no tick is already queued,
        // so repeated updates do not keep pushing the tick back.
        if (!level.m_5776_() && direction != Direction.DOWN && newState.m_60795_() && !level.m_183326_().m_183582_(pos, this)) {
            // Base shouldn't regrow leaves on the side it stands on.
            level.m_186460_(pos, this, REGEN_LEAF_TICKS);
        }
        return super.m_7417_(state, direction, newState, level, pos, neighborPos);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        regrowOneMissingLeaf(level, pos, random);
        // One leaf is placed per tick: with three empty sides, the last is filled 3 × 12000 =
        // 36000 ticks after the first tick was queued, unless random ticks fill some sooner.
        if (hasMissingLeaves(level, pos)) {
            level.m_186460_(pos, this, REGEN_LEAF_TICKS);
        }
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return true;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!hasMissingLeaves(level, pos)) {
            return;
        }

        if (!level.m_183326_().m_183582_(pos, this)) {
            // Make sure a regrow tick is queued.
            level.m_186460_(pos, this, REGEN_LEAF_TICKS);
        }

        if (random.m_188503_(10) == 0) {
            regrowOneMissingLeaf(level, pos, random);
        }
    }

    private boolean hasMissingLeaves(LevelAccessor level, BlockPos pos) {
        for (Direction direction : LEAF_DIRECTIONS) {
            // Only an empty neighbour counts as missing; a side taken by any other block is never
            // treated as a gap.
            if (level.m_8055_(pos.m_121945_(direction)).m_60795_()) {
                return true;
            }
        }
        return false;
    }

    private void regrowOneMissingLeaf(ServerLevel level, BlockPos pos, RandomSource random) {
        List<Direction> missingSides = new ArrayList<>();
        for (Direction direction : LEAF_DIRECTIONS) {
            if (level.m_8055_(pos.m_121945_(direction)).m_60795_()) {
                missingSides.add(direction);
            }
        }
        if (missingSides.isEmpty()) {
            return;
        }

        // Each empty side is equally likely. The new leaf starts at AGE 0, and because it touches
        // this log its own placement handler starts its growth timer.
        Direction chosenSide = missingSides.get(random.m_188503_(missingSides.size()));
        BlockPos leafPos = pos.m_121945_(chosenSide);
        level.m_7731_(leafPos, BlockInit.GRAPE_LEAVES.get().m_49966_().m_61124_(GrapeLeavesBlock.AGE, 0), 3);
        level.m_5594_(null, leafPos, SoundEvents.f_144057_, SoundSource.BLOCKS, 0.7f, 1.1f);
    }
}
