/*
 * Places one oasis decoration at the origin, but only inside rare 300-block grid cells picked from
 * the cell coordinates alone. Every placement attempt in a cell therefore agrees on whether that
 * cell is an oasis. The origin must also pass m_46859_ and rest on Blocks.f_50440_. It then tries
 * a small tree with a rounded canopy; if the tree roll fails or there is no room, it rolls for one
 * of four plants. It returns true only when something was placed.
 */
package com.tallenex.Pandora.world.gen.feature;

import com.mojang.serialization.Codec;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class CaveOasisFloraFeature extends Feature<NoneFeatureConfiguration> {

    public CaveOasisFloraFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        double gridScale = 300.0;

        // Determine the grid cell this feature is placed in
        // Using floor ensures negative coordinates map correctly to distinct cells
        long gridX = (long) Math.floor(origin.m_123341_() / gridScale);
        long gridZ = (long) Math.floor(origin.m_123343_() / gridScale);
        // No world seed enters the cell seed, so the same cells qualify in every world. Cell (1,
        // 2), for example, gives 3129871 + 232259562 = 235389433.
        long cellSeed = gridX * 3129871L + gridZ * 116129781L;
        Random cellRand = new Random(cellSeed);

        // Only cells whose noise falls strictly between 0.5 and 0.53 get flora
        double cellTypeNoise = cellRand.nextDouble();

        // The accepted band is 0.03 wide with both ends excluded, so roughly 3 cells in 100
        // qualify.
        boolean isOutsideOasisBand = cellTypeNoise <= 0.5 || cellTypeNoise >= 0.53;

        if (isOutsideOasisBand) {
            return false;
        }
        if (!level.m_8055_(origin.m_7495_()).m_60713_(Blocks.f_50440_)) {
            return false;
        }

        if (!level.m_46859_(origin)) return false;

        // 10% chance to grow a tree
        if (random.m_188501_() < 0.1f) {
            // Gives a trunk height of 5, 6 or 7.
            int treeHeight = 5 + random.m_188503_(3);
            boolean hasSpace = true;
            for (int h = 1; h <= treeHeight + 2; h++) {
                if (!level.m_46859_(origin.m_6630_(h))) {
                    hasSpace = false;
                    break;
                }
            }

            if (hasSpace) {
                for (int y = 0; y < treeHeight; y++) {
                    level.m_7731_(origin.m_6630_(y), Blocks.f_49999_.m_49966_(), 2);
                }
                BlockPos leafCenter = origin.m_6630_(treeHeight - 1);
                for (int x = -2; x <= 2; x++) {
                    for (int y = -1; y <= 2; y++) {
                        for (int z = -2; z <= 2; z++) {
                            // Dropping the corners leaves 21 positions in each of the 4 layers.
                            // Only positions passing m_46859_ get Blocks.f_50050_, so the two
                            // trunk blocks inside the canopy stay in place.
                            if (Math.abs(x) == 2 && Math.abs(z) == 2) continue;
                            BlockPos lPos = leafCenter.m_7918_(x, y, z);
                            if (level.m_46859_(lPos)) {
                                level.m_7731_(lPos, Blocks.f_50050_.m_49966_(), 2);
                            }
                        }
                    }
                }
                // A placed tree ends the method here, so a tree site never also gets a plant. When
                // the space check fails, the code falls through to the flora roll.
                return true;
            }
        }

        // 60% chance for flora
        if (random.m_188501_() < 0.60f) {
            BlockState plant;
            // One of four plants, equally likely
            switch (random.m_188503_(4)) {
                case 0:
                    plant = Blocks.f_50112_.m_49966_();
                    break;
                case 1:
                    plant = Blocks.f_50111_.m_49966_();
                    break;
                case 2:
                    plant = Blocks.f_50034_.m_49966_();
                    break;
                default:
                    plant = Blocks.f_50359_.m_49966_();
                    break;
            }


            level.m_7731_(origin, plant, 2);
        } else {
            return false;
        }

        return true;
    }
}
