/*
 * Builds one of five hand-placed faction villages when the feature is placed, picking the kind
 * from a random draw and centring it on the middle of the chunk column that holds the origin. The
 * entry method only dispatches. Each village builder first checks for a site, returns false
 * without changing anything if there is none, and otherwise stacks shared helpers: room boxes, sky
 * islands, tree trunks and platforms, stair flights, beds, bounce pads and traps, all written
 * through safeSetBlock. Residents are spawned last in each unit, after the blocks under and around
 * them. No state is kept between placements; everything flows through the level, the random source
 * and positions passed as arguments.
 */
package com.tallenex.Pandora.world.gen.feature;

import com.mojang.serialization.Codec;
import com.tallenex.Pandora.entity.NpcRole;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * The feature takes no configuration, and the builders hold no fields, so one instance can be
 * reused for every placement.
 */
public class PandoraVillageFeature extends Feature<NoneFeatureConfiguration> {

    public PandoraVillageFeature(Codec<NoneFeatureConfiguration> pCodec) {
        super(pCodec);
    }

    /**
     * Returns the result of whichever builder the switch picks, so a false means that builder
     * found no site; no other village kind is tried in its place.
     */
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> pContext) {
        WorldGenLevel level = pContext.m_159774_();
        RandomSource random = pContext.m_225041_();
        BlockPos startPos = pContext.m_159777_();

        // Anchor to chunk centers
        int centerX = (startPos.m_123341_() & ~15) + 8;
        // Clearing the low four bits and adding 8 moves each coordinate to the middle of its
        // 16-block chunk column, for example x = 37 gives 32 + 8 = 40 and x = -5 gives -16 + 8 =
        // -8, so every origin inside one chunk yields the same centre.
        int centerZ = (startPos.m_123343_() & ~15) + 8;

        // Biome Distributor
        int biomeRegion = random.m_188503_(5);

        // Draws 0 to 3 each select one land-based builder; any other value falls through to the
        // deep-dweller branch.
        switch (biomeRegion) {
            case 0 -> {
                // Sky and deep villages get their height from fixed bases plus a random offset
                // here, while the other three kinds search a fixed height band for their own site.
                BlockPos skyPos = new BlockPos(centerX, 282 + random.m_188503_(12), centerZ);
                return placeSkyVillage(level, skyPos, random);
            }
            case 1 -> {
                return placeEngineerVillage(level, centerX, centerZ, random);
            }
            case 2 -> {
                return placeGeologistVillage(level, centerX, centerZ, random);
            }
            case 3 -> {
                return placeJumperVillage(level, centerX, centerZ, random);
            }
            default -> {
                // The offset is subtracted, so this centre always lies at or below y = -38 for
                // non-negative draws.
                BlockPos deepPos = new BlockPos(centerX, -38 - random.m_188503_(10), centerZ);
                return placeDeepDwellerVillage(level, deepPos, random);
            }
        }
    }

    /**
     * Writes only when the level's m_46805_ check passes and y is strictly between m_141937_() + 1
     * and m_151558_() - 1, so the lowest two and highest two layers are never touched; anything
     * outside is dropped silently and no caller learns a block was skipped.
     */
    private void safeSetBlock(WorldGenLevel world, net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
        if (world.m_46805_(pos) && pos.m_123342_() > world.m_141937_() + 1 && pos.m_123342_() < world.m_151558_() - 1) {
            world.m_7731_(pos, state, 2);
        }
    }

    /**
     * Reads outside the m_46805_ check return the default state of Blocks.f_50016_, the same state
     * the builders use to carve space, so a position that cannot be read behaves in every site
     * test as that carving state.
     */
    private net.minecraft.world.level.block.state.BlockState safeGetBlockState(WorldGenLevel level, net.minecraft.core.BlockPos pos) {
        if (level.m_46805_(pos)) return level.m_8055_(pos);
        return net.minecraft.world.level.block.Blocks.f_50016_.m_49966_();
    }

    // =================================================================
    // --- BIOME 1: SKY CITIZENS ---
    // =================================================================
    private boolean placeSkyVillage(WorldGenLevel level, BlockPos centerPos, RandomSource random) {
        // The island centre must pass the m_60795_ test here; a failed test aborts before any
        // block is written, and the hub is built before the satellites.
        BlockState base = safeGetBlockState(level, centerPos);
        if (!base.m_60795_()) return false; // Must have empty space for Sky islands

        // Build a main Citizens Hub in the cloud
        buildSkyIslandModule(level, centerPos, net.minecraft.world.level.block.Blocks.f_50680_.m_49966_(), net.minecraft.world.level.block.Blocks.f_50619_.m_49966_());

        // Index i of roleWorkstations and npcRoles belong to the same satellite, so both arrays
        // must stay the same length as the loop count of four.
        net.minecraft.world.level.block.state.BlockState[] roleWorkstations = {
                net.minecraft.world.level.block.Blocks.f_50715_.m_49966_(),
                net.minecraft.world.level.block.Blocks.f_50679_.m_49966_(),
                net.minecraft.world.level.block.Blocks.f_50623_.m_49966_(),
                net.minecraft.world.level.block.Blocks.f_50624_.m_49966_()
        };

        NpcRole[] npcRoles = {
                NpcRole.PEASANT, NpcRole.WORKER, NpcRole.GUARD, NpcRole.ARCHIVIST
        };

        // Build 4 market satellite clouds, put a bed and an NPC on each
        for (int i = 0; i < 4; i++) {
            Direction dir = Direction.m_122407_(i);
            // Each satellite sits 12 blocks out along direction i with a small random vertical
            // jitter; with hub and satellite discs of radius 3, there are 12 - 3 - 3 = 6 columns
            // of open air between them.
            BlockPos forward = centerPos.m_5484_(dir, 12).m_7918_(0, random.m_188503_(3) - 1, 0);
            buildSkyIslandModule(level, forward, roleWorkstations[i], null);

            // Add residential quarters get beds inside houses
            placeTwoBlockBed(level, forward.m_7918_(-1, 1, 0), Direction.NORTH);

            // Spawn a physical Resident directly on the satellite cloud
            net.minecraft.core.BlockPos spawnPos = forward.m_6630_(1);
            // guardShift alternates 0, 1, 0, 1 across the four satellites because it is taken as i
            // % 2.
            spawnResident(level, spawnPos, com.tallenex.Pandora.language.FactionType.SKY_CITIZENS, npcRoles[i], i % 2);
        }

        return true;
    }

    /**
     * Builds a three-layer inverted cone, then a flat roof, four corner blocks and up to two
     * marker blocks; callers pass null for a marker they do not want.
     */
    private void buildSkyIslandModule(WorldGenLevel world, net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState marker1, net.minecraft.world.level.block.state.BlockState marker2) {
        for (int y = -2; y <= 0; y++) {
            // The radius grows with height: y = -2 gives 1, y = -1 gives 2 and y = 0 gives 3, so
            // the widest disc is the top walking layer.
            int radius = 3 + y;
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    // The +1 slack rounds the disc outward; for radius 3, cell (3,1) with 9 + 1 =
                    // 10 is kept while (3,2) with 13 is left out.
                    if (x * x + z * z <= radius * radius + 1) {
                        safeSetBlock(world, pos.m_7918_(x, y, z), y == 0 ? net.minecraft.world.level.block.Blocks.f_50714_.m_49966_() : net.minecraft.world.level.block.Blocks.f_152497_.m_49966_());
                    }
                }
            }
        }

        // Roof over the island, held up by four corner posts
        for (int x = -2; x <= 2; x++) {
            // The 5 by 5 roof sits four blocks above the walking layer, inside the radius-3 disc
            // below it.
            for (int z = -2; z <= 2; z++) {
                safeSetBlock(world, pos.m_7918_(x, 4, z), net.minecraft.world.level.block.Blocks.f_50650_.m_49966_());
            }
        }
        // These corner blocks go only one block above the walking layer, at the same ±2 offsets as
        // the roof edges.
        safeSetBlock(world, pos.m_7918_(-2, 1, -2), net.minecraft.world.level.block.Blocks.f_50283_.m_49966_());
        safeSetBlock(world, pos.m_7918_(2, 1, -2), net.minecraft.world.level.block.Blocks.f_50283_.m_49966_());
        safeSetBlock(world, pos.m_7918_(-2, 1, 2), net.minecraft.world.level.block.Blocks.f_50283_.m_49966_());
        safeSetBlock(world, pos.m_7918_(2, 1, 2), net.minecraft.world.level.block.Blocks.f_50283_.m_49966_());

        // Markers sit at (1,1,1) and (-1,1,1), clear of the bed, which each village places at
        // (-1,1,0) and (-1,1,-1).
        if (marker1 != null) safeSetBlock(world, pos.m_7918_(1, 1, 1), marker1);
        if (marker2 != null) safeSetBlock(world, pos.m_7918_(-1, 1, 1), marker2);
    }

    // =================================================================
    // --- BIOME 2: ENGINEERS (BRASS SMITHY) ---
    // =================================================================
    private boolean placeEngineerVillage(WorldGenLevel level, int centerX, int centerZ, RandomSource random) {
        // The site is the highest block between y = 225 and 268 in the centre column that passes
        // the ground test with open space above; if none does, the village is skipped.
        BlockPos groundPos = findSurfaceInBand(level, centerX, centerZ, 225, 268);
        if (groundPos == null) return false;

        // Build Main Foundry
        buildRoomBox(level, groundPos, net.minecraft.world.level.block.Blocks.f_50387_.m_49966_(), net.minecraft.world.level.block.Blocks.f_50076_.m_49966_());
        safeSetBlock(level, groundPos.m_7918_(1, 1, 0), net.minecraft.world.level.block.Blocks.f_50680_.m_49966_());
        safeSetBlock(level, groundPos.m_7918_(-1, 1, 0), net.minecraft.world.level.block.Blocks.f_50619_.m_49966_());

        net.minecraft.world.level.block.state.BlockState[] roleWorkstations = {
                net.minecraft.world.level.block.Blocks.f_50715_.m_49966_(),
                net.minecraft.world.level.block.Blocks.f_50620_.m_49966_(),
                net.minecraft.world.level.block.Blocks.f_50623_.m_49966_(),
                net.minecraft.world.level.block.Blocks.f_50624_.m_49966_()
        };

        NpcRole[] npcRoles = {
                NpcRole.PEASANT, NpcRole.WORKER, NpcRole.GUARD, NpcRole.ARCHIVIST
        };

        // Add 4 smithy buildings around the foundry with NPCs
        for (int i = 0; i < 4; i++) {
            Direction dir = Direction.m_122407_(i);
            // Smithies stand 9 blocks out; each room spans -3 to 3, so the foundry wall at 3 and
            // the smithy wall at 9 - 3 = 6 leave a two-block gap at 4 and 5.
            BlockPos smithyPos = groundPos.m_5484_(dir, 9);
            // buildRoomBox fills its interior with the carving state, so the marker, bed and
            // resident must be placed after it, as they are here.
            buildRoomBox(level, smithyPos, net.minecraft.world.level.block.Blocks.f_152589_.m_49966_(), net.minecraft.world.level.block.Blocks.f_50387_.m_49966_());
            safeSetBlock(level, smithyPos.m_7918_(1, 1, 1), roleWorkstations[i]);

            // Place matching cots and Residents
            placeTwoBlockBed(level, smithyPos.m_7918_(-1, 1, 0), Direction.NORTH);
            net.minecraft.core.BlockPos spawnPos = smithyPos.m_6630_(1);
            spawnResident(level, spawnPos, com.tallenex.Pandora.language.FactionType.ENGINEERS, npcRoles[i], i % 2);
        }

        return true;
    }

    // =================================================================
    // --- BIOME 3: GEOLOGISTS ---
    // =================================================================
    private boolean placeGeologistVillage(WorldGenLevel level, int centerX, int centerZ, RandomSource random) {
        BlockPos ceilingPos = null;
        // Scans downward in steps of two, testing y = 210, 208 and so on down to 166, which is 23
        // checks; y = 165 itself is never tested because the step starts from an even value.
        for (int y = 210; y >= 165; y -= 2) {
            BlockPos p = new BlockPos(centerX, y, centerZ);
            // A site needs both the block at p and the block six above to pass the ground test, so
            // the room, which spans p to p + 4, is built where there is ground above as well as
            // below.
            if (safeGetBlockState(level, p).m_280296_() && safeGetBlockState(level, p.m_6630_(6)).m_280296_()) {
                ceilingPos = p;
                break;
            }
        }
        if (ceilingPos == null) return false;

        // Core Mine Elevator Hub
        buildRoomBox(level, ceilingPos, net.minecraft.world.level.block.Blocks.f_152589_.m_49966_(), net.minecraft.world.level.block.Blocks.f_152496_.m_49966_());
        // The hub's two markers are mirrored from the engineer foundry, with the (1,1,0) and
        // (-1,1,0) states swapped.
        safeSetBlock(level, ceilingPos.m_7918_(1, 1, 0), net.minecraft.world.level.block.Blocks.f_50619_.m_49966_());
        safeSetBlock(level, ceilingPos.m_7918_(-1, 1, 0), net.minecraft.world.level.block.Blocks.f_50680_.m_49966_());
        // Chains are hung only after the room box exists, because the helper starts from the layer
        // just above the room's roof.
        hangCornerChains(level, ceilingPos);

        net.minecraft.world.level.block.state.BlockState[] roleWorkstations = {
                net.minecraft.world.level.block.Blocks.f_50715_.m_49966_(),
                net.minecraft.world.level.block.Blocks.f_50679_.m_49966_(),
                net.minecraft.world.level.block.Blocks.f_50623_.m_49966_(),
                net.minecraft.world.level.block.Blocks.f_50624_.m_49966_()
        };

        NpcRole[] npcRoles = {
                NpcRole.PEASANT, NpcRole.WORKER, NpcRole.GUARD, NpcRole.ARCHIVIST
        };

        // Carve 4 branching underground residential rooms with beds and residents
        for (int i = 0; i < 4; i++) {
            Direction dir = Direction.m_122407_(i);
            // Branch rooms are 8 blocks out, leaving a single block at offset 4 between the hub
            // wall at 3 and the branch wall at 8 - 3 = 5.
            BlockPos branchPos = ceilingPos.m_5484_(dir, 8);
            buildRoomBox(level, branchPos, net.minecraft.world.level.block.Blocks.f_152589_.m_49966_(), net.minecraft.world.level.block.Blocks.f_152496_.m_49966_());
            safeSetBlock(level, branchPos.m_7918_(1, 1, 1), roleWorkstations[i]);

            // Place physical cozy rustic housing elements
            placeTwoBlockBed(level, branchPos.m_7918_(-1, 1, 0), Direction.NORTH);
            hangCornerChains(level, branchPos);

            // Spawn native residents deep in the cave habitats
            net.minecraft.core.BlockPos spawnPos = branchPos.m_6630_(1);
            spawnResident(level, spawnPos, com.tallenex.Pandora.language.FactionType.GEOLOGISTS, npcRoles[i], i % 2);
        }

        return true;
    }

    // =================================================================
    // --- BIOME 4: JUMPERS (TREE CANOPY) ---
    // =================================================================
    private boolean placeJumperVillage(WorldGenLevel level, int centerX, int centerZ, RandomSource random) {
        // Uses the same surface search as the engineers but in the band y = 90 to 148; the ground
        // block found becomes the base layer of both trunks.
        BlockPos groundPos = findSurfaceInBand(level, centerX, centerZ, 90, 148);
        if (groundPos == null) return false;

        // Build two giant trees
        BlockPos treeBase1 = groundPos.m_7918_(-5, 0, 0);
        BlockPos treeBase2 = groundPos.m_7918_(6, 0, 0);

        // The trees are 11 blocks apart, at x - 5 and x + 6, and each trunk covers 17 blocks, y =
        // 0 through 16 inclusive.
        buildTreeTrunk(level, treeBase1, 16);
        buildTreeTrunk(level, treeBase2, 16);

        // Tree 1: Peasant (lower), Guard (upper)
        BlockPos p1 = treeBase1.m_7918_(0, 7, 3);
        // Lower platforms sit 7 up and 3 blocks to one side of their trunk, so their 5 by 5 floor
        // covers z = 1 to 5 and never cuts the trunk column at z = 0.
        buildTreePlatform(level, p1);
        safeSetBlock(level, p1.m_7918_(1, 1, 1), net.minecraft.world.level.block.Blocks.f_50619_.m_49966_());
        safeSetBlock(level, p1.m_7918_(-1, 1, 1), net.minecraft.world.level.block.Blocks.f_50680_.m_49966_());
        placeTwoBlockBed(level, p1.m_7918_(0, 1, -1), Direction.NORTH);
        spawnResident(level, p1.m_6630_(1), com.tallenex.Pandora.language.FactionType.JUMPERS, NpcRole.PEASANT, 0);

        // Upper platforms sit 13 up on the other side, z = -5 to -1; their roof at 13 + 4 = 17
        // lands one block above the trunk top at 16.
        BlockPos p2 = treeBase1.m_7918_(0, 13, -3);
        buildTreePlatform(level, p2);
        safeSetBlock(level, p2.m_7918_(1, 1, 1), net.minecraft.world.level.block.Blocks.f_50623_.m_49966_());
        placeTwoBlockBed(level, p2.m_7918_(0, 1, -1), Direction.NORTH);
        spawnResident(level, p2.m_6630_(1), com.tallenex.Pandora.language.FactionType.JUMPERS, NpcRole.GUARD, 0);

        // Tree 2: Worker (lower), Archivist (upper)
        BlockPos p3 = treeBase2.m_7918_(0, 7, 3);
        buildTreePlatform(level, p3);
        safeSetBlock(level, p3.m_7918_(1, 1, 1), net.minecraft.world.level.block.Blocks.f_50679_.m_49966_());
        placeTwoBlockBed(level, p3.m_7918_(0, 1, -1), Direction.NORTH);
        spawnResident(level, p3.m_6630_(1), com.tallenex.Pandora.language.FactionType.JUMPERS, NpcRole.WORKER, 0);

        BlockPos p4 = treeBase2.m_7918_(0, 13, -3);
        buildTreePlatform(level, p4);
        safeSetBlock(level, p4.m_7918_(1, 1, 1), net.minecraft.world.level.block.Blocks.f_50624_.m_49966_());
        placeTwoBlockBed(level, p4.m_7918_(0, 1, -1), Direction.NORTH);
        spawnResident(level, p4.m_6630_(1), com.tallenex.Pandora.language.FactionType.JUMPERS, NpcRole.ARCHIVIST, 0);

        // Link all elevations via bouncy mushroom ladders
        placeMushroomBouncePad(level, treeBase1.m_7918_(0, 2, -5));
        // The four pads climb 2, 5, 8 and 11 blocks above the ground block, a steady three-block
        // step toward the platform levels at 7 and 13.
        placeMushroomBouncePad(level, treeBase1.m_7918_(-3, 5, -3));
        placeMushroomBouncePad(level, groundPos.m_7918_(0, 8, 0));
        placeMushroomBouncePad(level, groundPos.m_7918_(0, 11, -2));

        return true;
    }

    // =================================================================
    // --- BIOME 5: DEEP DWELLERS ---
    // =================================================================
    private boolean placeDeepDwellerVillage(WorldGenLevel level, BlockPos villageCenter, RandomSource random) {
        // Enforce Depth restriction limit: Must be deep underground
        if (villageCenter.m_123342_() >= -20) return false;

        // The depth limit above refuses any centre at y = -20 or higher; the centre block must
        // also pass the ground test before any carving starts.
        net.minecraft.world.level.block.state.BlockState bottom = safeGetBlockState(level, villageCenter);
        if (!bottom.m_280296_()) return false;

        // 1. Carve the cavern lobby (r=7 cylinder with floor and ceiling)
        for (int x = -7; x <= 7; x++) {
            for (int z = -7; z <= 7; z++) {
                // Keeps cells with x² + z² ≤ 49, a radius-7 disc; the points (±7,0) and (0,±7) are
                // included because 49 ≤ 49.
                if (x * x + z * z <= 49) {
                    for (int y = 0; y <= 5; y++) {
                        net.minecraft.core.BlockPos p = villageCenter.m_7918_(x, y, z);
                        if (y == 0) safeSetBlock(level, p, net.minecraft.world.level.block.Blocks.f_152559_.m_49966_());
                        else if (y == 5) safeSetBlock(level, p, net.minecraft.world.level.block.Blocks.f_152593_.m_49966_());
                        else safeSetBlock(level, p, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());
                    }
                }
            }
        }

        // Forging Workspaces locations inside lobby
        safeSetBlock(level, villageCenter.m_7918_(2, 1, 0), net.minecraft.world.level.block.Blocks.f_50619_.m_49966_());
        // These workspace blocks go in after the carving pass, which sets every cell from y = 1 to
        // 4 to the carving state and would otherwise wipe them.
        safeSetBlock(level, villageCenter.m_7918_(-2, 1, 0), net.minecraft.world.level.block.Blocks.f_50680_.m_49966_());
        safeSetBlock(level, villageCenter.m_7918_(0, 1, 2), net.minecraft.world.level.block.Blocks.f_50679_.m_49966_());
        safeSetBlock(level, villageCenter.m_7918_(0, 1, -5), net.minecraft.world.level.block.Blocks.f_50623_.m_49966_());

        // Place beds around the chamber for housing residents
        placeTwoBlockBed(level, villageCenter.m_7918_(4, 1, 2), Direction.NORTH);
        // The four beds sit at x = ±4, z = ±2 with heads one block toward z - 1, well inside the
        // radius-7 floor.
        placeTwoBlockBed(level, villageCenter.m_7918_(-4, 1, 2), Direction.NORTH);
        placeTwoBlockBed(level, villageCenter.m_7918_(4, 1, -2), Direction.NORTH);
        placeTwoBlockBed(level, villageCenter.m_7918_(-4, 1, -2), Direction.NORTH);

        // Put residents around the lobby
        spawnResident(level, villageCenter.m_7918_(2, 1, 2), com.tallenex.Pandora.language.FactionType.DEEP_DWELLERS, NpcRole.PEASANT, 0);
        // Residents stand at (±2,1,±2), two blocks inward from the beds on the same rows.
        spawnResident(level, villageCenter.m_7918_(-2, 1, 2), com.tallenex.Pandora.language.FactionType.DEEP_DWELLERS, NpcRole.WORKER, 0);
        spawnResident(level, villageCenter.m_7918_(2, 1, -2), com.tallenex.Pandora.language.FactionType.DEEP_DWELLERS, NpcRole.GUARD, 0);
        // Only the archivist here gets guardShift 1; the other three get 0.
        spawnResident(level, villageCenter.m_7918_(-2, 1, -2), com.tallenex.Pandora.language.FactionType.DEEP_DWELLERS, NpcRole.ARCHIVIST, 1);

        // 2. Carve a 4-tier stairwell labyrinth with trapped side flights
        buildCompactSpiralLabyrinth(level, villageCenter.m_7918_(0, 1, -7), random);

        return true;
    }

    /**
     * Scans from maxY down to minY inclusive and returns the first block that passes the ground
     * test with an m_60795_ block above, so the highest match in the band wins; null means the
     * whole band failed.
     */
    private BlockPos findSurfaceInBand(WorldGenLevel level, int x, int z, int minY, int maxY) {
        for (int y = maxY; y >= minY; y--) {
            BlockPos p = new BlockPos(x, y, z);
            if (safeGetBlockState(level, p).m_280296_() && safeGetBlockState(level, p.m_7494_()).m_60795_()) {
                return p;
            }
        }
        return null;
    }

    /**
     * Every call overwrites the full 7 by 7 by 5 volume, including whatever stood there before;
     * the floor layer is the centre's own y, so the found ground block itself is replaced.
     */
    private void buildRoomBox(WorldGenLevel level, BlockPos center, net.minecraft.world.level.block.state.BlockState floorRoof, net.minecraft.world.level.block.state.BlockState walls) {
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int y = 0; y <= 4; y++) {
                    BlockPos p = center.m_7918_(x, y, z);
                    boolean isWall = Math.abs(x) == 3 || Math.abs(z) == 3;
                    // Doorways are the two-block-high openings at x = 0 on the two walls where |z|
                    // = 3, so each room has exactly two doors, on opposite sides.
                    boolean isDoor = x == 0 && Math.abs(z) == 3 && (y == 1 || y == 2);

                    // Floor and roof are checked first, so the door test only applies to y = 1 and
                    // 2 and wall corners at y = 0 or 4 get the floor and roof state.
                    if (y == 0 || y == 4) {
                        safeSetBlock(level, p, floorRoof);
                    } else if (isWall && !isDoor) {
                        safeSetBlock(level, p, walls);
                    } else {
                        safeSetBlock(level, p, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());
                    }
                }
            }
        }
        // Written after the loop, this single block replaces the carved cell at the room's centre,
        // three above the floor, just under the roof.
        safeSetBlock(level, center.m_6630_(3), net.minecraft.world.level.block.Blocks.f_50681_.m_49966_());
    }

    private void placeTwoBlockBed(WorldGenLevel level, BlockPos footPos, Direction facing) {
        // The head is one block from the foot along facing; every caller passes NORTH, so both
        // halves share x and y.
        BlockPos headPos = footPos.m_121945_(facing);
        // Both halves must pass m_46805_ before either is written, so a bed is never started at a
        // position where this check fails.
        if (level.m_46805_(footPos) && level.m_46805_(headPos)) {
            BlockState foot = net.minecraft.world.level.block.Blocks.f_50028_.m_49966_().m_61124_(net.minecraft.world.level.block.BedBlock.f_54117_, facing).m_61124_(net.minecraft.world.level.block.BedBlock.f_49440_, net.minecraft.world.level.block.state.properties.BedPart.FOOT);
            BlockState head = net.minecraft.world.level.block.Blocks.f_50028_.m_49966_().m_61124_(net.minecraft.world.level.block.BedBlock.f_54117_, facing).m_61124_(net.minecraft.world.level.block.BedBlock.f_49440_, net.minecraft.world.level.block.state.properties.BedPart.HEAD);
            safeSetBlock(level, footPos, foot);
            safeSetBlock(level, headPos, head);
        }
    }

    /**
     * Works from the layer one above each roof corner, at height 5 where room roofs are at 4, and
     * looks upward for a block passing the ground test.
     */
    private void hangCornerChains(WorldGenLevel level, BlockPos center) {
        int[][] corners = {{-3, -3}, {3, -3}, {-3, 3}, {3, 3}};
        for (int[] c : corners) {
            BlockPos roofCorner = center.m_7918_(c[0], 5, c[1]);
            // A corner is only used when it passes m_60795_, so a room cut into rock above its
            // roof gets no chain at that corner.
            if (safeGetBlockState(level, roofCorner).m_60795_()) {
                // Searches at most 28 blocks above the corner; if nothing passes the ground test
                // in that range, no blocks are placed for the corner.
                for (int y = 1; y <= 28; y++) {
                    BlockPos ceilingPos = roofCorner.m_6630_(y);
                    if (safeGetBlockState(level, ceilingPos).m_280296_()) {
                        // Fills from the corner up to but not including the found block, for
                        // example a hit at y + 3 gives three blocks, at y, y + 1 and y + 2.
                        for (int chainY = roofCorner.m_123342_(); chainY < ceilingPos.m_123342_(); chainY++) {
                            safeSetBlock(level, new BlockPos(roofCorner.m_123341_(), chainY, roofCorner.m_123343_()), net.minecraft.world.level.block.Blocks.f_50184_.m_49966_());
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * The trunk includes both ends, so height 16 writes 17 blocks starting at basePos itself.
     */
    private void buildTreeTrunk(WorldGenLevel level, BlockPos basePos, int height) {
        for (int y = 0; y <= height; y++) {
            safeSetBlock(level, basePos.m_6630_(y), net.minecraft.world.level.block.Blocks.f_50002_.m_49966_());
        }
    }

    /**
     * Lays a 5 by 5 floor at the centre's level and a 5 by 5 roof four above, with one block at
     * height 3 in the middle; nothing is placed on the sides.
     */
    private void buildTreePlatform(WorldGenLevel level, BlockPos center) {
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                safeSetBlock(level, center.m_7918_(x, 0, z), net.minecraft.world.level.block.Blocks.f_50743_.m_49966_());
                safeSetBlock(level, center.m_7918_(x, 4, z), net.minecraft.world.level.block.Blocks.f_50403_.m_49966_());
            }
        }
        // This sits at the same height-3 spot that buildRoomBox uses for its centre block.
        safeSetBlock(level, center.m_6630_(3), net.minecraft.world.level.block.Blocks.f_50701_.m_49966_());
    }

    private void placeMushroomBouncePad(WorldGenLevel level, BlockPos padCenter) {
        // One block goes under the middle of the pad before the 3 by 3 top is laid at padCenter's
        // own level.
        safeSetBlock(level, padCenter.m_6625_(1), net.minecraft.world.level.block.Blocks.f_50182_.m_49966_());
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                safeSetBlock(level, padCenter.m_7918_(x, 0, z), com.tallenex.Pandora.BlockInit.BOUNCY_MUSHROOM_FRUIT_BLOCK.get().m_49966_());
            }
        }
    }

    /**
     * Starts from the lobby at offset (0,1,-7), the cell on the radius-7 rim, so the first flight
     * leaves the cavern from its edge.
     */
    private void buildCompactSpiralLabyrinth(WorldGenLevel level, BlockPos startPos, RandomSource random) {
        BlockPos current = startPos;
        Direction facing = Direction.EAST;

        // Each pass lays a five-step main flight, then a three-step side flight from its top
        // ending in a trap; the next main flight starts at the top of the previous one, so the
        // four flights climb 4 × 5 = 20 blocks in all.
        for (int platform = 0; platform < 4; platform++) {
            BlockPos endOfStairs = carveStairFlight(level, current, facing, 5);
            Direction trapFacing = facing.m_122428_();
            // The side flight turns sideways from the main direction with m_122428_ and climbs 3
            // more blocks from the landing.
            BlockPos endOfTrapStairs = carveStairFlight(level, endOfStairs, trapFacing, 3);

            buildLabyrinthTrap(level, endOfTrapStairs, trapFacing);

            // The walk continues from the main flight's landing, not from the side flight, so side
            // flights are dead ends.
            current = endOfStairs;
            facing = facing.m_122427_();
        }
    }

    private BlockPos carveStairFlight(WorldGenLevel level, BlockPos start, Direction dir, int len) {
        BlockPos pos = start;
        for (int i = 1; i <= len; i++) {
            // Each step is computed from start, not from the previous step, so step i is exactly i
            // blocks along dir and i blocks up; for len 5 the last step is 5 along and 5 up.
            pos = start.m_5484_(dir, i).m_6630_(i);
            safeSetBlock(level, pos.m_7495_(), net.minecraft.world.level.block.Blocks.f_152589_.m_49966_());
            safeSetBlock(level, pos, net.minecraft.world.level.block.Blocks.f_152590_.m_49966_().m_61124_(net.minecraft.world.level.block.StairBlock.f_56841_, dir).m_61124_(net.minecraft.world.level.block.StairBlock.f_56842_, net.minecraft.world.level.block.state.properties.Half.BOTTOM));
            safeSetBlock(level, pos.m_6630_(1), net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());
            safeSetBlock(level, pos.m_6630_(2), net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());
            // Each step gets a support block below, a stair facing dir, two cleared blocks of
            // headroom and a cap block three above, so each step column is five blocks tall.
            safeSetBlock(level, pos.m_6630_(3), net.minecraft.world.level.block.Blocks.f_152559_.m_49966_());
        }
        // Returns the top step, or start unchanged when len is 0 or less.
        return pos;
    }

    private void buildLabyrinthTrap(WorldGenLevel level, BlockPos trapPos, Direction facingDir) {
        // Nothing is placed when the trap position fails m_46805_, not even the first block.
        if (!level.m_46805_(trapPos)) return;
        safeSetBlock(level, trapPos, net.minecraft.world.level.block.Blocks.f_50165_.m_49966_());
        // The dispenser sits one step further along facingDir and one block up from the trap
        // block, facing back along m_122424_ of facingDir.
        BlockPos dispenserPos = trapPos.m_5484_(facingDir, 1).m_6630_(1);
        if (level.m_46805_(dispenserPos)) {
            safeSetBlock(level, dispenserPos, net.minecraft.world.level.block.Blocks.f_50061_.m_49966_().m_61124_(net.minecraft.world.level.block.DispenserBlock.f_52659_, facingDir.m_122424_()));
            // The pattern test guards the fill: if the dispenser block was not written, for
            // instance because safeSetBlock skipped its height, no matching block entity is found
            // and no items are loaded.
            if (level.m_7702_(dispenserPos) instanceof net.minecraft.world.level.block.entity.DispenserBlockEntity disp) {
                // Load the dispenser with arrows
                disp.m_6836_(0, new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.f_42412_, 16));
            }
        }
    }

    /**
     * Spawns a custom resident NPC from the faction pool directly into structure generation time.
     */
    private void spawnResident(WorldGenLevel level, BlockPos pos, com.tallenex.Pandora.language.FactionType faction, NpcRole role, int guardShift) {
        // Returns early when the position fails m_46805_, so some units can finish with their bed
        // but no resident.
        if (!level.m_46805_(pos)) return;
        // The entity is built from the registry type against level.m_6018_(); a null result skips
        // the resident without failing the village.
        com.tallenex.Pandora.entity.PandoraFactionNpcEntity npc = com.tallenex.Pandora.registry.ModEntities.FACTION_NPC.get().m_20615_(level.m_6018_());
        if (npc != null) {
            // The NPC is centred on the block in x and z by adding 0.5, stands at the block's
            // lower face in y, and starts with both rotation values at 0.
            npc.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, 0.0F, 0.0F);
            // m_6518_ is called with MobSpawnType.STRUCTURE and two null arguments, using the
            // level's m_6436_ value for this position.
            npc.m_6518_(level, level.m_6436_(pos), net.minecraft.world.entity.MobSpawnType.STRUCTURE, null, null);

            // Assign unique traits
            npc.setFaction(faction);
            // Faction, role and guardShift are set after m_6518_, so they are the last values this
            // method writes for them.
            npc.setRole(role);
            // m_6518_ equipped the gear of a random role; equipRoleGear empties every slot first,
            // so the resident wears only the gear of the role set here.
            npc.equipRoleGear(role, faction);
            npc.setGuardShift(guardShift);

            // Keep the resident from despawning
            npc.m_21530_();

            // The NPC is added to the level only after it is fully positioned and configured.
            level.m_47205_(npc);
        }
    }
}
