/*
 * Places one BlockInit.FALSE_GRASS block during world generation at the context position, but only
 * when that position and the one from m_7495_ both pass the m_46859_ check and a horizontal
 * neighbour matches Blocks.f_50440_.
 */
package com.tallenex.Pandora.world.gen.feature;

import com.mojang.serialization.Codec;
import com.tallenex.Pandora.BlockInit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class FalseGrassFeature extends Feature<NoneFeatureConfiguration> {
    public FalseGrassFeature(Codec<NoneFeatureConfiguration> codec) {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos pos = context.m_159777_();

        // Must be placed in an air space
        if (!level.m_46859_(pos) || !level.m_46859_(pos.m_7495_())) return false;

        // Needs to be attached to a regular grass block on the side
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            // Neighbours are tested in Direction.Plane.HORIZONTAL order, and the first match
            // places the block and returns true, so later directions are never checked.
            BlockPos neighbor = pos.m_121945_(dir);
            if (level.m_8055_(neighbor).m_60713_(Blocks.f_50440_)) { // Grass Block
                level.m_7731_(pos, BlockInit.FALSE_GRASS.get().m_49966_(), 2);
                return true;
            }
        }
        // Reached only when no horizontal neighbour matched, so nothing was placed.
        return false;
    }
}
