package com.tallenex.Pandora.block;

import com.tallenex.Pandora.BlockInit;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Azure Grass: Grows only on Azure Mossy Cobblestone.
 */
public class AzureGrassBlock extends BushBlock {

    public AzureGrassBlock(Properties properties) {
        super(properties);
    }

    /**
     * Any other block underneath, vanilla grass or dirt included, returns false.
     */
    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        // Only survives on Azure Mossy Cobblestone
        return state.m_60713_(BlockInit.AZURE_MOSSY_COBBLESTONE.get());
    }
}
