/*
 * Drives a grape trellis through growth stages 0 to 4 stored in STAGE; it is planted with a
 * sapling and harvested for eight grape bunches. Three routes advance a growing stage by one: a
 * scheduled tick, a random tick that wins a roll, and bonemeal. Each writes the new stage and then
 * calls scheduleNextStageTick, which plans the next timed step only while the stage is still below
 * 4. Every handler rechecks that the current stage is 1 to 3 before growing, so a tick that
 * arrives after the stage has changed does nothing, and harvesting returns to stage 3 and restarts
 * the long wait.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.ItemInit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ForgeHooks;

/**
 * The Trellis block supports the growth of grapes.
 *
 * Stages:
 * <ul>
 *   <li>0 – Empty: right-click with a Grape Sapling to plant.</li>
 *   <li>1–3 – Growing: stages 1 and 2 advance after 24 000 ticks (1 in-game day)
 *       each via scheduled ticks; stage 3 advances to fruiting after
 *       72 000 ticks (3 in-game days).</li>
 *   <li>4 – Fruiting: gives 8 Grape Bunches; resets to stage 3 after
 *       harvest (another 3 days before next harvest).</li>
 * </ul>
 *
 * The block implements {@link BonemealableBlock} so bonemeal advances a
 * growing trellis by one stage.
 */
