/*
 * Generates one long root that starts just outside the current chunk and crosses it. The root
 * rises from a floor block along a sine curve to a peak, then falls back quadratically while its
 * cross-section shrinks. The method picks a horizontal heading and chooses a start on the side the
 * root grows in from. It then searches down from y=20 for a floor block with water above. Finally
 * it sweeps a rounded cross-section along the path in 0.2-block steps. Writes replace only water,
 * blocks passing m_60795_, or the floor block type, and stay inside the window checked by
 * isWithinSafeRegion.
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

public class GiantRootsFeature extends Feature<NoneFeatureConfiguration> {

    public GiantRootsFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos chunkOrigin = context.m_159777_();

        // Shifting right then left rounds down to the chunk's minimum corner, and the arithmetic
        // shift keeps negatives correct: x=-5 gives -16, not 0.
        int chunkMinX = (chunkOrigin.m_123341_() >> 4) << 4;
        int chunkMinZ = (chunkOrigin.m_123343_() >> 4) << 4;

        Direction dir = Direction.Plane.HORIZONTAL.m_235690_(random);
        int forwardX = dir.m_122429_();
        int forwardZ = dir.m_122431_();
        // perp is the forward vector turned 90 degrees and is used to spread each cross-section
        // sideways across the heading.
        int perpX = -forwardZ;
        int perpZ = forwardX;

        int startLocalX, startLocalZ;

        // On the forward axis the start sits behind the chunk (local -10 to -7 when heading
        // positive, 22 to 25 when heading negative), so the root grows in from outside. On the
        // other axis the start is local 4 to 11, inside the chunk.
        if (forwardX > 0) startLocalX = -10 + random.m_188503_(4);
        else if (forwardX < 0) startLocalX = 22 + random.m_188503_(4);
        else startLocalX = 4 + random.m_188503_(8);

        if (forwardZ > 0) startLocalZ = -10 + random.m_188503_(4);
        else if (forwardZ < 0) startLocalZ = 22 + random.m_188503_(4);
        else startLocalZ = 4 + random.m_188503_(8);

        int startX = chunkMinX + startLocalX;
        int startZ = chunkMinZ + startLocalZ;

        BlockPos.MutableBlockPos searchPos = new BlockPos.MutableBlockPos(startX, 20, startZ);
        BlockPos floorPos = null;

        // The scan stops above the level's bottom bound plus 5. The first f_220864_ block with
        // f_49990_ directly above becomes the floor, and if none is found the method returns false
        // without placing anything.
        for (int y = 20; y > level.m_141937_() + 5; y--) {
            searchPos.m_142448_(y);
            if (level.m_8055_(searchPos).m_60713_(Blocks.f_220864_) &&
                    level.m_8055_(searchPos.m_7494_()).m_60713_(Blocks.f_49990_)) {
                floorPos = searchPos.m_7949_();
                break;
            }
        }

        if (floorPos == null) return false;

        // --- 1. LENGTH ---
        int length = 22 + random.m_188503_(17);

        // --- 2. HEIGHT ---
        // Peak height picked from a fixed table
        int[] heights = {0, 0, 3, 7, 12, 18, 26, 35};
        // Two of the eight entries are 0, so a quarter of roots start with no rise and lie along
        // the floor.
        int peakHeight = heights[random.m_188503_(heights.length)];

        // Clamp so the peak stays at or below y = 18
        int maxAllowedHeight = Math.max(0, 18 - floorPos.m_123342_());
        // With a floor at y=10 the cap is 8, so a rolled 26 becomes 8. A floor at y=18 or higher
        // forces peakHeight to 0.
        peakHeight = Math.min(peakHeight, maxAllowedHeight);

        // --- 3. SIZE ---
        // Healthy thickness
        double maxBaseSize = 4.0 + ((peakHeight / 35.0) * 4.0); // Ranges 4.0 to 8.0

        int materialType = random.m_188503_(4);

        BlockPos.MutableBlockPos mPos = new BlockPos.MutableBlockPos();

        // --- 4. PEAK POSITION ---
        // At least 3.5 blocks out, further for taller peaks
        double peakDist = Math.max(3.5, peakHeight * 0.25);

        // A step of 0.2 makes consecutive samples overlap after rounding, so the root has no gaps.
        // The path gets about 5*length+1 cross-sections.
        for (double s = 0; s <= length; s += 0.2) {

            double currentYOffset;
            if (peakHeight == 0) {
                currentYOffset = 0;
            } else {
                // Before peakDist the offset follows sin and reaches peakHeight exactly at
                // s=peakDist; after it the offset falls as (1-t)^2 and reaches 0 at s=length. For
                // example, with peak 12, peakDist 3.5 and length 30, s=16.75 gives t=0.5 and an
                // offset of 3.
                if (s <= peakDist) {
                    // Sine rise up to the peak
                    double t = s / peakDist;
                    currentYOffset = Math.sin(t * (Math.PI / 2)) * peakHeight;
                } else {
                    double t = (s - peakDist) / (length - peakDist);
                    currentYOffset = peakHeight * Math.pow(1.0 - t, 2.0);
                }
            }

            int baseX = floorPos.m_123341_() + (int) Math.round(forwardX * s);
            int baseZ = floorPos.m_123343_() + (int) Math.round(forwardZ * s);
            int baseY = floorPos.m_123342_() + (int) Math.round(currentYOffset);

            // progress drives the taper of the thickness. With maxBaseSize 6 at progress 0.5, the
            // size is 6*0.5^0.85, about 3.33, which rounds to 3; the Math.max keeps it at least 1
            // at the tip.
            double progress = s / length;

            // Slightly thicker falloff to keep the middle bulky
            int size = Math.max(1, (int) Math.round(maxBaseSize * Math.pow(1.0 - progress, 0.85)));

            // The section spans size cells along perp and size cells upward from baseY. Odd sizes
            // are centred, so 5 gives p from -2 to 2; even sizes sit one cell off-centre, so 4
            // gives -2 to 1.
            int offsetStart = -(size / 2);
            int offsetEnd = offsetStart + size;

            double centerP = (offsetStart + offsetEnd - 1) / 2.0;
            double centerY = (size - 1) / 2.0;
            double maxRadiusSq = Math.pow(size / 2.0 + 0.1, 2.0);

            for (int p = offsetStart; p < offsetEnd; p++) {
                for (int yOff = 0; yOff < size; yOff++) {

                    // Sizes under 4 are filled as full squares; from 4 up, cells farther than
                    // size/2+0.1 from the section centre are dropped to round it off.
                    if (size >= 4) {
                        double distSq = Math.pow(p - centerP, 2.0) + Math.pow(yOff - centerY, 2.0);
                        if (distSq > maxRadiusSq) continue;
                    }

                    int worldBlockX = baseX + (perpX * p);
                    int worldBlockZ = baseZ + (perpZ * p);
                    int worldBlockY = baseY + yOff;

                    // Starts range from local -10 to 25 and roots run at most 38 blocks, so only
                    // the far tip of the longest roots can pass this window.
                    if (!isWithinSafeRegion(worldBlockX, worldBlockZ, chunkMinX, chunkMinZ)) continue;
                    // Stay inside the world's build height
                    if (worldBlockY < level.m_141937_() + 5) continue;
                    if (worldBlockY >= level.m_151558_()) continue;

                    mPos.m_122178_(worldBlockX, worldBlockY, worldBlockZ);

                    BlockState existing = level.m_8055_(mPos);
                    // Only water, blocks passing m_60795_ and the floor block type are replaced,
                    // so other solid terrain along the path is never overwritten.
                    if (existing.m_60713_(Blocks.f_49990_) ||
                            existing.m_60795_() ||
                            existing.m_60713_(Blocks.f_220864_)) {

                        // pickRootMaterial is called per block, so material type 3 mixes its two
                        // blocks block by block within one root.
                        level.m_7731_(mPos, pickRootMaterial(materialType, random), 2);
                    }
                }
            }
        }
        return true;
    }

    private boolean isWithinSafeRegion(int worldX, int worldZ, int chunkMinX, int chunkMinZ) {
        // Bounds are inclusive and asymmetric: 15 before the chunk's minimum, and up to
        // chunkMin+30, which is 15 past the chunk's last column.
        int safeMargin = 15;
        return worldX >= (chunkMinX - safeMargin) &&
                worldX <= (chunkMinX + 30) &&
                worldZ >= (chunkMinZ - safeMargin) &&
                worldZ <= (chunkMinZ + 30);
    }

    /**
     * materialType is rolled once per root in the place method. Types 0 to 2 always give one fixed
     * block, and any other value makes a 50/50 pick on every call.
     */
    private BlockState pickRootMaterial(int materialType, RandomSource random) {
        switch (materialType) {
            case 0: return BlockInit.VINE_BLOCK.get().m_49966_();
            case 1: return Blocks.f_50012_.m_49966_();
            case 2: return Blocks.f_50043_.m_49966_();
            default: return random.m_188499_() ? Blocks.f_152544_.m_49966_() : BlockInit.VINE_BLOCK.get().m_49966_();
        }
    }
}
