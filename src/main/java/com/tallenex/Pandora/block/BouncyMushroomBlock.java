/*
 * A block with two boolean flags, LIT and GROWN, that the m_213898_ override keeps in step with
 * isDay and the level's m_46471_ check. Each night it places at most one fruit block in the cell
 * directly beneath itself. GROWN works as a once-per-night latch: it is set when a fruit is placed
 * and cleared on the first m_213898_ call where isDay holds. Entities that fail the m_20162_ check
 * have their downward motion reversed and amplified. Every drop yields four of one item.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.BlockInit;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.Vec3;

public class BouncyMushroomBlock extends Block {
    /**
     * Read by the constructor's m_60953_ lambda: a state with LIT true maps to 11, and one with
     * LIT false maps to 0.
     */
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;
    public static final BooleanProperty GROWN = BooleanProperty.m_61465_("grown");

    public BouncyMushroomBlock(BlockBehaviour.Properties properties) {
        // The value is recomputed from the state each time, so writing a new LIT value through
        // m_7731_ is all that is needed to change it.
        super(properties.m_60953_(state -> state.m_61143_(LIT) ? 11 : 0));
        // Both flags start false, so a freshly placed mushroom is unlit and free to grow on its
        // first night call.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(LIT, false)
                .m_61124_(GROWN, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LIT, GROWN);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.m_213898_(state, level, pos, random);
        boolean isDay = level.m_46461_();
        // Lit at night, or by day when m_46471_ holds. For example, isDay true with m_46471_ false
        // gives shouldBeLit false.
        boolean shouldBeLit = !isDay || level.m_46471_();

        // Only writes when the flag actually differs, so a call that changes nothing causes no
        // block update.
        if (state.m_61143_(LIT) != shouldBeLit) {
            // The writes below start from this state, so they keep the new LIT value.
            state = state.m_61124_(LIT, shouldBeLit);
            level.m_7731_(pos, state, 3);
        }

        // Clearing the latch by day lets the next night grow a fresh fruit.
        if (isDay && state.m_61143_(GROWN)) {
            level.m_7731_(pos, state.m_61124_(GROWN, false), 3);
        }

        // Growth needs night, a clear latch, and a cell below that passes m_60795_; otherwise
        // nothing is placed.
        if (!isDay && !state.m_61143_(GROWN)) {
            BlockPos posBelow = pos.m_7495_();
            if (level.m_8055_(posBelow).m_60795_()) {
                int fruitCount = 0;
                // The radius 3 gives a 7×7×7 cube of 343 positions centred on this block, which
                // also includes posBelow.
                int searchRadius = 3;
                for (BlockPos searchPos : BlockPos.m_121940_(
                        pos.m_7918_(-searchRadius, -searchRadius, -searchRadius),
                        pos.m_7918_(searchRadius, searchRadius, searchRadius))) {
                    if (level.m_8055_(searchPos).m_60713_(BlockInit.BOUNCY_MUSHROOM_FRUIT_BLOCK.get())) {
                        fruitCount++;
                    }
                }

                // Only grow a new fruit below if fewer than 4 are nearby
                if (fruitCount < 4) {
                    // For example, 3 fruits in the cube gives a count of 3, so a fruit is placed;
                    // with 4 nothing is placed and GROWN stays false, so later night calls keep
                    // rescanning.
                    level.m_7731_(posBelow, BlockInit.BOUNCY_MUSHROOM_FRUIT_BLOCK.get().m_49966_(), 3);
                    // GROWN is set right after placing, so only one fruit appears per night even
                    // when the count would still allow more.
                    level.m_7731_(pos, state.m_61124_(GROWN, true), 3);
                }
            }
        }
    }
    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (random.m_188503_(8) == 0) {
            // With r from m_188500_, x is pos + 0.1 + r × 0.8; for example, r = 0.5 gives pos +
            // 0.5. The same formula is used for z.
            double x = pos.m_123341_() + 0.1D + random.m_188500_() * 0.8D;
            // The y value sits 0.05 below the block's base coordinate, so the particle spawns just
            // under the mushroom.
            double y = pos.m_123342_() - 0.05D;
            double z = pos.m_123343_() + 0.1D + random.m_188500_() * 0.8D;

            // All three velocity arguments are zero.
            level.m_7106_(ParticleTypes.f_175832_, x, y, z, 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        // Entities that pass m_20162_ get the default Block handling of the fall.
        if (entity.m_20162_()) {
            super.m_142072_(level, state, pos, entity, fallDistance);
        } else {
            // Other entities have the fall forwarded with 0.0F as the second factor, using the
            // damage source from m_269111_().m_268989_().
            entity.m_142535_(fallDistance, 0.0F, level.m_269111_().m_268989_());
        }
    }

    @Override
    public void m_5548_(BlockGetter level, Entity entity) {
        if (entity.m_20162_()) {
            super.m_5548_(level, entity);
        } else {
            Vec3 motion = entity.m_20184_();
            // Only downward motion is flipped, scaled by 1.3, with horizontal parts kept; for
            // example, a y of -0.5 becomes 0.65, so each landing throws the entity higher.
            if (motion.f_82480_ < 0.0D) {
                entity.m_20334_(motion.f_82479_, -motion.f_82480_ * 1.3D, motion.f_82481_);
            }
        }
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // The state and builder are ignored, so every break returns exactly one stack of 4
        // Items.f_42518_.
        return Collections.singletonList(new ItemStack(Items.f_42518_, 4));
    }
}