public class WoodenTrellisBlock extends HorizontalDirectionalBlock implements BonemealableBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /** 0=empty, 1-3=growing, 4=fruiting */
    public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, 4);

    // Default tick interval: 1 in-game day
    public static final int TICKS_PER_DAY = 24000;
    // Stage 3 to fruiting is slower: 3 in-game days
    public static final int FRUITING_TICKS = TICKS_PER_DAY * 3; // 72 000 ticks

    // Thin 4-pixel slab across the centre along the facing axis
    private static final VoxelShape NS_SHAPE = Block.m_49796_(0, 0, 6, 16, 16, 10);
    private static final VoxelShape EW_SHAPE = Block.m_49796_(6, 0, 0, 10, 16, 16);

    // When the most recently planned growth step for each position is due
    private final GrowthSchedule growth = new GrowthSchedule();

    public WoodenTrellisBlock(Properties properties) {
        super(properties.m_60955_().m_60977_());
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(STAGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, STAGE);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Facing north or south (the Z axis) uses the slab spanning x with z from 6 to 10; facing
        // east or west uses the slab spanning z with x from 6 to 10.
        return state.m_61143_(FACING).m_122434_() == Direction.Axis.Z ? NS_SHAPE : EW_SHAPE;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The trellis faces opposite the placing player's horizontal direction and always starts
        // empty at stage 0.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    // ------------------------------------------------------------------
    // Tick logic — growth stages advance via scheduled ticks
    // ------------------------------------------------------------------

    /**
     * Schedules the next growth tick only for growing stages (1-3) on the server.
     * Growth stops once the trellis is fruiting (stage 4) – after
     * harvest the tick is re-scheduled manually in {@code m_6227_}.
     */
    private void scheduleNextStageTick(Level level, BlockPos pos, int currentStage) {
        // Client calls, an empty trellis and a fruiting trellis get no tick. Because a fruiting
        // trellis gets none, harvesting must reschedule after dropping back to stage 3.
        if (level.m_5776_() || currentStage <= 0 || currentStage >= 4) return;
        // Stages 1 and 2 take one day each; stage 3→4 takes three days.
        int delay = currentStage == 3 ? FRUITING_TICKS : TICKS_PER_DAY;
        // Example: a newly planted trellis at stage 1 is ticked after 24000 ticks, while one that
        // has reached stage 3 waits 72000.
        growth.schedule(level, pos, this, delay);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int stage = state.m_61143_(STAGE);
        // A tick that arrives when the stage is no longer 1 to 3, such as after bonemeal has
        // already raised it to 4, is ignored.
        if (stage < 1 || stage >= 4) return;
        // A tick planned for an earlier stage that fires before the current step is due waits
        // for the remaining time instead of growing.
        if (!growth.isDue(level, pos, this)) return;

        int nextStage = stage + 1;
        level.m_7731_(pos, state.m_61124_(STAGE, nextStage), 3);
        // Reaching 4 schedules nothing, so the trellis stays fruiting until it is harvested.
        if (nextStage < 4) scheduleNextStageTick(level, pos, nextStage);
    }

    // ------------------------------------------------------------------
    // Random ticks — a growing trellis may also advance by chance
    // ------------------------------------------------------------------

    @Override
    public boolean m_6724_(BlockState state) {
        // Randomly ticks at any growing stage (1-3)
        int stage = state.m_61143_(STAGE);
        // Only growing trellises take random ticks; empty and fruiting ones receive none.
        return stage >= 1 && stage < 4;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int stage = state.m_61143_(STAGE);
        if (stage < 1 || stage >= 4) return;

        // Ensure a tick is scheduled before attempting to grow
        if (!level.m_183326_().m_183582_(pos, this)) {
            // A growing trellis with no pending tick gets its timed tick restored for the current
            // stage, so the scheduled route resumes.
            scheduleNextStageTick(level, pos, stage);
        }

        // 1-in-7 chance while growing, 1-in-15 at stage 3
        int chance = (stage == 3) ? 15 : 7;
        // The roll succeeds when m_188503_(chance) draws zero from 0 to chance−1: 1 in 7 at stages
        // 1 and 2, and 1 in 15 at stage 3. The Forge pre-growth hook receives that result and may
        // override it, and the post hook fires only after growth was applied, passing the
        // pre-growth state.
        if (ForgeHooks.onCropsGrowPre(level, pos, state, random.m_188503_(chance) == 0)) {
            int nextStage = stage + 1;
            level.m_7731_(pos, state.m_61124_(STAGE, nextStage), 3);
            if (nextStage < 4) scheduleNextStageTick(level, pos, nextStage);
            ForgeHooks.onCropsGrowPost(level, pos, state);
        }
    }

    // ------------------------------------------------------------------
    // Interaction
    // ------------------------------------------------------------------

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        int stage = state.m_61143_(STAGE);
        ItemStack held = player.m_21120_(hand);

        // Plant sapling on an empty trellis
        if (stage == 0 && held.m_150930_(ItemInit.GRAPE_SAPLING.get())) {
            if (!level.m_5776_()) {
                // One sapling is consumed unless the abilities flag is set, and the stage-1 tick
                // is then scheduled one day ahead.
                if (!player.m_150110_().f_35937_) held.m_41774_(1);
                level.m_7731_(pos, state.m_61124_(STAGE, 1), 3);
                scheduleNextStageTick(level, pos, 1);
                level.m_5594_(null, pos, SoundEvents.f_11839_, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        // Harvest grapes at stage 4 — reset to stage 3 and start the fruiting clock again
        if (stage == 4) {
            if (!level.m_5776_()) {
                // Harvesting needs no particular item: any use at stage 4, even with an empty
                // hand, drops a stack of eight bunches at the block.
                m_49840_(level, pos, new ItemStack(ItemInit.GRAPE_BUNCH.get(), 8));
                // Dropping to 3 rather than 0 keeps the vine planted, and scheduling from stage 3
                // sets the 72000-tick wait before it fruits again.
                level.m_7731_(pos, state.m_61124_(STAGE, 3), 3);
                scheduleNextStageTick(level, pos, 3);
                level.m_5594_(null, pos, SoundEvents.f_12457_, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        // Anything other than a sapling on an empty trellis, and any use while growing, passes.
        return InteractionResult.PASS;
    }

    // ------------------------------------------------------------------
    // BonemealableBlock — bonemeal advances one stage, always succeeds
    // ------------------------------------------------------------------

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        // Fertilisable at any growing stage (1-3)
        int stage = state.m_61143_(STAGE);
        // Bonemeal is accepted only at stages 1 to 3, the same range the growth handlers use.
        return stage >= 1 && stage < 4;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // Every accepted bonemeal use grows the trellis, with no random roll.
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        int stage = state.m_61143_(STAGE);
        // Repeating the range check means STAGE is never set to 5, which the property's 0 to 4
        // range would reject.
        if (stage < 1 || stage >= 4) return;

        int nextStage = stage + 1;
        level.m_7731_(pos, state.m_61124_(STAGE, nextStage), 3);
        // Bonemeal on stage 3 makes the trellis fruit at once; from stage 1 or 2 it also plans the
        // next timed step.
        if (nextStage < 4) scheduleNextStageTick(level, pos, nextStage);
    }
}
