/*
 * Places one small ruin per call: a short stone wall or pillar with a script block set into it,
 * plus rubble around its base. The placement method picks a random column near the middle of the
 * chunk. It scans that column from bottom to top for ground that has open space above, then hands
 * one of the floors it found to the builder. The builder takes every stone from one randomly
 * chosen palette, so a single ruin uses one material set, and it relies on canReplace and
 * isValidGround to decide where stone may go.
 */
package com.tallenex.Pandora.world.gen.feature;

import com.mojang.serialization.Codec;
import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.block.ScriptBlock;
import com.tallenex.Pandora.language.FactionType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class ScriptBlockFeature extends Feature<NoneFeatureConfiguration> {

    // Stone palettes for variety in rubble/structures
    private static final BlockState[][] STONE_PALETTES = {
            {Blocks.f_50222_.m_49966_(), Blocks.f_50224_.m_49966_(), Blocks.f_50223_.m_49966_()},
            {Blocks.f_152589_.m_49966_(), Blocks.f_152594_.m_49966_(), Blocks.f_152559_.m_49966_()},
            {Blocks.f_152496_.m_49966_(), Blocks.f_50387_.m_49966_(), Blocks.f_50334_.m_49966_()},
            {Blocks.f_50652_.m_49966_(), Blocks.f_50079_.m_49966_(), Blocks.f_50069_.m_49966_()},
            {Blocks.f_50470_.m_49966_(), Blocks.f_50222_.m_49966_(), Blocks.f_50225_.m_49966_()},
    };

    public ScriptBlockFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();

        // Clearing the low four bits rounds down to the chunk corner, also for negatives: x=-20
        // gives -32. The offsets below add 5 plus 0..5, so the column lands 5 to 10 blocks into
        // the chunk.
        int chunkX = (origin.m_123341_() >> 4) << 4;
        int chunkZ = (origin.m_123343_() >> 4) << 4;

        // Pick a column near the middle of the chunk
        int worldX = chunkX + 5 + random.m_188503_(6);
        int worldZ = chunkZ + 5 + random.m_188503_(6);

        // Collect all valid ground positions in this column
        List<BlockPos> validFloors = new ArrayList<>();
        BlockPos.MutableBlockPos mPos = new BlockPos.MutableBlockPos();
        // Scan upward from y=-52 to y=300. Use a skip (+=14) to avoid massive clustering directly next to each other.
        for (int y = -52; y <= 300; y++) {
            mPos.m_122178_(worldX, y, worldZ);

            BlockState ground = level.m_8055_(mPos);
            BlockState above1 = level.m_8055_(mPos.m_7494_());
            BlockState above2 = level.m_8055_(mPos.m_6630_(2));
            BlockState above3 = level.m_8055_(mPos.m_6630_(3));

            if (isValidGround(ground)) {
                // All three blocks above must be air, or all three must be water when y is below
                // 0, so underwater floors qualify only below y=0; a mix of air and water fails.
                boolean clearAbove = (above1.m_60795_() && above2.m_60795_() && above3.m_60795_()) ||
                        (y < 0 && (above1.m_60713_(Blocks.f_49990_) && above2.m_60713_(Blocks.f_49990_) && above3.m_60713_(Blocks.f_49990_)));

                if (clearAbove) {
                    validFloors.add(mPos.m_7949_());
                    // With the loop's own increment this moves 15 up: a floor at y=64 makes y=79
                    // the next height checked, so floors found in one column are at least 15
                    // apart.
                    y += 14; // Skip ahead so we don't spawn them 3 blocks tall and immediately adjacent
                }
            }
        }

        // An empty list means this column has no usable floor, and nothing is placed. Otherwise
        // each floor is equally likely, for example one in three when there are three.
        if (validFloors.isEmpty()) return false;

        // Pick one of our valid candidates randomly
        BlockPos floorPos = validFloors.get(random.m_188503_(validFloors.size()));

        // Build a ruined stone wall or pillar with a script block
        buildRuinedWallOrPillar(level, floorPos, random);

        return true;
    }

    private void buildRuinedWallOrPillar(WorldGenLevel level, BlockPos floorPos, RandomSource random) {
        BlockState[] palette = STONE_PALETTES[random.m_188503_(STONE_PALETTES.length)];
        Direction facing = Direction.Plane.HORIZONTAL.m_235690_(random);
        // facing sets the script's face and the cleared cell; wallDir, a quarter turn away, is the
        // axis the wall spans and where fallen pillar blocks land.
        Direction wallDir = facing.m_122427_(); // Perpendicular to facing

        boolean isWall = random.m_188499_();

        if (isWall) {
            // Ruined wall: 3 blocks wide, varying heights (some broken down)
            for (int w = -1; w <= 1; w++) {
                // The middle column is 2 or 3 tall and each side 1 to 3, so the middle is never
                // below 2.
                int colHeight = (w == 0) ? (2 + random.m_188503_(2)) : (1 + random.m_188503_(3));
                for (int h = 1; h <= colHeight; h++) {
                    BlockPos p = floorPos.m_5484_(wallDir, w).m_6630_(h);
                    // Only replaceable cells take stone, so terrain crossing the wall leaves gaps
                    // rather than being carved.
                    if (canReplace(level.m_8055_(p))) {
                        level.m_7731_(p, pickStone(palette, random), 2);
                    }
                }
            }
        } else {
            // Ruined pillar: 3-4 blocks tall
            int pillarHeight = 3 + random.m_188503_(2);
            for (int h = 1; h <= pillarHeight; h++) {
                BlockPos p = floorPos.m_6630_(h);
                if (canReplace(level.m_8055_(p))) {
                    level.m_7731_(p, pickStone(palette, random), 2);
                }
            }
            // Fallen chunk from the pillar (1 block laying on the side)
            level.m_7731_(floorPos.m_5484_(wallDir, 1).m_6630_(1), pickStone(palette, random), 2);
            // The fallen block is placed without the canReplace check; a second one on the
            // opposite side appears half the time.
            if (random.m_188499_()) {
                level.m_7731_(floorPos.m_5484_(wallDir, -1).m_6630_(1), pickStone(palette, random), 2);
            }
        }

        // Place the script block inside the wall/pillar
        int scriptHeight = 1 + random.m_188503_(2); // 1-2 blocks above floor
        // Height 1 or 2 lies within the middle wall column (at least 2 tall) or the pillar (at
        // least 3), so the script block takes the place of a stone placed there.
        BlockPos scriptPos = floorPos.m_6630_(scriptHeight);

        // Determine faction from height
        FactionType faction = FactionType.getByHeight(scriptPos.m_123342_());

        // Random scrap count: 1-3
        int scraps = 1 + random.m_188503_(3);

        // Faction is looked up from the script block's own y, not the floor's.
        BlockState scriptState = BlockInit.SCRIPT_BLOCK.get().m_49966_()
                .m_61124_(ScriptBlock.FACING, facing)
                .m_61124_(ScriptBlock.FACTION, faction)
                .m_61124_(ScriptBlock.SCRAP_COUNT, scraps)
                .m_61124_(ScriptBlock.STUDIED, false);

        level.m_7731_(scriptPos, scriptState, 2);

        // Clear the block directly in front of the script unless it is water
        BlockPos frontPos = scriptPos.m_121945_(facing);
        // Clearing the facing cell keeps the script face open; water is left alone so submerged
        // ruins get no air pocket.
        if (!level.m_8055_(frontPos).m_60713_(Blocks.f_49990_)) {
            level.m_7731_(frontPos, Blocks.f_50016_.m_49966_(), 2);
        }

        // Scatter some rubble around the base
        int rubbleCount = 2 + random.m_188503_(3);
        // Two to four attempts at offsets of -2..2; an attempt that lands on the centre column or
        // on the cell in front of the script is dropped, not retried.
        for (int r = 0; r < rubbleCount; r++) {
            int dx = random.m_188503_(5) - 2;
            int dz = random.m_188503_(5) - 2;
            if (dx == 0 && dz == 0) continue;
            if (dx == facing.m_122429_() && dz == facing.m_122431_()) continue; // Don't block the script face

            BlockPos rubblePos = findRubbleGround(level, floorPos.m_7918_(dx, 1, dz));
            if (rubblePos != null) {
                level.m_7731_(rubblePos, pickStone(palette, random), 2);
                // Sometimes add a second block on top of rubble
                if (random.m_188501_() < 0.35f && canReplace(level.m_8055_(rubblePos.m_7494_()))) {
                    level.m_7731_(rubblePos.m_7494_(), pickStone(palette, random), 2);
                }
            }
        }
    }

    // Finds the first replaceable position above valid ground, from one block above start down to two below
    private BlockPos findRubbleGround(WorldGenLevel level, BlockPos start) {
        // dy runs 1 to -2, so with start at floor+1 this checks floor+2 down to floor-1 and the
        // highest match wins. On flat ground, floor+2 fails because floor+1 is air, and floor+1
        // matches.
        for (int dy = 1; dy >= -2; dy--) {
            BlockPos check = start.m_7918_(0, dy, 0);
            if (canReplace(level.m_8055_(check)) && isValidGround(level.m_8055_(check.m_7495_()))) {
                return check;
            }
        }
        return null;
    }

    private BlockState pickStone(BlockState[] palette, RandomSource random) {
        return palette[random.m_188503_(palette.length)];
    }

    private boolean canReplace(BlockState state) {
        // Air, water, or any state that reports itself replaceable.
        return state.m_60795_() || state.m_60713_(Blocks.f_49990_) || state.m_247087_();
    }

    /**
     * Only these eight block types count as ground, so a column made only of other blocks yields
     * no floors and the feature returns false.
     */
    private boolean isValidGround(BlockState state) {
        // Only these blocks count as "ground" for script placement
        return state.m_60713_(Blocks.f_50440_) ||
                state.m_60713_(Blocks.f_50493_) ||
                state.m_60713_(Blocks.f_50069_) ||
                state.m_60713_(Blocks.f_152550_) ||
                state.m_60713_(Blocks.f_152496_) ||
                state.m_60713_(Blocks.f_220864_) ||
                state.m_60713_(Blocks.f_49992_) ||
                state.m_60713_(Blocks.f_152544_);
    }
}
