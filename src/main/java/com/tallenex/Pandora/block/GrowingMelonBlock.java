/*
 * One growth stage of a melon that hangs from a melon stem directly above it. Each random tick
 * breaks the melon with drops if that stem is gone. Otherwise there is a one-in-six chance to swap
 * in the default state of the next-stage block given at construction.
 */
package com.tallenex.Pandora.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

/**
 * A block that grows in stages and eventually becomes The Great Melon.
 */
public class GrowingMelonBlock extends Block {

    /**
     * Read through get() only when growth happens; a null value keeps the block at its current
     * stage for good.
     */
    private final RegistryObject<Block> nextStage;

    public GrowingMelonBlock(BlockBehaviour.Properties properties, RegistryObject<Block> nextStage) {
        super(properties);
        this.nextStage = nextStage;
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockState blockStateAbove = level.m_8055_(pos.m_7494_());
        return blockStateAbove.m_60734_() instanceof PandoraMelonStemBlock;
    }

    @Override
    public void m_213898_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        if (!m_7898_(pState, pLevel, pPos)) {
            pLevel.m_46961_(pPos, true);
            return;
        }

        if (pRandom.m_188503_(6) == 0 && this.nextStage != null) {
            // We use the 'nextStage' we received in the constructor.
            pLevel.m_46597_(pPos, this.nextStage.get().m_49966_());
        }
    }
}
