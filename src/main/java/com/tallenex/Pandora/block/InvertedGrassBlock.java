/*
 * Defines a block with fixed properties and no behaviour beyond its base class.
 */
package com.tallenex.Pandora.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class InvertedGrassBlock extends Block {

    /**
     * Takes no arguments, so every instance gets the same property chain built here.
     */
    public InvertedGrassBlock() {
        // Properties: Similar to vanilla grass
        super(BlockBehaviour.Properties
                .m_284310_()
                .m_284180_(MapColor.f_283824_)
                .m_60978_(0.6f)
                .m_60918_(SoundType.f_56739_));
    }

}
