/*
 * Ground block that hurts living entities other than TitanoboaEntity and applies an effect to
 * them, with a WET state that decides whether fire can use it. The entity handler applies harm on
 * a 10-step cycle. The three fire methods read only WET, so setting WET true makes the block
 * non-flammable.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.entity.TitanoboaEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class ThornyDirtBlock extends Block {
    /**
     * The default state has WET false, so the block starts dry and flammable.
     */
    public static final BooleanProperty WET = BooleanProperty.m_61465_("wet");
    public ThornyDirtBlock(BlockBehaviour.Properties properties) {
        super(properties);

        this.m_49959_(this.f_49792_.m_61090_().m_61124_(WET, false));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(WET);

    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        if (entity instanceof LivingEntity livingEntity && !(entity instanceof TitanoboaEntity)) {
            // Harm lands only when f_19797_ is a multiple of 10 (0, 10, 20 …); each entity uses
            // its own counter, so different entities are hit at different moments.
            if (entity.f_19797_ % 10 == 0) { // Damage every half second
                livingEntity.m_6469_(level.m_269111_().m_269325_(), 2.0F); // 1 heart - 2 health points
                // MobEffectInstance with duration 40, amplifier 1 and both trailing flags false;
                // reapplied each time harm lands, at a spacing shorter than its duration.
                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, false));
            }
        }
        super.m_141947_(level, pos, state, entity);
    }

    @Override
    public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return !state.m_61143_(WET);
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        // Dry dirt has flammability 60 and spread speed 30; wet dirt has 0 for both.
        return state.m_61143_(WET) ? 0 : 60;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return state.m_61143_(WET) ? 0 : 30;
    }



}
