/*
 * Decorates one chunk of Pandora terrain by reading block states from a ChunkAccess and writing
 * new ones in place, with no calls between the public generators except the bridge helpers. Each
 * public method is a separate pass that scans the chunk for anchor blocks (a wall block, a ceiling
 * grass block, an overhang block, or edge anchors) and grows a structure from each match: root
 * columns, bushes, hanging roots, ceiling plant pairs, or bridges. Most passes use the caller's
 * RandomSource, so the number and shape of placements follow from the order of random draws.
 * generateVineBridges passes its edge anchors to connectAnchorLists, which picks the pairs, and
 * generateBridgeToChunk traces the path between them.
 */
package com.tallenex.Pandora.world.gen;

import com.mojang.datafixers.util.Pair;
import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.block.SmartCeilingPlantBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

/**
 * Holds only static generators and keeps no state, so passes can run in any order; later passes do
 * see blocks written by earlier ones.
 */
public class PandoraSurfaceDecorator {
    /**
     * Grows one root column upward from origin in one of three shapes, using a single block state
     * picked from four candidates for the whole column.
     */
    public static void generateDeepSeaRoot(ChunkAccess chunk, BlockPos origin, RandomSource random) {
        // Height is 12 + nextInt(18), so 12 to 29 blocks; shapeType is 0, 1 or 2.
        int height = 12 + random.m_188503_(18);
        int shapeType = random.m_188503_(3);

        net.minecraft.world.level.block.state.BlockState[] rootBlocks = {
            BlockInit.VINE_BLOCK.get().m_49966_(),
            Blocks.f_50012_.m_49966_(),
            Blocks.f_50043_.m_49966_(),
            Blocks.f_152544_.m_49966_()
        };
        net.minecraft.world.level.block.state.BlockState chosenRootBlock = rootBlocks[random.m_188503_(rootBlocks.length)];
        // One mutable position is reused for every cell so the loops do not allocate a new
        // BlockPos at each step.
        net.minecraft.core.BlockPos.MutableBlockPos mutablePos = new net.minecraft.core.BlockPos.MutableBlockPos();

        // Shape 2 spirals upward; shapes 0 and 1 grow straight up, shape 1 drifting sideways every 4 blocks.
        if (shapeType == 2) {
            // Radius falls in 1.2 to 2.0 and angular step in 0.15 to 0.25 radians per block. With
            // radius 1.5 and step 0.2, y = 4 gives angle 0.8, and cos 0.697 and sin 0.717 scaled
            // by 1.5 round to offsets (1, 1).
            double radius = 1.2 + random.m_188500_() * 0.8;
            double frequency = 0.15 + random.m_188500_() * 0.1;

            for (int y = 0; y < height; y++) {
                double angle = y * frequency;
                int offsetX = (int)Math.round(Math.cos(angle) * radius);
                int offsetZ = (int)Math.round(Math.sin(angle) * radius);
                mutablePos.m_122178_(origin.m_123341_() + offsetX, origin.m_123342_() + y, origin.m_123343_() + offsetZ);

                // Only cells holding f_49990_ or air are replaced, so the column stops at nothing
                // and simply skips over existing terrain.
                if (chunk.m_8055_(mutablePos).m_60713_(Blocks.f_49990_) || chunk.m_8055_(mutablePos).m_60795_()) {
                    chunk.m_6978_(mutablePos, chosenRootBlock, false);
                    if (random.m_188501_() < 0.35f) {
                        // This thickening block, like the y < 4 base blocks below, is written
                        // without the f_49990_ or air test, so it replaces whatever is there.
                        chunk.m_6978_(mutablePos.m_7918_(1, 0, 0), chosenRootBlock, false);
                    }
                }
            }
        } else {
            int currentX = origin.m_123341_();
            int currentZ = origin.m_123343_();

            for (int y = 0; y < height; y++) {
                // At y = 0, 4, 8 and so on, the column shifts each of x and z by -1, 0 or +1, and
                // the offset builds up because currentX and currentZ are never reset.
                if (shapeType == 1 && y % 4 == 0) {
                    currentX += random.m_188503_(3) - 1;
                    currentZ += random.m_188503_(3) - 1;
                }
                mutablePos.m_122178_(currentX, origin.m_123342_() + y, currentZ);

                if (chunk.m_8055_(mutablePos).m_60713_(Blocks.f_49990_) || chunk.m_8055_(mutablePos).m_60795_()) {
                    chunk.m_6978_(mutablePos, chosenRootBlock, false);
                    // The lowest four layers get extra +X and +Z blocks, which makes a wider base.
                    if (y < 4) {
                        chunk.m_6978_(mutablePos.m_7918_(1, 0, 0), chosenRootBlock, false);
                        chunk.m_6978_(mutablePos.m_7918_(0, 0, 1), chosenRootBlock, false);
                    }
                }
            }
        }
    }

