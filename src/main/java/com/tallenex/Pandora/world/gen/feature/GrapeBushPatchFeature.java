/*
 * Places a small patch of 2 or 3 grape bushes near the origin, each a grape log with grape leaves
 * on its four horizontal sides and above it. The place method draws up to 12 random spots within 3
 * blocks horizontally and 2 vertically. It keeps a spot when the ground below is accepted and the
 * space is clear, and stops once the target count is reached. Logs placed earlier in the same call
 * are seen by later clearance checks, so bushes in one patch keep apart.
 */
package com.tallenex.Pandora.world.gen.feature;

import com.mojang.serialization.Codec;
import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.block.GrapeLeavesBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class GrapeBushPatchFeature extends Feature<NoneFeatureConfiguration> {

    public GrapeBushPatchFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        // TARGET COUNT: 2 or 3 bushes per patch
        int targetBushes = 2 + random.m_188503_(2);
        int placedBushes = 0;

        // Try a few times to find valid spots
        for (int attempt = 0; attempt < 12 && placedBushes < targetBushes; attempt++) {

            // Random offset within 3 blocks horizontally
            int dx = random.m_188503_(7) - 3; // -3 to 3
            int dz = random.m_188503_(7) - 3;
            // dy moves the candidate itself, so the ground below is tested at several heights
            // around origin.
            int dy = random.m_188503_(5) - 2; // Allow some height variation

            BlockPos candidate = origin.m_7918_(dx, dy, dz);

            // GROUND CHECK
            BlockState groundState = level.m_8055_(candidate.m_7495_());
            if (isValidGround(groundState)) {

                // CLEARANCE CHECK (air spot, no nearby grape logs)
                if (isSpaceClearForBush(level, candidate)) {
                    placeSingleGrapeBush(level, candidate, random);
                    placedBushes++;
                }
            }
        }

        // Twelve attempts can fall short of the target; any single placed bush still counts as
        // success.
        return placedBushes > 0;
    }

    private boolean isValidGround(BlockState groundState) {
        // Block tag or the Pandora grass blocks
        return groundState.m_204336_(BlockTags.f_144274_) ||
                groundState.m_60713_(BlockInit.PANDORA_GRASS.get()) ||
                groundState.m_60713_(BlockInit.INVERTED_GRASS.get());
    }

    /**
     * Rejects a centre failing m_60795_, or a grape log one or two blocks away along the four
     * horizontal axes. Diagonal neighbours are not checked, so two bushes can sit diagonally
     * adjacent.
     */
    private boolean isSpaceClearForBush(WorldGenLevel level, BlockPos center) {
        // Check the center spot itself (where the Log goes)
        if (!level.m_8055_(center).m_60795_()) return false;

        // Reject spots with a grape log one or two blocks away horizontally
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockPos neighbor = center.m_121945_(dir);

            if (level.m_8055_(neighbor).m_60713_(BlockInit.GRAPE_LOG.get()) || level.m_8055_(center.m_5484_(dir, 2)).m_60713_(BlockInit.GRAPE_LOG.get()))
                return false;
        }
        return true;
    }

    /**
     * Leaves go only north, south, west, east and up, never below. A side where both m_60795_ and
     * m_247087_ fail keeps its existing block.
     */
    private void placeSingleGrapeBush(WorldGenLevel level, BlockPos pos, RandomSource random) {
        // 1. LOG CORE
        level.m_7731_(pos, BlockInit.GRAPE_LOG.get().m_49966_(), 2);

        // 2. LEAF AURA
        // Fills the neighbors with Age 2 or 3 immediately
        Direction[] sides = { Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST, Direction.UP };

        for (Direction dir : sides) {
            BlockPos leafPos = pos.m_121945_(dir);

            // Only place if space is empty or replaceable
            if (level.m_8055_(leafPos).m_60795_() || level.m_8055_(leafPos).m_247087_()) {
                // Random Age: 2 or 3
                int age = random.m_188499_() ? 3 : 2;

                // The age is rolled separately for each leaf block, so a single bush mixes ages 2
                // and 3.
                level.m_7731_(leafPos,
                        BlockInit.GRAPE_LEAVES.get().m_49966_()
                                .m_61124_(GrapeLeavesBlock.AGE, age),
                        2);
            }
        }
    }
}
