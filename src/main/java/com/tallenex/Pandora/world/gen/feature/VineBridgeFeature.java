/*
 * Decorates a chunk with vines in three passes that share only the chunk corner and the random
 * source. In a rare kind of 300-block grid cell, it first hangs many vine strands from overhangs
 * between y=70 and y=249. Next it gathers qualifying vine blocks on the chunk's four edge planes
 * and joins east anchors to west ones and north anchors to south ones with vine lines. Last it
 * strings custom vine blocks as sagging bridges between underwater roots found between y=-50 and
 * y=18, and these bridges may extend past the chunk's edges.
 */
package com.tallenex.Pandora.world.gen.feature;

import com.mojang.serialization.Codec;
import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.world.gen.anomaly.VineBridgeAnomaly;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class VineBridgeFeature extends Feature<NoneFeatureConfiguration> {

    public VineBridgeFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        // Masking with ~15 rounds down to the chunk corner, also for negatives: -1 becomes -16.
        int cx = origin.m_123341_() & ~15;
        int cz = origin.m_123343_() & ~15;

        // Determine grid cell type
        long gridX = (long)Math.floor(cx / (double)300);
        // Flooring keeps negative corners in their own cell: cx=-16 gives -0.053, floored to -1,
        // not 0.
        long gridZ = (long)Math.floor(cz / (double)300);
        long cellSeed = gridX * 3129871L + gridZ * 116129781L;
        // The seed depends only on the grid cell, so every chunk of one 300-by-300 cell draws the
        // same cellTypeNoise and makes the same shattered decision.
        Random cellRand = new Random(cellSeed);
        double cellTypeNoise = cellRand.nextDouble();
        
        // Only values strictly between 0.80 and 0.85 qualify, about one cell in twenty.
        boolean isShatteredZone = cellTypeNoise > 0.80 && cellTypeNoise < 0.85;

        // 1. Scatter Massive Vines on Shattered Zones
        if (isShatteredZone) {
            // Find high blocks and drop vines massively
            for (int i = 0; i < 250; i++) {
                int rx = cx + random.m_188503_(16);
                int rz = cz + random.m_188503_(16);
                
                int ry = 70 + random.m_188503_(180); // sample between 70 and 249
                BlockPos pos = new BlockPos(rx, ry, rz);
                
                // A sample hangs a vine only when it is empty and the block above passes the
                // solidity check, so strands start under overhangs or ceilings.
                if (level.m_46859_(pos) && level.m_8055_(pos.m_7494_()).m_60804_(level, pos.m_7494_())) {
                    // Lengths run 3 to 14 downward, and a strand stops at the first non-empty
                    // block, so it may end up shorter.
                    int vineLength = 3 + random.m_188503_(12);
                    for (int v = 0; v < vineLength; v++) {
                        BlockPos vinePos = pos.m_6625_(v);
                        if (!level.m_46859_(vinePos)) break;
                        level.m_7731_(vinePos, Blocks.f_50191_.m_49966_().m_61124_(VineBlock.f_57833_, true), 2);
                    }
                }
            }
        }

        // 2. Bridge generation anchors
        // For each face of the chunk (North, South, East, West), find anchor blocks.
        // If they are close enough, try and connect them with a sagging curve of vines.
        
        List<BlockPos> eastAnchors = new ArrayList<>();
        List<BlockPos> westAnchors = new ArrayList<>();
        List<BlockPos> northAnchors = new ArrayList<>();
        List<BlockPos> southAnchors = new ArrayList<>();
        
        // Must run before both connectAnchors calls, which only read the filled lists.
        scanChunkAnchors(cx, cz, eastAnchors, westAnchors, northAnchors, southAnchors, level);
        
        // Connect East and West anchors
        connectAnchors(eastAnchors, westAnchors, level, random, cx, cz, true); // true = X direction
        // Connect North and South anchors
        connectAnchors(northAnchors, southAnchors, level, random, cx, cz, false); // false = Z direction

        // Underwater root bridging
        generateUnderwaterRootBridges(level, cx, cz, random);

        // Always reports success, even when no pass placed anything.
        return true;
    }

    private void generateUnderwaterRootBridges(WorldGenLevel level, int cx, int cz, RandomSource random) {
        List<BlockPos> rootAnchors = new ArrayList<>();
        // Columns are sampled every second block from 8 before to 22 past the corner on both axes,
        // 16 by 16 columns, with y sampled every second block.
        BlockPos.MutableBlockPos mPos = new BlockPos.MutableBlockPos();
        
        // Find root anchors between y=-50 and y=18 (with some margin so we can bridge into neighboring chunks)
        for (int x = cx - 8; x < cx + 24; x += 2) {
            for (int z = cz - 8; z < cz + 24; z += 2) {
                for (int y = -50; y <= 18; y += 2) {
                    mPos.m_122178_(x, y, z);
                    // The lowest qualifying root in a column wins; the break leaves only the y
                    // loop, so each column adds at most one anchor.
                    BlockState state = level.m_8055_(mPos);
                    // Check for root blocks (vanilla or our custom vines)
                    if (isRootBlock(state)) {
                        // Skip anchors with this block two below them
                        if (!level.m_8055_(mPos.m_6625_(2)).m_60713_(Blocks.f_220864_)) {
                            rootAnchors.add(mPos.m_7949_());
                            // Only add one per column/area
                            break;
                        }
                    }
                }
            }
        }

        // A bridge needs two distinct anchors.
        if (rootAnchors.size() < 2) return;

        int bridgesBuilt = 0;
        int maxBridgesPerChunk = 3; // Keep it reasonable
        
        // At most 3 bridges are built. Each pass picks a random start, which may repeat an earlier
        // pick, and the loop also stops after as many passes as there are anchors, so fewer than 3
        // may be built.
        for (int i = 0; i < rootAnchors.size() && bridgesBuilt < maxBridgesPerChunk; i++) {
            BlockPos start = rootAnchors.get(random.m_188503_(rootAnchors.size()));
            
            // Look for a near root to bridge to (within 7-26 blocks)
            for (BlockPos end : rootAnchors) {
                if (start.equals(end)) continue;
                
                // Ensure y is mostly same (within a few blocks)
                if (Math.abs(start.m_123342_() - end.m_123342_()) > 10) continue;

                double dist = Math.sqrt(start.m_123331_(end));
                if (dist >= 7 && dist <= 26) {
                    // Only bridge if the midpoint is water
                    BlockPos midPoint = new BlockPos((start.m_123341_() + end.m_123341_()) / 2, (start.m_123342_() + end.m_123342_()) / 2, (start.m_123343_() + end.m_123343_()) / 2);
                    // Integer division truncates toward zero, so with negative coordinates the
                    // midpoint can sit up to one block off. A water midpoint keeps bridges in open
                    // water, and the first fitting end stops the search for this start.
                    if (level.m_8055_(midPoint).m_60713_(Blocks.f_49990_)) {
                        buildUnderwaterBridge(level, start, end, dist, cx, cz, random);
                        bridgesBuilt++;
                        break; // Move to next anchor
                    }
                }
            }
        }
    }

    private void buildUnderwaterBridge(WorldGenLevel level, BlockPos start, BlockPos end, double dist, int cx, int cz, RandomSource random) {
        // Callers pass at most 26, so the sag stays below the cap at 26*0.18=4.68. Two steps per
        // block avoid gaps after rounding: dist 20 gives 40 steps.
        double sagDepth = Math.min(5.0, dist * 0.18);
        int steps = (int) Math.ceil(dist * 2); 
        
        BlockState bridgeBlock = BlockInit.VINE_BLOCK.get().m_49966_();
        
        for (int s = 0; s <= steps; s++) {
            double t = (double) s / steps;
            // 4t(1-t) is 0 at both ends and 1 at t=0.5, so for dist 20 the centre drops by 3.6
            // below the straight line, about 4 blocks after rounding.
            double sag = 4.0 * t * (1.0 - t) * sagDepth;
            
            int x = (int)Math.round(start.m_123341_() + (end.m_123341_() - start.m_123341_()) * t);
            int z = (int)Math.round(start.m_123343_() + (end.m_123343_() - start.m_123343_()) * t);
            int y = (int)Math.round(start.m_123342_() + (end.m_123342_() - start.m_123342_()) * t - sag);
            
            // Generate within chunk or neighbors
            if (x < cx - 15 || x > cx + 30 || z < cz - 15 || z > cz + 30) continue;
            // Steps outside cx-15..cx+30, within 5 of the bottom, or at the top height or above
            // are skipped, so a bridge may be drawn only in part.
            if (y <= level.m_141937_() + 5 || y >= level.m_151558_()) continue;
            
            BlockPos pos = new BlockPos(x, y, z);
            BlockState existing = level.m_8055_(pos);
            // Only place in water or air
            if (existing.m_60713_(Blocks.f_49990_) || existing.m_60795_()) {
                level.m_7731_(pos, bridgeBlock, 2);
            }
        }
    }

    /**
     * The custom vine counts as a root, so bridges already built can anchor later ones.
     */
    private boolean isRootBlock(BlockState state) {
        return state.m_60713_(Blocks.f_50012_) || 
               state.m_60713_(Blocks.f_50043_) || 
               state.m_60713_(Blocks.f_152544_) ||
               state.m_60713_(BlockInit.VINE_BLOCK.get());
    }

    /**
     * Each edge plane is scanned over the full build height, column by column and bottom to top,
     * which fixes the order the pairing below sees.
     */
    private void scanChunkAnchors(int chunkX, int chunkZ, List<BlockPos> eastAnchors, List<BlockPos> westAnchors, List<BlockPos> northAnchors, List<BlockPos> southAnchors, WorldGenLevel level) {
        int minY = level.m_141937_();
        int maxY = level.m_151558_();

        // East Wall is X = 15, West Wall is X = 0
        // North Wall is Z = 0, South Wall is Z = 15
        
        // Scan East
        for (int z = 0; z < 16; z++) {
            for (int y = minY; y < maxY; y++) {
                BlockPos pos = new BlockPos(chunkX + 15, y, chunkZ + z);
                if (isAnchor(level, pos)) eastAnchors.add(pos);
            }
        }
        // Scan West
        for (int z = 0; z < 16; z++) {
            for (int y = minY; y < maxY; y++) {
                BlockPos pos = new BlockPos(chunkX, y, chunkZ + z);
                if (isAnchor(level, pos)) westAnchors.add(pos);
            }
        }
        // Scan North
        for (int x = 0; x < 16; x++) {
            for (int y = minY; y < maxY; y++) {
                BlockPos pos = new BlockPos(chunkX + x, y, chunkZ);
                if (isAnchor(level, pos)) northAnchors.add(pos);
            }
        }
        // Scan South
        for (int x = 0; x < 16; x++) {
            for (int y = minY; y < maxY; y++) {
                BlockPos pos = new BlockPos(chunkX + x, y, chunkZ + 15);
                if (isAnchor(level, pos)) southAnchors.add(pos);
            }
        }
    }

    private boolean isAnchor(WorldGenLevel level, BlockPos pos) {
        // isAnchorPoint receives x, z, then y.
        BlockState state = level.m_8055_(pos);
        // Anchor is a vine block that passes the anomaly's anchor check
        return state.m_60713_(Blocks.f_50191_) && VineBridgeAnomaly.isAnchorPoint(pos.m_123341_(), pos.m_123343_(), pos.m_123342_());
    }

    /**
     * Each anchor in the first list pairs with the first anchor in the second list whose y differs
     * by less than 5, so one end can serve many starts. East and north anchors are the starts.
     */
    private void connectAnchors(List<BlockPos> anchors1, List<BlockPos> anchors2, WorldGenLevel level, RandomSource random, int chunkX, int chunkZ, boolean xDirection) {
        if (anchors1.isEmpty() || anchors2.isEmpty()) return;

        for (BlockPos anchor1 : anchors1) {
            for (BlockPos anchor2 : anchors2) {
                // Check if Y level matches roughly
                if (Math.abs(anchor1.m_123342_() - anchor2.m_123342_()) < 5) {
                    generateVineBridge(level, anchor1, anchor2, xDirection, random);
                    break;
                }
            }
        }
    }

    private void generateVineBridge(WorldGenLevel level, BlockPos start, BlockPos end, boolean xDirection, RandomSource random) {
        // Validate both ends have solid support within 3 steps inward
        boolean startHasSolid = hasSolidNeighbor(level, start, xDirection, !xDirection);
        // For east to west the start looks along the negative axis and the end along the
        // positive; for north to south the reverse, so both look into the chunk.
        boolean endHasSolid   = hasSolidNeighbor(level, end,   xDirection, xDirection);
        if (!startHasSolid || !endHasSolid) return;

        // draw a sagging curve between start and end
        int length = xDirection ? Math.abs(start.m_123341_() - end.m_123341_()) : Math.abs(start.m_123343_() - end.m_123343_());
        
        // Opposite edge planes are 15 apart, so length is always 15 and passes this check.
        if (length < 5) return; // too short

        // With length 15 there is one segment of 15 steps; t is 0, so there is no sag, and the
        // last-segment branch sets y for every step.
        int segments = (int) Math.ceil(length / 30.0); // sliced into segments if longer than 30 blocks
        int segmentLength = length / segments;

        for (int seg = 0; seg < segments; seg++) {
            double t = (double) seg / segments;
            double sag = 0.05 * length * t * (1.0 - t); 
            int sagY = (int) sag;
            
            for (int i = 0; i < segmentLength; i++) {
                int currentY;
                if (seg == segments - 1) {
                    int progress = (seg * segmentLength) + i;
                    double totalT = (double) progress / length;
                    currentY = start.m_123342_() + (int)((end.m_123342_() - start.m_123342_()) * totalT) - sagY;
                } else {
                    int progress = (seg + 1) * segmentLength;
                    currentY = start.m_123342_() + (end.m_123342_() - start.m_123342_()) * progress / length - sagY;
                }

                int currentX; 
                int currentZ;

                if (xDirection) {
                    int progress = (seg * segmentLength) + i;
                    // progress runs 0..14: from x=corner+15 westward this gives corner+15 down to
                    // corner+1. The cross axis jitters by -1, 0 or +1 per step.
                    currentX = start.m_123341_() + (int)((end.m_123341_() - start.m_123341_()) * progress / (double)length);
                    currentZ = start.m_123343_() + (int)((end.m_123343_() - start.m_123343_()) * progress / (double)length) + (random.m_188503_(3) - 1);
                } else {
                    int progress = (seg * segmentLength) + i;
                    currentX = start.m_123341_() + (int)((end.m_123341_() - start.m_123341_()) * progress / (double)length) + (random.m_188503_(3) - 1);
                    currentZ = start.m_123343_() + (int)((end.m_123343_() - start.m_123343_()) * progress / (double)length);
                }

                // With length 15, numVines is max(1, 0)=1, so both offsets are 0 and the vine gets
                // only the fallback face.
                int numVines = Math.min(5, Math.max(1, length / 30)); 
                for (int v = 0; v < numVines; v++) {
                    int vineOffsetX = (v < numVines / 2) ? v : -(v - numVines / 2);
                    int vineOffsetZ = (v >= numVines / 2) ? (v - numVines / 2) : -(v - numVines / 2);
                    
                    BlockState vineState = Blocks.f_50191_.m_49966_();

                    if (xDirection) { 
                         if (vineOffsetX > 0) vineState = vineState.m_61124_(VineBlock.f_57835_, true);
                         else if (vineOffsetX < 0) vineState = vineState.m_61124_(VineBlock.f_57837_, true);
                         else vineState = vineState.m_61124_(VineBlock.f_57833_, true);
                         
                         if (vineOffsetZ > 0) vineState = vineState.m_61124_(VineBlock.f_57836_, true);
                         else if (vineOffsetZ < 0) vineState = vineState.m_61124_(VineBlock.f_57834_, true);
                    } else {
                         if (vineOffsetZ > 0) vineState = vineState.m_61124_(VineBlock.f_57836_, true);
                         else if (vineOffsetZ < 0) vineState = vineState.m_61124_(VineBlock.f_57834_, true);
                         else vineState = vineState.m_61124_(VineBlock.f_57833_, true);
                         
                         if (vineOffsetX > 0) vineState = vineState.m_61124_(VineBlock.f_57835_, true);
                         else if (vineOffsetX < 0) vineState = vineState.m_61124_(VineBlock.f_57837_, true);
                    }

                    BlockPos vinePos = new BlockPos(currentX, currentY, currentZ);
                    // Only empty cells are filled, so terrain and existing vines stay as they are.
                    if (level.m_46859_(vinePos)) {
                        level.m_7731_(vinePos, vineState, 2);
                    }
                }
            }
        }
    }

    // Returns true if there is at least one solid block within 3 steps in an inward direction from 'anchor'.
    // xDirection=true means the bridge runs along X; positiveSide=true means we search along the positive axis.
    private boolean hasSolidNeighbor(WorldGenLevel level, BlockPos anchor, boolean xDirection, boolean positiveSide) {
        // Only one of dx and dz is nonzero, so the check walks 1 to 3 blocks along the bridge
        // axis.
        int dx = xDirection ? (positiveSide ?  1 : -1) : 0;
        int dz = xDirection ? 0 : (positiveSide ? 1 : -1);
        for (int i = 1; i <= 3; i++) {
            BlockPos check = anchor.m_7918_(dx * i, 0, dz * i);
            if (level.m_8055_(check).m_60804_(level, check)) return true;
        }
        return false;
    }
}
