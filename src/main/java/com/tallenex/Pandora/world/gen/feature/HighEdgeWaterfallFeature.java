/*
 * Starts a waterfall at a high cliff edge. The origin must be at y 150 or above and pass
 * m_280296_. The first horizontal neighbour that passes m_46859_ and m_180807_, with the ten
 * blocks beneath it also passing m_46859_, gets the default Blocks.f_49990_ state. At most one
 * block is placed, and the return value reports whether it was.
 */
package com.tallenex.Pandora.world.gen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class HighEdgeWaterfallFeature extends Feature<NoneFeatureConfiguration> {

    public HighEdgeWaterfallFeature(Codec<NoneFeatureConfiguration> codec) { super(codec); }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos pos = context.m_159777_();

        // Height check: Only high up
        if (pos.m_123342_() < 150) return false;

        // Only start from a solid block
        if (!level.m_8055_(pos).m_280296_()) return false;

        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockPos edgePos = pos.m_121945_(dir);
            if (level.m_46859_(edgePos)) {
                // Require at least 10 blocks of air below the edge
                boolean isDeepDrop = true;
                // For an edge at y 160 this requires offsets 1 to 10, that is y 159 down to y 150.
                for (int i = 1; i <= 10; i++) {
                    if (!level.m_46859_(edgePos.m_6625_(i))) {
                        isDeepDrop = false;
                        break;
                    }
                }
                if (isDeepDrop && level.m_180807_(edgePos)) {
                    // Replace edge with water so it flows
                    level.m_7731_(edgePos, Blocks.f_49990_.m_49966_(), 2);
                    // Directions are tried in Direction.Plane.HORIZONTAL order, and only the first
                    // one that qualifies is used.
                    return true;
                }
            }
        }
        return false;
    }
}
