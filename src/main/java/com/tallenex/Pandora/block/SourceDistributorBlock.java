/*
 * Declares a plain block with no behaviour beyond what Block and its given properties supply.
 */
package com.tallenex.Pandora.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SourceDistributorBlock extends Block {
    
    public SourceDistributorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
    
}
