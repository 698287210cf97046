/*
 * Hangs a BlockInit.PANDORA_MELON_STEM at AGE 7 with a BlockInit.GIANT_MELON under it, scanning
 * upward from the context origin for a Blocks.f_152544_ anchor. Only the first anchor whose two
 * target cells both pass m_46859_ is used, and true is returned once both blocks are set.
 */
package com.tallenex.Pandora.world.gen.feature;

import com.mojang.serialization.Codec;
import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.block.PandoraMelonStemBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class JungleMelonFeature extends Feature<NoneFeatureConfiguration> {
    public JungleMelonFeature(Codec<NoneFeatureConfiguration> codec) {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();

        // Origins whose m_123342_() is below 150 are rejected before any block is read.
        if (origin.m_123342_() < 150) {
            return false;
        }

        // Offsets 0 to 19 are tried in order, and a blocked anchor does not end the scan: if the
        // anchor at offset 5 has an occupied stem or melon cell, the loop moves on to offset 6.
        for (int y = 0; y < 20; y++) {
            BlockPos checkPos = origin.m_6630_(y);
            if (level.m_8055_(checkPos).m_60713_(Blocks.f_152544_)) {
                // Hang a fully grown stem and a melon beneath the block
                BlockPos stemPos = checkPos.m_7495_();
                BlockPos melonPos = checkPos.m_6625_(2);

                if (level.m_46859_(stemPos) && level.m_46859_(melonPos)) {
                    level.m_7731_(stemPos, BlockInit.PANDORA_MELON_STEM.get().m_49966_().m_61124_(PandoraMelonStemBlock.AGE, 7), 2);
                    level.m_7731_(melonPos, BlockInit.GIANT_MELON.get().m_49966_(), 2);
                    return true;
                }
            }
        }

        return false;
    }
}