    /**
     * Puts small log-and-leaf bushes on exposed faces of walls made of the two wall block types,
     * scanning local coordinates 0 to 15 on x and z.
     */
    public static void generateMonolithBushes(ChunkAccess chunk, RandomSource random) {
        // The 15-block margins at the bottom and top of the chunk keep the leaf sphere (up to 5
        // blocks above the wall cell) inside the height range.
        int minY = chunk.m_141937_() + 15;
        int maxY = chunk.m_151558_() - 15;

        // One wall cell can appear up to four times here, once for each open horizontal side.
        List<Pair<BlockPos, Direction>> validWallSpots = new ArrayList<>();

        for (int x = 0; x <= 15; x++) {
            for (int z = 0; z <= 15; z++) {
                for (int y = minY; y < maxY; y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    net.minecraft.world.level.block.state.BlockState state = chunk.m_8055_(pos);
                    if (state.m_60713_(BlockInit.AZURE_MOSSY_COBBLESTONE.get()) || state.m_60713_(Blocks.f_50079_)) {
                         // A face counts only when the neighbour on that side is air and the cells
                         // directly above and below are also wall blocks, so the bush sits on a
                         // wall at least three blocks tall.
                         for (Direction dir : Direction.Plane.HORIZONTAL) {
                             if (chunk.m_8055_(pos.m_121945_(dir)).m_60795_()) {
                                 net.minecraft.world.level.block.state.BlockState above = chunk.m_8055_(pos.m_7494_());
                                 net.minecraft.world.level.block.state.BlockState below = chunk.m_8055_(pos.m_7495_());
                                 if ((above.m_60713_(BlockInit.AZURE_MOSSY_COBBLESTONE.get()) || above.m_60713_(Blocks.f_50079_)) && 
                                     (below.m_60713_(BlockInit.AZURE_MOSSY_COBBLESTONE.get()) || below.m_60713_(Blocks.f_50079_))) {
                                     validWallSpots.add(Pair.of(pos, dir));
                                 }
                             }
                         }
                    }
                }
            }
        }

        // With no qualifying faces the pass ends without using any random values.
        if (validWallSpots.isEmpty()) return;

        int bushCount = 2 + random.m_188503_(4);
        // Draws 2 to 5 bushes. The loop also stops early once every candidate is used, because
        // removing a spot keeps it from being picked twice.
        for (int b = 0; b < bushCount && !validWallSpots.isEmpty(); b++) {
            int index = random.m_188503_(validWallSpots.size());
            Pair<BlockPos, Direction> spot = validWallSpots.remove(index);
            BlockPos wallPos = spot.getFirst();
            Direction dir = spot.getSecond();
            Direction rightDir = dir.m_122427_();

            // The leaf centre is two blocks out from the wall, one block to the right and one
            // block up, which sits over the far end of the 2x2 trunk.
            BlockPos leafCenter = wallPos.m_5484_(dir, 2).m_121945_(rightDir).m_7494_();

            // Skip bushes whose leaf sphere would leave the chunk.
            if (leafCenter.m_123341_() - 4 < 0 || leafCenter.m_123341_() + 4 > 15 || 
                leafCenter.m_123343_() - 4 < 0 || leafCenter.m_123343_() + 4 > 15) continue;

            // The log axis is set to the face direction's axis, so the trunk runs horizontally out
            // of the wall.
            net.minecraft.world.level.block.state.BlockState logState = Blocks.f_49999_.m_49966_().m_61124_(RotatedPillarBlock.f_55923_, dir.m_122434_());

            // Builds a 2x2 cross-section, two blocks long, giving up to eight log cells beside the
            // wall.
            for (int len = 1; len <= 2; len++) {
                BlockPos baseLog = wallPos.m_5484_(dir, len);
                BlockPos[] trunkPart = { baseLog, baseLog.m_121945_(rightDir), baseLog.m_7494_(), baseLog.m_121945_(rightDir).m_7494_() };
                for (BlockPos p : trunkPart) {
                    // Logs go into air or into replaceable states only, so existing solid terrain
                    // is kept.
                    if (chunk.m_8055_(p).m_60795_() || chunk.m_8055_(p).m_247087_()) {
                        chunk.m_6978_(p, logState, false);
                    }
                }
            }

            net.minecraft.world.level.block.state.BlockState leafState = Blocks.f_152470_.m_49966_();
            // The squared radius is 12.25, so within the 9x9x9 box the offset (2,2,2) with
            // distance squared 12 gets leaves and (3,2,0) with 13 does not.
            float radius = 3.5f;
            for (int dx = -4; dx <= 4; dx++) {
                for (int dy = -4; dy <= 4; dy++) {
                    for (int dz = -4; dz <= 4; dz++) {
                        BlockPos leafPos = leafCenter.m_7918_(dx, dy, dz);
                        // Leaves are written only into air, which keeps the logs just placed and
                        // any other blocks intact.
                        double distanceSq = dx * dx + dy * dy + dz * dz;
                        if (distanceSq <= radius * radius && chunk.m_8055_(leafPos).m_60795_()) {
                            chunk.m_6978_(leafPos, leafState, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Hangs root blocks under every f_152549_ block in the chunk that has air directly beneath it.
     */
    public static void generateHangingRoots(ChunkAccess chunk, RandomSource random) {
        int minY = chunk.m_141937_();
        int maxY = chunk.m_151558_();

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // The scan runs from the top down, and root pieces written below a block are never
                // f_152549_, so a new root never starts another root.
                for (int y = maxY - 1; y > minY; y--) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (chunk.m_8055_(pos).m_60713_(Blocks.f_152549_)) {
                        BlockPos belowPos = pos.m_7495_();
                        // 85% of eligible blocks get a root.
                        if (chunk.m_8055_(belowPos).m_60795_() && random.m_188501_() < 0.85F) {
                            // One roll splits the outcome: below 0.15 places a single f_152548_,
                            // 0.15 to 0.50 places a single tip, and the remaining 50% grows a long
                            // root.
                            float rootType = random.m_188501_();
                            if (rootType < 0.15F) {
                                chunk.m_6978_(belowPos, Blocks.f_152548_.m_49966_(), false);
                            } else if (rootType < 0.50F) {
                                chunk.m_6978_(belowPos, BlockInit.CUSTOM_ROOT_TIP.get().m_49966_(), false);
                            } else {
                                // Long root: middle pieces ending in a tip, cut short when it hits a block.
                                int rootLength = 2 + random.m_188503_(4);
                                // Length is 2 to 5. The first step is always placed because the
                                // cell below was already checked to be air.
                                for (int i = 1; i <= rootLength; i++) {
                                    BlockPos rootPos = pos.m_6625_(i);
                                    if (chunk.m_8055_(rootPos).m_60795_()) {
                                        if (i == rootLength) {
                                            chunk.m_6978_(rootPos, BlockInit.CUSTOM_ROOT_TIP.get().m_49966_(), false);
                                        } else {
                                            chunk.m_6978_(rootPos, BlockInit.CUSTOM_ROOT_MIDDLE.get().m_49966_(), false);
                                        }
                                    } else {
                                        // When a block stops the root, the last middle piece is
                                        // rewritten as a tip so every long root still ends in a
                                        // tip.
                                        if (i > 1) {
                                            chunk.m_6978_(pos.m_6625_(i - 1), BlockInit.CUSTOM_ROOT_TIP.get().m_49966_(), false);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts plants under INVERTED_GRASS or f_50440_ ceilings, choosing by whether the ceiling block
     * is surrounded on all four horizontal sides.
     */
    public static void generateCeilingVegetation(ChunkAccess chunk, RandomSource random) {
        int minY = chunk.m_141937_();
        int maxY = chunk.m_151558_();

        for (int x = 0; x <= 15; x++) {
            for (int z = 0; z <= 15; z++) {
                // The range stops two below the top so that ceilingPos = y + 1 stays inside the
                // height range.
                for (int y = minY + 1; y < maxY - 1; y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (chunk.m_8055_(pos).m_60795_()) {
                        BlockPos ceilingPos = pos.m_7494_();
                        net.minecraft.world.level.block.state.BlockState ceilingState = chunk.m_8055_(ceilingPos);
                        boolean isInvertedGrass = ceilingState.m_60713_(BlockInit.INVERTED_GRASS.get());
                        boolean isVanillaGrass = ceilingState.m_60713_(Blocks.f_50440_);

                        if (isInvertedGrass || isVanillaGrass) {
                            // These checks look at the ceiling block's horizontal neighbours, not
                            // at the air cell's, so a grass block at the edge of an overhang
                            // counts as not surrounded.
                            boolean hasN = !chunk.m_8055_(ceilingPos.m_122012_()).m_60795_();
                            boolean hasS = !chunk.m_8055_(ceilingPos.m_122019_()).m_60795_();
                            boolean hasE = !chunk.m_8055_(ceilingPos.m_122029_()).m_60795_();
                            boolean hasW = !chunk.m_8055_(ceilingPos.m_122024_()).m_60795_();

                            boolean hasAllNeighbors = hasN && hasS && hasE && hasW;

                            if (hasAllNeighbors) {
                                // In the interior, 15% of air cells try to start a two-block plant
                                // facing a random horizontal direction.
                                if (random.m_188501_() < 0.15F) {
                                    net.minecraft.core.Direction facing = net.minecraft.core.Direction.Plane.HORIZONTAL.m_235690_(random);
                                    net.minecraft.core.Direction rightDir = facing.m_122427_();
                                    net.minecraft.core.BlockPos rightPos = pos.m_121945_(rightDir);
                                    net.minecraft.core.BlockPos rightCeilingPos = rightPos.m_7494_();

                                    // The partner cell must stay inside the chunk's 0 to 15 local
                                    // range on x and z.
                                    if (rightPos.m_123341_() >= 0 && rightPos.m_123341_() <= 15 && 
                                        rightPos.m_123343_() >= 0 && rightPos.m_123343_() <= 15) {
                                        
                                        // The partner needs air below a ceiling of the same block
                                        // type. Because both cells are filled at once, a cell
                                        // already holding a pair is no longer air, so pairs never
                                        // overlap.
                                        if (chunk.m_8055_(rightPos).m_60795_() && chunk.m_8055_(rightCeilingPos).m_60713_(ceilingState.m_60734_())) {
                                            // IS_VINE is true only under INVERTED_GRASS; both
                                            // halves share FACING and IS_VINE and differ only in
                                            // IS_RIGHT.
                                            boolean isVine = isInvertedGrass;

                                            net.minecraft.world.level.block.state.BlockState leftState = BlockInit.SMART_CEILING_PLANT.get().m_49966_()
                                                    .m_61124_(SmartCeilingPlantBlock.FACING, facing)
                                                    .m_61124_(SmartCeilingPlantBlock.IS_RIGHT, false)
                                                    .m_61124_(SmartCeilingPlantBlock.IS_VINE, isVine);

                                            net.minecraft.world.level.block.state.BlockState rightState = leftState.m_61124_(SmartCeilingPlantBlock.IS_RIGHT, true);

                                            chunk.m_6978_(pos, leftState, false);
                                            chunk.m_6978_(rightPos, rightState, false);
                                        }
                                    }
                                }
                            } else {
                                // At edges only the f_50440_ ceiling gets EDGE_ROOTS, at 30%;
                                // edges under INVERTED_GRASS stay empty.
                                if (isVanillaGrass && random.m_188501_() < 0.30F) {
                                    chunk.m_6978_(pos, BlockInit.EDGE_ROOTS.get().m_49966_(), false);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects f_50191_ blocks on the four edge columns and tries to link the east edge to the
     * west edge and the north edge to the south edge.
     */
    public static void generateVineBridges(ChunkAccess chunk) {
        int minY = chunk.m_141937_();
        int maxY = chunk.m_151558_();

        List<BlockPos> eastAnchors = new ArrayList<>();
        List<BlockPos> westAnchors = new ArrayList<>();
        List<BlockPos> northAnchors = new ArrayList<>();
        List<BlockPos> southAnchors = new ArrayList<>();

        // Anchors are stored in local coordinates: x = 15 for east, x = 0 for west, and in the
        // next loop z = 15 for south, z = 0 for north.
        for (int z = 0; z < 16; z++) {
            for (int y = minY; y < maxY; y++) {
                if (chunk.m_8055_(new BlockPos(15, y, z)).m_60713_(Blocks.f_50191_)) {
                    eastAnchors.add(new BlockPos(15, y, z));
                }
                if (chunk.m_8055_(new BlockPos(0, y, z)).m_60713_(Blocks.f_50191_)) {
                    westAnchors.add(new BlockPos(0, y, z));
                }
            }
        }
        for (int x = 0; x < 16; x++) {
            for (int y = minY; y < maxY; y++) {
                if (chunk.m_8055_(new BlockPos(x, y, 15)).m_60713_(Blocks.f_50191_)) {
                    southAnchors.add(new BlockPos(x, y, 15));
                }
                if (chunk.m_8055_(new BlockPos(x, y, 0)).m_60713_(Blocks.f_50191_)) {
                    northAnchors.add(new BlockPos(x, y, 0));
                }
            }
        }

        // Uses a freshly created RandomSource instead of one from the caller.
        net.minecraft.util.RandomSource random = net.minecraft.util.RandomSource.m_216327_();
        connectAnchorLists(eastAnchors, westAnchors, chunk, true, random);
        connectAnchorLists(northAnchors, southAnchors, chunk, false, random);
    }

    /**
     * Pairs each anchor in the first list with at most one anchor in the second; anchors in the
     * second list can be reused across many pairs.
     */
    private static void connectAnchorLists(List<BlockPos> anchors1, List<BlockPos> anchors2, ChunkAccess chunk, boolean xDirection, net.minecraft.util.RandomSource random) {
        if (anchors1.isEmpty() || anchors2.isEmpty()) return;
        for (BlockPos anchor1 : anchors1) {
            for (BlockPos anchor2 : anchors2) {
                // The first second-list anchor less than 8 blocks apart in height is taken, in
                // list order (lowest z or x first, then lowest y), and the break stops the search.
                if (Math.abs(anchor1.m_123342_() - anchor2.m_123342_()) < 8) {
                    generateBridgeToChunk(chunk, anchor1, anchor2, xDirection, random);
                    break;
                }
            }
        }
    }

    /**
     * Traces a straight, slightly sagging line of f_50191_ blocks from start toward end, writing
     * only cells that pass the bounds test.
     */
    private static void generateBridgeToChunk(ChunkAccess chunk, BlockPos start, BlockPos end, boolean xDirection, net.minecraft.util.RandomSource random) {
        // The solid-block search goes toward +X for east-west bridges and toward -Z for
        // north-south ones, starting from start.
        int searchX = xDirection ? 1 : 0;
        int searchZ = xDirection ? 0 : -1;
        if (!hasSolidNeighborOutside(chunk, start, searchX, searchZ)) return;

        // Length is measured along the bridge axis only. For the east-west call, anchors at x = 15
        // and x = 0 give 15, which passes the minimum of 5.
        int length = xDirection ? Math.abs(start.m_123341_() - end.m_123341_()) : Math.abs(start.m_123343_() - end.m_123343_());
        if (length < 5) return;

        // Segments are at most 30 long. Integer division can drop a remainder: length 61 gives 3
        // segments of 20, so 60 steps are traced.
        int segments = (int) Math.ceil(length / 30.0);
        int segLength = length / segments;

        for (int seg = 0; seg < segments; seg++) {
            double t = (double) seg / segments;
            // Sag is fixed within each segment and is always 0 for the first segment, since t = 0
            // there. For length 90, segment 1 has t = 1/3, and 0.05*90*(2/9) = 1.0 gives 1 block
            // down.
            int sagY = (int)(0.05 * length * t * (1.0 - t));

            for (int i = 0; i < segLength; i++) {
                int totalProgress = (seg * segLength) + i;
                double totalT = (double) totalProgress / length;

                // Truncation toward zero interpolates each axis separately, so the path moves in
                // whole-block steps.
                int currentX = start.m_123341_() + (int)((end.m_123341_() - start.m_123341_()) * totalT);
                int currentZ = start.m_123343_() + (int)((end.m_123343_() - start.m_123343_()) * totalT);
                int currentY = start.m_123342_() + (int)((end.m_123342_() - start.m_123342_()) * totalT) - sagY;

                if (currentX >= 0 && currentX < 16 && currentZ >= 0 && currentZ < 16 && currentY >= chunk.m_141937_() && currentY < chunk.m_151558_()) {
                    // Vine count grows with length, one per 30 blocks, clamped to 1 to 5. Length
                    // 15 gives 1 and length 90 gives 3.
                    int numVines = Math.min(5, Math.max(1, length / 30));
                    for (int v = 0; v < numVines; v++) {
                        // vineX and vineZ only choose which face properties get set. With 3 vines,
                        // v = 0, 1, 2 gives (0,1), (0,0) and (-1,1).
                        int vineX = (v < numVines / 2) ? v : -(v - numVines / 2);
                        int vineZ = (v >= numVines / 2) ? (v - numVines / 2) : -(v - numVines / 2);
                        BlockState vineState = Blocks.f_50191_.m_49966_();
                        if (xDirection) {
                            if (vineX > 0) vineState = vineState.m_61124_(VineBlock.f_57835_, true);
                            else if (vineX < 0) vineState = vineState.m_61124_(VineBlock.f_57837_, true);
                            else vineState = vineState.m_61124_(VineBlock.f_57833_, true);
                        } else {
                            if (vineZ > 0) vineState = vineState.m_61124_(VineBlock.f_57836_, true);
                            else if (vineZ < 0) vineState = vineState.m_61124_(VineBlock.f_57834_, true);
                            else vineState = vineState.m_61124_(VineBlock.f_57833_, true);
                        }
                        if (vineX > 0 && vineX <= 2) vineState = vineState.m_61124_(VineBlock.f_57835_, true);
                        else if (vineX < 0 && vineX >= -2) vineState = vineState.m_61124_(VineBlock.f_57837_, true);
                        if (vineZ > 0 && vineZ <= 2) vineState = vineState.m_61124_(VineBlock.f_57836_, true);
                        else if (vineZ < 0 && vineZ >= -2) vineState = vineState.m_61124_(VineBlock.f_57834_, true);

                        // Every vine in this loop targets the same path cell and is written only
                        // while that cell is air.
                        if (chunk.m_8055_(new BlockPos(currentX, currentY, currentZ)).m_60795_()) {
                            chunk.m_6978_(new BlockPos(currentX, currentY, currentZ), vineState, false);
                        }
                    }
                    // For bridges longer than 60, the midpoint of each inner segment gets a single
                    // block with only the f_57833_ face set.
                    if (length > 60 && i == segLength / 2 && seg > 0 && seg < segments - 1) {
                        BlockPos anchor = new BlockPos(currentX, currentY, currentZ);
                        if (chunk.m_8055_(anchor).m_60795_()) {
                            chunk.m_6978_(anchor, Blocks.f_50191_.m_49966_().m_61124_(VineBlock.f_57833_, true), false);
                        }
                    }
                }
            }
        }
    }

    // Looks up to 5 blocks along (dx, dz) for a solid block to hang the bridge from.
    private static boolean hasSolidNeighborOutside(ChunkAccess chunk, BlockPos pos, int dx, int dz) {
        // Returns true at the first of the five positions whose state passes m_60804_, and false
        // if none does.
        for (int i = 1; i <= 5; i++) {
            BlockPos check = pos.m_7918_(dx * i, 0, dz * i);
            if (chunk.m_8055_(check).m_60804_(chunk, check)) return true;
        }
        return false;
    }
}
