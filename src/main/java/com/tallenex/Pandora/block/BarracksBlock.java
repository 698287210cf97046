/*
 * The anchor of a faction barracks. It holds a BarracksBlockEntity, which the server ticks to keep
 * up to four faction guards around it; the client gets no ticker.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.blockentity.BarracksBlockEntity;
import com.tallenex.Pandora.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BarracksBlock extends BaseEntityBlock {

    public BarracksBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BarracksBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.m_5776_() ? null : m_152132_(type, ModEntities.BARRACKS_BE.get(), BarracksBlockEntity::serverTick);
    }
}
