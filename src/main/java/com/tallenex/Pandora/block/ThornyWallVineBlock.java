/*
 * VineBlock variant that adds a WET flag, the same contact harm and fire rules as the floor vine,
 * and builds on VineBlock for its state and behaviour.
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
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class ThornyWallVineBlock extends VineBlock {

    public static final BooleanProperty WET = BooleanProperty.m_61465_("wet");

    public ThornyWallVineBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Starts from this.m_49966_() rather than a fresh f_49792_.m_61090_() state, so only WET
        // is set on top of the default already held.
        this.m_49959_(this.m_49966_().m_61124_(WET, false));
    }


    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Calling the parent first keeps whatever properties VineBlock registers, with WET added
        // alongside them.
        super.m_7926_(builder);
        builder.m_61104_(WET);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (entity instanceof LivingEntity livingEntity) {
            // Same cycle as the floor vine: a hit when f_19797_ % 10 is 0, 2.0 damage, and the
            // effect with duration 40 at amplifier 1, with TitanoboaEntity excluded.
            if (!(entity instanceof TitanoboaEntity) && entity.f_19797_ % 10 == 0) {
                livingEntity.m_6469_(level.m_269111_().m_269325_(), 2.0F);
                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, false));
            }
        }
        // VineBlock's handling follows for every entity, living or not.
        super.m_7892_(state, level, pos, entity);
    }

    @Override
    public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return !state.m_61143_(WET);
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        // Dry gives flammability 100 and spread speed 60, as for the floor vine; wet gives 0 for
        // both and is not flammable.
        return state.m_61143_(WET) ? 0 : 100;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) {
        return state.m_61143_(WET) ? 0 : 60;
    }
}
