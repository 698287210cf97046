/*
 * Strings vine-block strands between pairs of points. The first case starts from a solid origin
 * above y=25 and aims at another solid surface. The second starts from a root block found at or
 * below y=18 and aims at another root block with water halfway between. Both cases use
 * tryConnectPoints, which probes outward along one random horizontal bearing to find a target. It
 * then draws 1 to 3 sagging strands between start and target. isSafeToGenerate confines every
 * probe and write to origin's chunk and its eight neighbours.
 */
package com.tallenex.Pandora.world.gen.feature;

import com.mojang.serialization.Codec;
import com.tallenex.Pandora.BlockInit;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class GiantVineFeature extends Feature<NoneFeatureConfiguration> {

    public GiantVineFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        boolean placedIslandVine = false;
        boolean placedRootVine = false;

        // --- CHECK 1: ISLAND VINE (Must be ABOVE 25) ---
        // Starts from the origin when it is a solid block
        if (origin.m_123342_() > 25) {
            if (level.m_8055_(origin).m_280296_()) {
                // origin acts as both the chunk reference and the strand start here.
                placedIslandVine = tryConnectPoints(level, origin, origin, random, false); // false = Surface Mode
            }
        }

        // --- CHECK 2: ROOT VINE ---
        // Search downward from y = 18 for a root block
        BlockPos rootStart = findUnderwaterRoot(level, origin.m_123341_(), origin.m_123343_());
        if (rootStart != null) {
            placedRootVine = tryConnectPoints(level, origin, rootStart, random, true); // true = Water Mode
        }

        // Return true if we successfully made at least one vine
        return placedIslandVine || placedRootVine;
    }

    /**
     * Returns the first root block scanning down from y=18 whose position mPos.m_6625_(2) is not
     * f_220864_. The scan stops above the bottom bound plus 8 and returns null if no block
     * qualifies.
     */
    private BlockPos findUnderwaterRoot(WorldGenLevel level, int x, int z) {
        BlockPos.MutableBlockPos mPos = new BlockPos.MutableBlockPos(x, 18, z);

        for (int y = 18; y > level.m_141937_() + 8; y--) {
            mPos.m_142448_(y);
            BlockState state = level.m_8055_(mPos);

            if (isRootBlock(state)) {
                if (!level.m_8055_(mPos.m_6625_(2)).m_60713_(Blocks.f_220864_)) {
                    return mPos.m_7949_();
                }
            }
        }
        return null;
    }

    /**
     * The core connection logic. Works for both Surface and Underwater.
     * @param underwaterMode If true, targets root blocks with water at the midpoint and lets strands replace water.
     */
    private boolean tryConnectPoints(WorldGenLevel level, BlockPos chunkOrigin, BlockPos startPos, RandomSource random, boolean underwaterMode) {
        // 1. Scan in a random radial direction
        float angle = random.m_188501_() * (float) Math.PI * 2.0f;
        double dx = Math.cos(angle);
        double dz = Math.sin(angle);

        // Find Target
        BlockPos targetPos = null;
        // Probing starts at radius 6 or 8, so the target is never right beside the start. The loop
        // breaks at the first radius whose column leaves the allowed chunks instead of trying
        // farther radii.
        int minRadius = underwaterMode ? 6 : 8; // Underwater connections can be shorter

        for (int r = minRadius; r <= 32; r++) {
            // The (int) cast truncates toward zero, not toward negative infinity; with dx=-0.5 and
            // r=9 the offset is -4, not -5.
            int cx = startPos.m_123341_() + (int) (dx * r);
            int cz = startPos.m_123343_() + (int) (dz * r);

            if (!isSafeToGenerate(chunkOrigin, cx, cz)) break;

            int yRange = underwaterMode ? 8 : 5;
            // Each column is scanned from its lowest offset upward, so the lowest matching block
            // in the column becomes the target.
            for (int y = -yRange; y <= yRange; y++) {
                BlockPos checkPos = new BlockPos(cx, startPos.m_123342_() + y, cz);
                BlockState checkState = level.m_8055_(checkPos);

                if (underwaterMode) {
                    // Underwater requirements: Hit a root with water at the midpoint
                    if (isRootBlock(checkState)) {
                        // Integer division truncates toward zero. A candidate root whose midpoint
                        // is not water is passed over and the scan continues up the column.
                        BlockPos mid = new BlockPos(
                                (startPos.m_123341_() + cx) / 2,
                                (startPos.m_123342_() + checkPos.m_123342_()) / 2,
                                (startPos.m_123343_() + cz) / 2
                        );
                        // Midpoint between both ends must be water
                        if (level.m_8055_(mid).m_60713_(Blocks.f_49990_)) {
                            targetPos = checkPos;
                            break;
                        }
                    }
                } else {
                    // Surface requirements: Hit any solid surface
                    if (checkState.m_280296_()) {
                        targetPos = checkPos;
                        break;
                    }
                }
            }
            if (targetPos != null) break;
        }

        if (targetPos == null) return false;

        // 2. Generate Strands
        int strandCount = 1 + random.m_188503_(3); // 1 to 3 strands

        for (int s = 0; s < strandCount; s++) {
            // Both ends of a strand shift by the same -1 to 1 offset in x and z, so strands run
            // parallel, and two strands can coincide when their offsets repeat.
            int offsetX = (random.m_188503_(3) - 1);
            int offsetZ = (random.m_188503_(3) - 1);

            BlockPos p1 = startPos.m_7918_(offsetX, 0, offsetZ);
            BlockPos p2 = targetPos.m_7918_(offsetX, 0, offsetZ);

            double dist = Math.sqrt(p1.m_123331_(p2));

            // Sag logic: Underwater strands sag less than surface strands
            double sagDepth = underwaterMode ? (2.0 + random.m_188500_() * 3.0) : (3.0 + random.m_188500_() * 4.0);

            // The strand is sampled floor(dist)+1 times. t reaches exactly 1 only when dist is a
            // whole number, so the last sample can stop short of p2.
            for (int i = 0; i <= dist; i++) {
                double t = i / dist;
                int x = (int) (p1.m_123341_() + (p2.m_123341_() - p1.m_123341_()) * t);
                int z = (int) (p1.m_123343_() + (p2.m_123343_() - p1.m_123343_()) * t);
                // The straight line between the ends is lowered by 4t(1-t)*sagDepth, which is 0 at
                // both ends and deepest at t=0.5; with sagDepth 4 the middle drops 4 blocks before
                // the (int) truncation.
                int y = (int) (p1.m_123342_() + (p2.m_123342_() - p1.m_123342_()) * t - (4 * t * (1 - t) * sagDepth));

                // Samples at or below the bottom bound plus 5 are skipped, leaving a gap in the
                // strand rather than clamping it.
                if (y > level.m_141937_() + 5) {
                    BlockPos vinePos = new BlockPos(x, y, z);

                    if (isSafeToGenerate(chunkOrigin, x, z)) {
                        BlockState existing = level.m_8055_(vinePos);

                        // Only blocks passing m_60795_, plus water in underwater mode, are
                        // replaced; any other block along the path stays and breaks the strand.
                        if (existing.m_60795_() || (underwaterMode && existing.m_60713_(Blocks.f_49990_))) {
                            level.m_7731_(vinePos, BlockInit.VINE_BLOCK.get().m_49966_(), 2);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * The vine block counts as a root, so strands already placed can serve as later starts or
     * targets.
     */
    private boolean isRootBlock(BlockState state) {
        return state.m_60713_(Blocks.f_50012_) ||
                state.m_60713_(Blocks.f_50043_) ||
                state.m_60713_(Blocks.f_152544_) ||
                state.m_60713_(BlockInit.VINE_BLOCK.get());
    }

    private boolean isSafeToGenerate(BlockPos origin, int targetX, int targetZ) {
        int originChunkX = origin.m_123341_() >> 4;
        int originChunkZ = origin.m_123343_() >> 4;
        int targetChunkX = targetX >> 4;
        int targetChunkZ = targetZ >> 4;
        // Compares chunk indices, so with origin in chunk 0 any x from -16 to 31 passes. The shift
        // floors negatives, so x=-1 falls in chunk -1.
        return Math.abs(originChunkX - targetChunkX) <= 1 && Math.abs(originChunkZ - targetChunkZ) <= 1;
    }
}
