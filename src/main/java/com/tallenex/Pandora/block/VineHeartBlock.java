/*
 * Declares a block with a WET flag, backed by VineHeartBlockEntity, that can only stand on
 * Blocks.f_50440_ or THORNY_DIRT. Living entities other than titanoboas that step on it take
 * periodic damage and an effect. A server-only ticker drives VineHeartBlockEntity.tick, and the
 * block never counts as flammable.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.blockentity.VineHeartBlockEntity;
import com.tallenex.Pandora.entity.TitanoboaEntity;
import com.tallenex.Pandora.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.jetbrains.annotations.Nullable;

public class VineHeartBlock extends BaseEntityBlock {
    
    public static final BooleanProperty WET = BooleanProperty.m_61465_("wet");
    
    public VineHeartBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // This builds on the current default state, so any property from the parent keeps its
        // default; WET starts false.
        this.m_49959_(this.m_49966_().m_61124_(WET, false));
    }
    
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent's properties are added first so they stay in the state definition alongside
        // WET.
        super.m_7926_(builder);
        builder.m_61104_(WET);
    }
    
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new VineHeartBlockEntity(pos, state);
    }
    
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Survival depends only on the block directly below.
        BlockState below = level.m_8055_(pos.m_7495_());
        return below.m_60713_(Blocks.f_50440_) || below.m_60713_(BlockInit.THORNY_DIRT.get());
    }
    
    /**
     * Each entity is timed by its own tick counter, so entities are hit on separate 10-tick
     * schedules. Each hit deals 2.0 damage and applies a 40-tick effect at amplifier 1, which is
     * not ambient and shows no particles.
     */
    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Hurts living entities stepping on it every 10 ticks; titanoboas are spared
        if (entity instanceof LivingEntity && 
            !(entity instanceof TitanoboaEntity) &&
            entity.f_19797_ % 10 == 0) {
            ((LivingEntity) entity).m_6469_(level.m_269111_().m_269325_(), 2.0F);
            ((LivingEntity) entity).m_7292_(new MobEffectInstance(
                MobEffects.f_19597_, 40, 1, false, false));
        }
        // The base handling runs for every entity, whether or not it was hurt on this tick.
        super.m_141947_(level, pos, state, entity);
    }
    
    @Override
    public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Returns false for every side, so this check never reports the block as flammable.
        return false; 
    }
    
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker is server-only. m_152132_ matches type against VINE_HEART_BE, so the lambda is
        // handed a VineHeartBlockEntity.
        return level.f_46443_ ? null : m_152132_(type, ModEntities.VINE_HEART_BE.get(), (tickLevel, tickPos, tickState, tickBlockEntity) -> 
            VineHeartBlockEntity.tick(tickLevel, tickPos, tickState, tickBlockEntity));
    }
    
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }
}
