/*
 * Places one giant mushroom at the feature origin, either a single straight stem or a short shared
 * root that forks into two branches leaning in opposite horizontal directions. The place method
 * chooses the shape. generateStem lays stem blocks and returns the last position it filled.
 * generateCap then stacks discs from buildCylinder around that position. Caps are written after
 * their stems, and buildCylinder skips the stem block type, so a cap never overwrites a stem
 * block.
 */
package com.tallenex.Pandora.world.gen.feature;

import com.mojang.serialization.Codec;
import com.tallenex.Pandora.BlockInit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class BouncyMushroomFeature extends Feature<NoneFeatureConfiguration> {

    public BouncyMushroomFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        // Origins with y from 25 to 150 inclusive may generate; any other height returns false
        // without placing anything.
        if (origin.m_123342_() < 25 || origin.m_123342_() > 150) return false;

        // The state at origin.m_7495_() must pass m_280296_; otherwise nothing is placed and the
        // method returns false.
        if (level.m_8055_(origin.m_7495_()).m_280296_()) {

            // 50% Chance for Single vs Double
            boolean isDoubleMushroom = random.m_188499_();

            BlockState stem = Blocks.f_50182_.m_49966_();

            if (!isDoubleMushroom) {
                // --- SINGLE MUSHROOM ---
                int trunkHeight = 5 + random.m_188503_(4); // Height 5 to 8
                BlockPos top = generateStem(level, origin, trunkHeight, null, stem);
                // The shape argument is 1, 2 or 3, matching the three named cases in generateCap.
                generateCap(level, top, random.m_188503_(3) + 1, random);
            } else {
                // --- DOUBLE MUSHROOM ---

                // 1. Generate a short Shared Root (3 to 4 high)
                int sharedHeight = 3 + random.m_188503_(2);
                // current advances only between placements, so after the loop it holds the topmost
                // shared-root block; with sharedHeight 3 it fills origin and two more positions
                // and stops on the third.
                BlockPos current = origin;

                for (int i = 0; i < sharedHeight; i++) {
                    // Place stem block
                    level.m_7731_(current, stem, 2);
                    if (i < sharedHeight - 1) current = current.m_7494_();
                }

                // The top of the shared root is the junction point
                // We build OUT from here to separate caps.

                // 2. Trunk A (Branches out in a random direction)
                Direction dir1 = Direction.Plane.HORIZONTAL.m_235690_(random);
                // Opposite direction for Trunk B
                Direction dir2 = dir1.m_122424_();

                // Branch A spans 3 to 5 blocks while branch B below spans only 3 or 4, so the two
                // arms are often uneven.
                int branch1Height = 3 + random.m_188503_(3); // Extra height for the "V" shape
                // Both branches start from the same block past the junction, so that first block
                // is written twice with the same stem state.
                BlockPos branch1Start = current.m_7494_();

                BlockPos top1 = generateStem(level, branch1Start, branch1Height, dir1, stem);
                generateCap(level, top1, random.m_188503_(3) + 1, random);

                // 3. Trunk B (Branches out opposite)
                int branch2Height = 3 + random.m_188503_(2);
                BlockPos branch2Start = current.m_7494_();

                BlockPos top2 = generateStem(level, branch2Start, branch2Height, dir2, stem);
                generateCap(level, top2, random.m_188503_(3) + 1, random);
            }

            return true;
        }

        return false;
    }

    // Builds a stem upward, leaning toward leanDir when one is provided
    private BlockPos generateStem(WorldGenLevel level, BlockPos start, int height, Direction leanDir, BlockState stemState) {
        // Returns the last filled position rather than the one past it, so the cap is centred on
        // the stem's top block; a height of 0 places nothing and returns start unchanged.
        BlockPos current = start;
        for (int i = 0; i < height; i++) {
            level.m_7731_(current, stemState, 2);

            // Logic for normal stems going up
            if (i < height - 1) {
                current = current.m_7494_();

                // Slight lean every other block if leanDir is provided
                if (leanDir != null && i % 2 == 1) {
                    // The lean applies only after odd i, so a height-5 stem ends four steps up and
                    // two steps along leanDir from start.
                    current = current.m_121945_(leanDir);
                }
            }
        }
        return current;
    }

    /**
     * Any shapeType outside 1 to 3 falls to the default, which builds the same single radius-3
     * disc as FLAT. WIDE DOME uses radii 2, 3, 2 and 1 over four layers, so its widest disc is the
     * second one.
     */
    private void generateCap(WorldGenLevel level, BlockPos center, int shapeType, RandomSource random) {
        BlockState cap = BlockInit.BOUNCY_MUSHROOM.get().m_49966_();

        switch (shapeType) {
            case 1: // FLAT
                buildCylinder(level, center, 3, cap);
                break;
            case 2: // DOME
                buildCylinder(level, center.m_7495_(), 3, cap);
                buildCylinder(level, center, 2, cap);
                buildCylinder(level, center.m_7494_(), 1, cap);
                break;
            case 3: // WIDE DOME
                buildCylinder(level, center.m_6625_(2), 2, cap);
                buildCylinder(level, center.m_6625_(1), 3, cap);
                buildCylinder(level, center, 2, cap);
                buildCylinder(level, center.m_7494_(), 1, cap);
                break;
            default:
                buildCylinder(level, center, 3, cap);
                break;
        }
    }

    /**
     * Fills cells with x*x+z*z <= r*r+1, and the +1 rounds the outline. For radius 3 the limit is
     * 10, so (3,1) is admitted and (3,2) at 13 is not, giving 37 cells of the 7x7 square.
     */
    private void buildCylinder(WorldGenLevel level, BlockPos center, int radius, BlockState state) {
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                if (x * x + z * z <= radius * radius + 1) {
                    BlockPos pos = center.m_7918_(x, 0, z);
                    // Cells already holding the stem block are skipped, so a disc crossing the
                    // stem top leaves the stem intact.
                    if (!level.m_8055_(pos).m_60713_(Blocks.f_50182_)) {
                        level.m_7731_(pos, state, 2);
                    }
                }
            }
        }
    }
}
