/*
 * Stem hanging from the block above that ages on random ticks and then starts a melon beneath
 * itself. Each tick first checks support and breaks the stem with drops if it is missing.
 * Otherwise a one-in-eight roll either raises AGE by one or, at age 7, places a small melon below.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.BlockInit;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The stem for The Great Melon. This block also handles growing the
 * starting small melon.
 */
public class PandoraMelonStemBlock extends Block {

    public static final IntegerProperty AGE = BlockStateProperties.f_61409_;

    /**
     * Same hanging upper-half box as the fruit: 8 by 8, centred, from y 8 to 16.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(4.0D, 8.0D, 4.0D, 12.0D, 16.0D, 12.0D);

    public PandoraMelonStemBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE);
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return level.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_152544_);
    }

    @Override
    public void m_213898_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        if (!m_7898_(pState, pLevel, pPos)) {
            pLevel.m_46961_(pPos, true);
            return;
        }

        int age = pState.m_61143_(AGE);

        if (pRandom.m_188503_(8) == 0) {
            if (age < 7) {
                // Flag 2 sends the change to clients without notifying neighbours; from age 0 it
                // takes seven successful rolls, about 56 random ticks on average, to reach 7.
                pLevel.m_7731_(pPos, pState.m_61124_(AGE, age + 1), 2);
            } else {
                BlockPos melonPos = pPos.m_7495_();
                // A melon is placed only into an empty spot below, so a mature stem never
                // overwrites a block and keeps retrying on later ticks.
                if (pLevel.m_46859_(melonPos)) {
                    pLevel.m_46597_(melonPos, BlockInit.SMALL_MELON.get().m_49966_());
                }
            }
        }
    }
}
