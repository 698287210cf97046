/*
 * Scans a 16 by 16 area starting at the origin's x and z, at every absolute height from 40 to 180
 * whatever the origin's y. Each Blocks.f_50069_ block whose lower neighbour passes m_46859_ or is
 * Blocks.f_49990_ becomes the default state of BlockInit.INVERTED_GRASS. When that happens and the
 * block above is also Blocks.f_50069_, a coin flip from the level's random source may turn the
 * upper block into Blocks.f_50493_. The method returns true on every call.
 */
package com.tallenex.Pandora.world.gen.feature;

import com.mojang.serialization.Codec;
import com.tallenex.Pandora.BlockInit;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class BottomGrassFeature extends Feature<NoneFeatureConfiguration> {
    public BottomGrassFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = origin.m_123341_() + x;
                int worldZ = origin.m_123343_() + z;
                // Both ends are inclusive, giving 141 layers per column, so a full pass reads 16 *
                // 16 * 141 = 36,096 positions.
                for (int y = 40; y <= 180; y++) {
                    mutablePos.m_122178_(worldX, y, worldZ);
                    if (level.m_8055_(mutablePos).m_60713_(Blocks.f_50069_)) {
                        BlockPos below = mutablePos.m_7495_();
                        if (level.m_46859_(below) || level.m_8055_(below).m_60713_(Blocks.f_49990_)) {
                            level.m_7731_(mutablePos, BlockInit.INVERTED_GRASS.get().m_49966_(), 2);
                            BlockPos above = mutablePos.m_7494_();
                            if (level.m_8055_(above).m_60713_(Blocks.f_50069_)) {
                                if (level.m_213780_().m_188499_()) {
                                    level.m_7731_(above, Blocks.f_50493_.m_49966_(), 2);
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }
}
