/*
 * Builds a tapering pillar of Blocks.f_50069_ up to 200 layers tall on an origin whose lower
 * neighbour passes m_60804_. Single Blocks.f_50652_ steps are set just outside the pillar's
 * outline at random intervals of 1 to 3 layers. Every 15 layers above 20, at most one sagging
 * strand of BlockInit.VINE_BLOCK runs to a solid block found 5 to 25 blocks away along a
 * horizontal axis. Each write is guarded by m_180807_, and growth stops at m_151558_. It returns
 * true whenever the ground check passes.
 */
package com.tallenex.Pandora.world.gen.feature;

import com.mojang.serialization.Codec;
import com.tallenex.Pandora.BlockInit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class StoneParkourSpireFeature extends Feature<NoneFeatureConfiguration> {

    public StoneParkourSpireFeature(Codec<NoneFeatureConfiguration> codec) { super(codec); }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        // Only grow on solid ground
        if (!level.m_8055_(origin.m_7495_()).m_60804_(level, origin.m_7495_())) return false;

        int totalHeight = 200;
        // The first step lands on layer 1, 2 or 3.
        int nextParkourStep = 1 + random.m_188503_(3);

        for (int y = 0; y < totalHeight; y++) {
            BlockPos currentPos = origin.m_6630_(y);

            // Hard cap at world build limit
            if (currentPos.m_123342_() >= level.m_151558_()) break;

            // A layer that fails this check gets no pillar, step or bridge.
            if (!level.m_180807_(currentPos)) continue;

            // Taper: width 4 at the base down to width 1 at the top
            int minX, maxX, minZ, maxZ;
            // Offsets are relative to the origin column, so the 4x4 and 2x2 layers cannot be
            // centred and extend toward positive x and z. The bands cover layers 0-49, 50-99,
            // 100-149 and 150-199.
            if (y < 50) {
                minX = -1; maxX = 2; minZ = -1; maxZ = 2; // 4x4
            } else if (y < 100) {
                minX = -1; maxX = 1; minZ = -1; maxZ = 1; // 3x3
            } else if (y < 150) {
                minX = 0; maxX = 1; minZ = 0; maxZ = 1;   // 2x2
            } else {
                minX = 0; maxX = 0; minZ = 0; maxZ = 0;   // 1x1
            }

            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos pillarPos = origin.m_7918_(x, y, z);
                    if (level.m_180807_(pillarPos)) {
                        level.m_7731_(pillarPos, Blocks.f_50069_.m_49966_(), 2);
                    }
                }
            }

            // Parkour Step Spawner: blocks sticking out of the walls
            if (y == nextParkourStep) {
                int pX = 0, pZ = 0;
                // Position the step just outside the current layer's boundary
                int side = random.m_188503_(4);
                // On a 3x3 layer, where min is -1 and max is 1, side 0 puts the step at x = 2 with
                // z between -1 and 1, against the pillar's +x face.
                if (side == 0) { pX = maxX + 1; pZ = minZ + random.m_188503_(maxZ - minZ + 1); }
                else if (side == 1) { pX = minX - 1; pZ = minZ + random.m_188503_(maxZ - minZ + 1); }
                else if (side == 2) { pX = minX + random.m_188503_(maxX - minX + 1); pZ = maxZ + 1; }
                else { pX = minX + random.m_188503_(maxX - minX + 1); pZ = minZ - 1; }

                BlockPos parkourPos = origin.m_7918_(pX, y, pZ);
                if (level.m_180807_(parkourPos) && level.m_46859_(parkourPos)) {
                    level.m_7731_(parkourPos, Blocks.f_50652_.m_49966_(), 2);
                }
                // Steps every 1-3 blocks
                nextParkourStep += 1 + random.m_188503_(3);
            }

            // Vines: High-altitude bridges every 15 blocks
            if (y > 20 && y % 15 == 0) {
                for (Direction dir : Direction.Plane.HORIZONTAL) {
                    BlockPos targetPos = null;
                    // Starting at 5 keeps the search clear of the pillar, which reaches at most 2
                    // blocks from the origin. The search along a direction ends at the first
                    // position failing m_180807_.
                    for (int r = 5; r <= 25; r++) {
                        BlockPos checkPos = origin.m_7918_(dir.m_122429_() * r, y, dir.m_122431_() * r);
                        if (!level.m_180807_(checkPos)) break;
                        if (level.m_8055_(checkPos).m_280296_()) {
                            targetPos = checkPos;
                            break;
                        }
                    }

                    if (targetPos != null) {
                        BlockPos startPos = origin.m_7918_(0, y, 0);
                        double dist = Math.sqrt(startPos.m_123331_(targetPos));
                        double sagDepth = 3.0 + random.m_188500_() * 2.0;

                        for (int i = 0; i <= dist; i++) {
                            double t = i / dist;
                            int vX = (int) (startPos.m_123341_() + (targetPos.m_123341_() - startPos.m_123341_()) * t);
                            int vZ = (int) (startPos.m_123343_() + (targetPos.m_123343_() - startPos.m_123343_()) * t);
                            // The term 4t(1 - t) is 0 at both ends and 1 at t = 0.5, so the
                            // midpoint hangs sagDepth, 3 to 5 blocks, below the layer. With
                            // sagDepth 4 and t = 0.25 the drop is 3, so layer 45 places the vine
                            // at y 42.
                            int vY = (int) (startPos.m_123342_() + (targetPos.m_123342_() - startPos.m_123342_()) * t - 4.0 * t * (1.0 - t) * sagDepth);

                            BlockPos vinePos = new BlockPos(vX, vY, vZ);
                            if (level.m_180807_(vinePos) && level.m_46859_(vinePos)) {
                                level.m_7731_(vinePos, BlockInit.VINE_BLOCK.get().m_49966_(), 2);
                            }
                        }
                        // Only the first direction that finds a target gets a bridge on a given
                        // layer.
                        break;
                    }
                }
            }
        }
        return true;
    }
}
