/*
 * Places a single hawk nest block in a column chosen by the feature context's origin. It scans
 * that column downward from y 319 to 200 for the first block that passes the upward-face check and
 * has a qualifying block above it. It then requires the biome at that spot to match by name or by
 * tag. It returns false and places nothing when either step fails.
 */
package com.tallenex.Pandora.world.gen.feature;

import com.mojang.serialization.Codec;
import com.tallenex.Pandora.BlockInit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class HawkNestFeature extends Feature<NoneFeatureConfiguration> {
    public HawkNestFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();

        int x = origin.m_123341_();
        int z = origin.m_123343_();

        // Only the origin's x and z are used, so its y never changes the search band; origin (10,
        // 64, 5) scans (10, 319, 5) down to (10, 200, 5).
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos(x, 319, z);
        BlockPos targetPos = null;

        // Iterate from top to find the topmost valid spot
        for (int y = 319; y >= 200; y--) {
            mutable.m_122178_(x, y, z);
            BlockState state = level.m_8055_(mutable);
            if (state.m_60783_(level, mutable, Direction.UP)) {
                // The nest goes into the space above the supporting block rather than replacing
                // it.
                BlockPos above = mutable.m_7494_();
                if (level.m_46859_(above)) {
                    targetPos = above;
                    break;
                }
            }
        }

        // A column with no qualifying spot between 200 and 319 gets no nest.
        if (targetPos == null) return false;

        // Check the biome by key path, falling back to tags when the holder has no key
        Holder<Biome> biomeHolder = level.m_204166_(targetPos);
        boolean isValidBiome = biomeHolder.m_203543_()
                .map(key -> {
                    // This is a substring match, so any path such as "dark_forest" qualifies, not
                    // just exact names.
                    String path = key.m_135782_().m_135815_().toLowerCase();
                    return path.contains("forest") || path.contains("savanna") || path.contains("jungle");
                })
                .orElseGet(() -> biomeHolder.m_203656_(BiomeTags.f_207611_) || biomeHolder.m_203656_(BiomeTags.f_215816_));

        if (!isValidBiome) return false;

        // Uses the nest block's default state from m_49966_ with flag 2.
        level.m_7731_(targetPos, BlockInit.HAWK_NEST.get().m_49966_(), 2);
        return true;
    }
}
