/*
 * Declares a horizontally facing block with a LIT flag that hands its work to
 * SourceGeneratorBlockEntity. On a click, the server opens the entity's screen and writes the
 * block position into the extra data. A server-only ticker forwards every tick to
 * SourceGeneratorBlockEntity.tick. Replacing the block with a different one spills the entity's
 * inventory before normal removal.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.blockentity.SourceGeneratorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class SourceGeneratorBlock extends BaseEntityBlock {
    
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * Placement keeps LIT at its constructor default of false.
     */
    public static final BooleanProperty LIT = BooleanProperty.m_61465_("lit");
    
    public SourceGeneratorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
            .m_61124_(FACING, Direction.NORTH)
            .m_61124_(LIT, false));
    }
    
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }
    
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, LIT);
    }
    
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }
    
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SourceGeneratorBlockEntity(pos, state);
    }
    
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client reports success immediately; opening the screen happens only on the server.
        if (level.m_5776_()) {
            return InteractionResult.SUCCESS;
        }
        
        if (level.m_7702_(pos) instanceof SourceGeneratorBlockEntity generator) {
            // The menu reads the block position from the extra data
            NetworkHooks.openScreen((ServerPlayer) player, generator, (buf) -> {
                buf.m_130064_(pos);
            });
            // The hand swings as feedback, and CONSUME stops further handling of the click.
            player.m_21011_(hand, true);
            return InteractionResult.CONSUME;
        }
        
        // PASS is returned when no generator entity exists at pos.
        return InteractionResult.PASS;
    }
    
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Both the spill and super run only for a change to a different block. A state change that
        // keeps this block skips the base removal entirely.
        if (!state.m_60713_(newState.m_60734_())) {
            if (level.m_7702_(pos) instanceof SourceGeneratorBlockEntity generator) {
                // The generator's slots are spilled into the world at pos before the entity goes
                // away.
                Containers.m_19002_(level, pos, generator);
            }
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }
    
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level blockLevel, BlockState blockState, BlockEntityType<T> type) {
        // There is no type filter here; instead, the instanceof check runs on every tick, so any
        // other entity is skipped rather than cast.
        return blockLevel.m_5776_() ? null : (level, pos, state, blockEntity) -> {
            if (blockEntity instanceof SourceGeneratorBlockEntity generator) {
                SourceGeneratorBlockEntity.tick(level, pos, state, generator);
            }
        };
    }
}
