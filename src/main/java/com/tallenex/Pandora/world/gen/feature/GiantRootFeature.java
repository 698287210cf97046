package com.tallenex.Pandora.world.gen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Grows Blocks.f_50014_ downward from an origin that sits below a block passing m_60804_, adding
 * vines and short side branches.
 */
public class GiantRootFeature extends Feature<NoneFeatureConfiguration> {

    public GiantRootFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        // Ensure we are placing in air or water
        if (!level.m_46859_(origin) && !level.m_8055_(origin).m_60713_(Blocks.f_49990_)) {
            return false;
        }

        // Ensure there is solid ground above for roots to attach
        BlockState aboveState = level.m_8055_(origin.m_7494_());
        if (!aboveState.m_60804_(level, origin.m_7494_())) {
            return false;
        }

        // Extra long roots: 15 to 44 blocks deep
        int mainLength = 15 + random.m_188503_(30);
        // The branch steps down before placing, so the origin itself is never set.
        growRootBranch(level, origin, random, mainLength, true);
        return true;
    }

    /**
     * Each iteration moves one block down, places, and stops at the first cell that is neither
     * m_46859_ nor Blocks.f_49990_. Only main branches recurse, so nesting is one level deep.
     */
    private void growRootBranch(WorldGenLevel level, BlockPos start, RandomSource random, int length, boolean isMain) {
        BlockPos.MutableBlockPos currentPos = start.m_122032_();

        for (int i = 0; i < length; i++) {
            // Grow downwards
            currentPos.m_122184_(0, -1, 0);

            // Stop the root when it hits anything other than air or water
            if (!level.m_46859_(currentPos) && !level.m_8055_(currentPos).m_60713_(Blocks.f_49990_)) {
                break;
            }

            level.m_7731_(currentPos, Blocks.f_50014_.m_49966_(), 2);

            // Attempt to grow vines on the sides of the roots (85% chance)
            if (random.m_188501_() < 0.85f) {
                for (Direction dir : Direction.Plane.HORIZONTAL) {
                    // 50% chance for a face to become a vine
                    if (random.m_188499_()) {
                        BlockPos vinePos = currentPos.m_121945_(dir);
                        if (level.m_46859_(vinePos)) {
                            // The face property comes from the opposite direction, which points
                            // from the vine back toward the root block.
                            BooleanProperty faceProperty = VineBlock.f_57838_.get(dir.m_122424_());
                            BlockState vineState = Blocks.f_50191_.m_49966_().m_61124_(faceProperty, true);
                            level.m_7731_(vinePos, vineState, 2);
                        }
                    }
                }
            }

            // 20% chance (40% for side branches) to take a 1-block lateral step in X and/or Z
            if (random.m_188501_() < (isMain ? 0.2f : 0.4f)) {
                // Each axis shifts by -1, 0 or +1 independently, and 0,0 is possible. The shift
                // comes after placement, so the next block down can be diagonal to the last one.
                currentPos.m_122184_(random.m_188503_(3) - 1, 0, random.m_188503_(3) - 1);
            }

            // 15% chance to spawn a secondary horizontal branch
            if (isMain && random.m_188501_() < 0.15f) {
                // Side branches are 5 to 14 long and start beside the current block. They also
                // descend, because growRootBranch always steps down first.
                int branchLength = 5 + random.m_188503_(10);
                Direction branchDir = Direction.Plane.HORIZONTAL.m_235690_(random);
                BlockPos branchStart = currentPos.m_121945_(branchDir);
                if (level.m_46859_(branchStart)) {
                    // The branch uses the same RandomSource, so its rolls change every later roll
                    // of the main root.
                    growRootBranch(level, branchStart, random, branchLength, false);
                }
            }
        }
    }
}
