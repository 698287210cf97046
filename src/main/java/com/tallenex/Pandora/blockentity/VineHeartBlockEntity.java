/*
 * Grows a spreading infection around this block entity, on the server, for as long as it ticks.
 * tick() ages the entity up to a cap and converts the block under it. It also turns that age into
 * a progress fraction from 0 to 1, which sets how often, how many times and how far
 * spreadInfection() runs. Each spread picks one random point in a sphere and turns dirt-type
 * blocks into THORNY_DIRT or puts THORNY_VINE or THORNY_WALL_VINE into open space, marking them
 * WET by distance or nearby fluid. The age is saved as AgeTicks, so growth resumes after a reload
 * instead of starting over.
 */
package com.tallenex.Pandora.blockentity;

import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.block.ThornyDirtBlock;
import com.tallenex.Pandora.block.ThornyVineBlock;
import com.tallenex.Pandora.block.ThornyWallVineBlock;
import com.tallenex.Pandora.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class VineHeartBlockEntity extends BlockEntity {

    /**
     * Counts ticks since placement; it is clamped to MAX_AGE_TICKS and is the only state that
     * drives progress.
     */
    private int ageTicks = 0;

    // 40 minutos (48000 ticks)
    private static final int MAX_AGE_TICKS = 20 * 60 * 40;

    /**
     * MAX_RADIUS caps spread at full progress; blocks within WET_RADIUS of the heart are always
     * placed with WET set.
     */
    private static final double MAX_RADIUS = 15.0;
    private static final double WET_RADIUS = 5.0;

    public VineHeartBlockEntity(BlockPos pos, BlockState state) {
        super(ModEntities.VINE_HEART_BE.get(), pos, state);
    }

    /**
     * Static tick callback; all growth timing is derived from be.ageTicks, so it must run once per
     * tick to keep the schedule.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, VineHeartBlockEntity be) {
        // Returns at once when level.f_46443_ is set, so block changes only happen while that flag
        // is false.
        if (level.f_46443_) return;

        // Only a growing age needs saving; once it has reached the cap it no longer changes.
        if (be.ageTicks < MAX_AGE_TICKS) be.m_6596_();
        be.ageTicks++;
        // Clamping keeps progress at exactly 1.0 once the age is reached, which pins the interval
        // at 1 and the attempts at 6.
        if (be.ageTicks > MAX_AGE_TICKS) be.ageTicks = MAX_AGE_TICKS;

        // --- SUELO INICIAL ---
        BlockPos belowHeart = pos.m_7495_();
        BlockState belowState = level.m_8055_(belowHeart);
        // Checked every tick, but the THORNY_DIRT test makes this write only when the block is not
        // converted yet.
        if (be.isDirtTypeBlock(belowState) && !belowState.m_60713_(BlockInit.THORNY_DIRT.get())) {
            // The starting soil is always wet, whatever the surroundings.
            boolean isWetStart = true;
            level.m_46597_(belowHeart, BlockInit.THORNY_DIRT.get().m_49966_()
                    .m_61124_(ThornyDirtBlock.WET, isWetStart));
        }

        double progress = (double) be.ageTicks / MAX_AGE_TICKS;

        // --- VELOCIDAD ADAPTATIVA ---
        int baseInterval = 40;
        // The interval shrinks quadratically: progress 0 gives 40 ticks, progress 0.5 gives
        // round(40*0.25)=10, and progress 1 would give 0, so Math.max keeps it at 1 and avoids a
        // modulo by zero.
        int currentInterval = Math.max(1, (int) Math.round(baseInterval * Math.pow(1.0 - progress, 2.0)));

        if (be.ageTicks % currentInterval == 0) {
            // Attempts grow in steps: progress 0.5 gives 1+2=3, and progress 1.0 gives 6.
            int spreadAttempts = 1 + (int) (progress * 5.0);

            for (int i = 0; i < spreadAttempts; i++) {
                be.spreadInfection(level, pos, progress);
            }
        }
    }

    /**
     * Scans a 9x3x9 box (243 positions) around center and stops at the first fluid in the
     * FluidTags.f_13131_ tag.
     */
    private boolean isNearWater(Level level, BlockPos center) {
        BlockPos start = center.m_7918_(-4, -1, -4);
        BlockPos end = center.m_7918_(4, 1, 4);
        for (BlockPos p : BlockPos.m_121940_(start, end)) {
            if (level.m_6425_(p).m_205070_(FluidTags.f_13131_)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One spread attempt; it either changes nothing or converts one or two blocks, and writes
     * straight to the level.
     */
    private void spreadInfection(Level level, BlockPos centerPos, double progress) {
        RandomSource random = level.m_213780_();

        // The allowed radius grows as progress^0.75: at 0.5 it is 15*0.595≈8.9, and early on the
        // floor of 1 keeps it from being zero.
        double currentMaxRadius = MAX_RADIUS * Math.pow(progress, 0.75);
        if (currentMaxRadius < 1.0) currentMaxRadius = 1.0;

        // Samples 1.5 times farther than allowed, so points beyond currentMaxRadius get through
        // only when they are near fluid.
        double targetRadius = currentMaxRadius * 1.5;

        double u = random.m_188500_();
        double v = random.m_188500_();
        double theta = 2.0 * Math.PI * u;
        // acos of a uniform value in [-1,1] for phi plus the cube root of a uniform radius gives
        // points spread evenly through the ball rather than bunched at its centre.
        double phi = Math.acos(2.0 * v - 1.0);
        double r = targetRadius * Math.cbrt(random.m_188500_());

        // Rounding to whole blocks can land on the centre itself, which the next check rejects.
        int x = (int) Math.round(r * Math.sin(phi) * Math.cos(theta));
        int y = (int) Math.round(r * Math.sin(phi) * Math.sin(theta));
        int z = (int) Math.round(r * Math.cos(phi));

        BlockPos targetPos = centerPos.m_7918_(x, y, z);

        if (targetPos.equals(centerPos) || targetPos.equals(centerPos.m_7494_())) return;

        double distance = Math.sqrt(centerPos.m_123331_(targetPos));
        boolean nearWater = isNearWater(level, targetPos);

        // Out-of-range points are dropped unless isNearWater finds fluid around the target.
        if (distance > currentMaxRadius && !nearWater) return;

        // The same isWet flag is used for every block this attempt converts.
        boolean isWet = (distance <= WET_RADIUS) || nearWater;
        BlockState targetState = level.m_8055_(targetPos);

        // --- INFECCIÓN DE TIERRA ---
        if (isDirtTypeBlock(targetState) && !targetState.m_60713_(BlockInit.THORNY_DIRT.get())) {
            // Dirt branch: converts the target, then tries to put a vine in abovePos if it holds
            // air or a replaceable plant.
            level.m_46597_(targetPos, BlockInit.THORNY_DIRT.get().m_49966_()
                    .m_61124_(ThornyDirtBlock.WET, isWet));

            BlockPos abovePos = targetPos.m_7494_();
            // Keeps a vine from being written over the heart's own position.
            if (!abovePos.equals(centerPos)) {
                BlockState stateAbove = level.m_8055_(abovePos);
                if (isReplaceablePlantOrAir(stateAbove)) {
                    level.m_46597_(abovePos, BlockInit.THORNY_VINE.get().m_49966_()
                            .m_61124_(ThornyVineBlock.WET, isWet));
                }
            }
        }
        // --- INFECCIÓN AÉREA ---
        else if (isReplaceablePlantOrAir(targetState)) {
            // Open-space branch: a vine is placed on top of a supporting block, and failing that
            // against a horizontal neighbour.
            BlockPos belowPos = targetPos.m_7495_();
            BlockState belowState = level.m_8055_(belowPos);

            // A supported target also converts the block under it when that is an unconverted
            // dirt-type block.
            if (belowState.m_60783_(level, belowPos, Direction.UP)) {
                level.m_46597_(targetPos, BlockInit.THORNY_VINE.get().m_49966_()
                        .m_61124_(ThornyVineBlock.WET, isWet));

                if (isDirtTypeBlock(belowState) && !belowState.m_60713_(BlockInit.THORNY_DIRT.get())) {
                    level.m_46597_(belowPos, BlockInit.THORNY_DIRT.get().m_49966_()
                            .m_61124_(ThornyDirtBlock.WET, isWet));
                }
            } else {
                // Tries the horizontal directions in Direction.Plane.HORIZONTAL order; the first
                // neighbour whose facing side passes m_60783_ gets the wall vine attached on that
                // side.
                for (Direction dir : Direction.Plane.HORIZONTAL) {
                    BlockPos adjacentPos = targetPos.m_121945_(dir);
                    BlockState adjacentState = level.m_8055_(adjacentPos);
                    if (adjacentState.m_60783_(level, adjacentPos, dir.m_122424_())) {
                        BlockState newVine = BlockInit.THORNY_WALL_VINE.get().m_49966_()
                                .m_61124_(ThornyWallVineBlock.WET, isWet)
                                .m_61124_(VineBlock.m_57883_(dir), true);
                        level.m_46597_(targetPos, newVine);
                        // Stops after one wall vine; with no supporting neighbour the attempt
                        // changes nothing.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Counts air, blocks in BlockTags.f_13035_ and states passing m_247087_ as free space for
     * vines.
     */
    private boolean isReplaceablePlantOrAir(BlockState state) {
        return state.m_60795_() || state.m_204336_(BlockTags.f_13035_) || state.m_247087_();
    }

    /**
     * The fixed set of block types the infection may turn into THORNY_DIRT.
     */
    private boolean isDirtTypeBlock(BlockState state) {
        return state.m_60713_(Blocks.f_50440_) ||
                state.m_60713_(Blocks.f_50493_) ||
                state.m_60713_(Blocks.f_50546_) ||
                state.m_60713_(Blocks.f_50599_) ||
                state.m_60713_(Blocks.f_50195_) ||
                state.m_60713_(Blocks.f_152549_) ||
                state.m_60713_(Blocks.f_50093_) ||
                state.m_60713_(Blocks.f_220864_);
    }

    /**
     * Saves ageTicks so progress survives unloading.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("AgeTicks", ageTicks);
    }

    /**
     * Restores ageTicks, so the spread rate picks up where it was.
     */
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.ageTicks = tag.m_128451_("AgeTicks");
    }
}
