package com.tallenex.Pandora.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.TallGrassBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Custom grass that can only survive where it cannot see the sky.
 */
public class BioluminescentGrassBlock extends TallGrassBlock {

    /**
     * A position that sees the sky fails the survival check even on valid ground, so the parent's
     * update handling removes this grass once its column is opened.
     */
    public BioluminescentGrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    // This controls if the block can survive in a certain position.
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // If the position can see the sky, it can't survive.
        // Otherwise, we use the default survival rules from the parent class (TallGrassBlock).
        return !level.m_45527_(pos) && super.m_7898_(state, level, pos);
    }
}
