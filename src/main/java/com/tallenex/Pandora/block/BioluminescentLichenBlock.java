package com.tallenex.Pandora.block;

import net.minecraft.world.level.block.GlowLichenBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A vanilla copy of GlowLichenBlock.
 * It contains no custom growth logic.
 */
public class BioluminescentLichenBlock extends GlowLichenBlock {

    /**
     * Adds nothing over GlowLichenBlock. All differences come from the properties passed in.
     */
    public BioluminescentLichenBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }
}
