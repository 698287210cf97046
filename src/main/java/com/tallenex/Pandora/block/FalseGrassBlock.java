package com.tallenex.Pandora.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * A block that becomes infected when stepped on and dies away shortly after.
 */
public class FalseGrassBlock extends Block {

    // This property tracks the block's infection state.
    // 0: Healthy
    // 1: Infected
    // 2: Dying
    public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, 2);

    public FalseGrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Set the default block state to be healthy.
        this.m_49959_(this.m_49966_().m_61124_(STAGE, 0));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(STAGE);
    }

    /**
     * This method is called when an entity is stepping on the block.
     * @param pLevel The world.
     * @param pPos Position.
     * @param pState State of the block.
     * @param pEntity The entity stepping on the block.
     */
    @Override
    public void m_141947_(Level pLevel, BlockPos pPos, BlockState pState, Entity pEntity) {
        // Only living entities on the server infect the block. Other entities landing on it do
        // nothing.
        if (!pLevel.m_5776_() && pEntity instanceof LivingEntity) {
            // If the block is healthy, infect it.
            if (pState.m_61143_(STAGE) == 0) {
                // Only a healthy block starts the chain, so stepping on an infected or dying block
                // schedules nothing more.
                pLevel.m_7731_(pPos, pState.m_61124_(STAGE, 1), 3);
                // Schedule the next step in the process (20 ticks).
                pLevel.m_186460_(pPos, this, 20);
            }
        }
        super.m_141947_(pLevel, pPos, pState, pEntity);
    }

    /**
     * This is called when this block is removed or replaced.
     * @param pState The old state of this block.
     * @param pLevel The world.
     * @param pPos The position of this block.
     * @param pNewState The state replacing this block.
     * @param pIsMoving Whether or not the block is moving.
     */
    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // If this block was replaced by a different block...
        if (!pState.m_60713_(pNewState.m_60734_())) {
            // Check all 6 neighbors of this block.
            for (Direction direction : Direction.values()) {
                // Reached only when the block type changes. STAGE updates keep the same block, so
                // they do not cascade.
                BlockPos neighborPos = pPos.m_121945_(direction);
                // Neighbours get a tick 2 to 6 ticks later. A neighbour still at stage 0 ignores
                // it, so this only hurries along neighbours already infected.
                BlockState neighborState = pLevel.m_8055_(neighborPos);

                // If the neighbor is another FalseGrassBlock...
                if (neighborState.m_60713_(this)) {
                    // Schedule a tick for it to happen soon, but not all at once.
                    // This gives a cascading effect. The delay is random to make it less uniform.
                    pLevel.m_186460_(neighborPos, this, 2 + pLevel.f_46441_.m_188503_(5));
                }
            }
        }
        // The parent removal logic runs after the neighbours are scheduled.
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    /**
     * This method is scheduled to be called after a certain number of ticks.
     * We use it to advance through the infection stages.
     * @param pState State of the block.
     * @param pLevel The world.
     * @param pPos Position.
     * @param pRandom Random number generator.
     */
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // Stage 0 matches neither branch, so a tick at a healthy block does nothing.
        int stage = pState.m_61143_(STAGE);

        if (stage == 1) {
            // --- INFECTED -> DYING ---
            pLevel.m_5594_(null, pPos, SoundEvents.f_11988_, SoundSource.BLOCKS, 1.2F, 0.7F);
            pLevel.m_5594_(null, pPos, SoundEvents.f_144073_, SoundSource.BLOCKS, 1.0F, 0.5F);

            // Stays the same block, so no neighbour cascade is triggered yet.
            pLevel.m_7731_(pPos, pState.m_61124_(STAGE, 2), 3);
            // Schedule the final death for 20 ticks from now.
            pLevel.m_186460_(pPos, this, 20);

        } else if (stage == 2) {
            // --- DYING -> REMOVED ---
            pLevel.m_5594_(null, pPos, SoundEvents.f_144078_, SoundSource.BLOCKS, 1.0F, 1.0F);
            // Turning into air changes the block type, which schedules infected neighbours through
            // the removal handler.
            pLevel.m_46597_(pPos, Blocks.f_50016_.m_49966_());
        }
    }
}
