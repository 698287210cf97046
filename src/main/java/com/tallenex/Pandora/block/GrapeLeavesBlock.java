/*
 * A grape leaf block that must touch a GRAPE_LOG and ripens through AGE 0 to 3, where 3 is ripe.
 * Growth is driven mainly by scheduled ticks queued through scheduleNextAgeTick; random ticks,
 * bone meal and a recovery check are extra paths, and each path advances one stage and queues the
 * next. Losing the last adjacent log breaks the block with drops in the neighbour update.
 * Harvesting a ripe block by hand drops a grape bunch and sets the
 * block back to stage 2.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.ItemInit;

import java.util.ArrayList;
import java.util.List;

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
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.ForgeHooks;

public class GrapeLeavesBlock extends Block implements BonemealableBlock {

    /**
     * Stages 0 to 2 are growing and 3 is ripe; only stage 3 can be harvested or adds a bunch to
     * the drops.
     */
    public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, 3);

    // When the most recently planned growth step for each position is due
    private final GrowthSchedule growth = new GrowthSchedule();

    public GrapeLeavesBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60955_().m_60977_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE);
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }

    /**
     * All six neighbours are checked, below included, so a leaf resting on top of a log counts as
     * attached.
     */
    public static boolean hasAdjacentGrapeLog(LevelReader level, BlockPos pos) {
        for (Direction dir : Direction.values()) {
            if (level.m_8055_(pos.m_121945_(dir)).m_60713_(BlockInit.GRAPE_LOG.get())) return true;
        }
        return false;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return hasAdjacentGrapeLog(level, pos);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // A detached leaf turns to air here, which breaks the block with its drops, since a
        // pending growth tick would keep a new tick from being queued.
        if (!hasAdjacentGrapeLog(level, pos)) return Blocks.f_50016_.m_49966_();
        return super.m_7417_(state, dir, neighborState, level, pos, neighborPos);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        if (!level.m_5776_()) {
            // A leaf placed away from any log is queued to break, while an attached leaf starts
            // its growth timer unless it is already ripe.
            if (!hasAdjacentGrapeLog(level, pos)) {
                level.m_186460_(pos, this, 1);
            } else if (state.m_61143_(AGE) < 3) {
                scheduleNextAgeTick(level, pos, state.m_61143_(AGE));
            }
        }
    }

    private void scheduleNextAgeTick(Level level, BlockPos pos, int currentAge) {
        // Ripening (stage 2 -> 3) takes three times as long as the earlier stages.
        if (level.m_5776_() || currentAge >= 3) return;
        // From age 0 the full cycle takes 24000 + 24000 + 72000 = 120000 ticks, about 100 minutes
        // at 20 ticks per second.
        int delay = (currentAge == 2) ? 72000 : 24000;
        growth.schedule(level, pos, this, delay);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Break if detached from logs; a ripe bunch comes with the block drops.
        if (!hasAdjacentGrapeLog(level, pos)) {
            level.m_46961_(pos, true);
            return;
        }

        int age = state.m_61143_(AGE);
        // A tick planned for an earlier stage that fires before the current step is due waits
        // for the remaining time instead of growing.
        if (age < 3 && growth.isDue(level, pos, this)) {
            int nextAge = age + 1;
            level.m_7731_(pos, state.m_61124_(AGE, nextAge), 3);
            // No tick is queued on reaching 3, so a ripe leaf stays ripe until it is harvested.
            if (nextAge < 3) scheduleNextAgeTick(level, pos, nextAge);
        }
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return true;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!hasAdjacentGrapeLog(level, pos)) {
            level.m_46961_(pos, true);
            return;
        }

        int age = state.m_61143_(AGE);
        if (age < 3) {
            // The growth timer is queued again if none is pending, so a leaf that lost its tick
            // still keeps growing.
            if (!level.m_183326_().m_183582_(pos, this)) scheduleNextAgeTick(level, pos, age);
            // Each random tick also gives a 1 in 7 chance to grow from stages 0 and 1, and 1 in 15
            // from stage 2.
            int chance = (age == 2) ? 15 : 7;

            // The dice roll goes to Forge's crop-growth hook, which can allow or deny the growth;
            // the post hook fires only when the stage actually advances.
            if (ForgeHooks.onCropsGrowPre(level, pos, state, random.m_188503_(chance) == 0)) {
                int nextAge = age + 1;
                level.m_7731_(pos, state.m_61124_(AGE, nextAge), 3);
                if (nextAge < 3) scheduleNextAgeTick(level, pos, nextAge);
                ForgeHooks.onCropsGrowPost(level, pos, state);
            }
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (state.m_61143_(AGE) == 3) {
            if (!level.m_5776_()) {
                m_49840_(level, pos, new ItemStack(ItemInit.GRAPE_BUNCH.get(), 1));

                // Reset to stage 2 and schedule next growth.
                level.m_7731_(pos, state.m_61124_(AGE, 2), 3);
                // Going back to 2 rather than 0 means the next bunch needs only the 72000-tick
                // ripening step.
                scheduleNextAgeTick(level, pos, 2);

                level.m_5594_(null, pos, SoundEvents.f_12457_, SoundSource.BLOCKS, 1.0f, 1.1f);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }
        return InteractionResult.PASS;
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // Loot table drops, plus a bunch only when ripe.
        List<ItemStack> drops = new ArrayList<>(super.m_49635_(state, builder));
        if (state.m_61143_(AGE) == 3) {
            drops.add(new ItemStack(ItemInit.GRAPE_BUNCH.get(), 1));
        }
        return drops;
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        // Bone meal works only on an unripe leaf that still touches a log; each use advances one
        // stage, so three uses take a leaf from age 0 to ripe.
        return state.m_61143_(AGE) < 3 && hasAdjacentGrapeLog(level, pos);
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        int age = state.m_61143_(AGE);
        if (age < 3) {
            int nextAge = age + 1;
            level.m_7731_(pos, state.m_61124_(AGE, nextAge), 3);
            if (nextAge < 3) scheduleNextAgeTick(level, pos, nextAge);
        }
    }
}
