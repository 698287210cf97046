/*
 * Places one VINE_HEART block at the feature origin when the block below matches Blocks.f_50440_,
 * and when a fluid tagged FluidTags.f_13131_ lies in the surrounding box, or otherwise on a 5%
 * random roll.
 */
package com.tallenex.Pandora.world.gen.feature;

import com.mojang.serialization.Codec;
import com.tallenex.Pandora.BlockInit;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class VineHeartFeature extends Feature<NoneFeatureConfiguration> {
    public VineHeartFeature(Codec<NoneFeatureConfiguration> codec) {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos pos = context.m_159777_();

        if (!level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50440_))
            return false;

        boolean hasWater = false;
        // The box spans offsets -12 to 12 horizontally and -4 to 4 vertically, so 25*9*25 = 5625
        // positions; the scan stops at the first match.
        for (BlockPos checkPos : BlockPos.m_121940_(pos.m_7918_(-12, -4, -12), pos.m_7918_(12, 4, 12))) {
            if (level.m_6425_(checkPos).m_205070_(FluidTags.f_13131_)) {
                hasWater = true;
                break;
            }
        }

        // Without a match, placement goes ahead only when the random float is at most 0.05, about
        // 1 in 20.
        if (!hasWater && context.m_225041_().m_188501_() > 0.05f)
            return false;

        level.m_7731_(pos, BlockInit.VINE_HEART.get().m_49966_(), 2);
        return true;
    }
}
