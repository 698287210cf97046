/*
 * Declares a directional barrel block that hands its behaviour to SkyBarrelBlockEntity. The block
 * supplies a fixed shape, a placement facing, a server-only ticker, and the routing of clicks and
 * removal to that entity. A click first offers the held item to the entity, and the entity's
 * screen opens only when that hand interaction declines. When the barrel is replaced by a
 * different block, the entity drops its contents before the base removal runs.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.blockentity.SkyBarrelBlockEntity;
import com.tallenex.Pandora.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class SkyBarrelBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * In sixteenths of a block, this is a 15-wide, 1-high base plate under a 13.2-wide body that
     * reaches height 15. The union keeps both boxes.
     */
    private static final VoxelShape BARREL_SHAPE = Shapes.m_83110_(
            Block.m_49796_(0.5, 0.0, 0.5, 15.5, 1.0, 15.5),
            Block.m_49796_(1.4, 1.0, 1.4, 14.6, 15.0, 14.6));

    public SkyBarrelBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60955_());
        m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    /**
     * Both boxes are centred and square, so one shape serves every facing and state.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return BARREL_SHAPE;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Facing is the context direction flipped, the same rule the other blocks here use.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SkyBarrelBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
            BlockEntityType<T> type) {
        // Clients get no ticker, so serverTick only ever runs on the server.
        if (level.m_5776_()) {
            return null;
        }
        // m_152132_ yields a ticker only when type matches SKY_BARREL_BE, so the lambda is handed
        // a SkyBarrelBlockEntity.
        return m_152132_(type, ModEntities.SKY_BARREL_BE.get(),
                (tickLevel, tickPos, tickState, tickBlockEntity) -> SkyBarrelBlockEntity.serverTick(tickLevel, tickPos,
                        tickState, tickBlockEntity));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult hit) {
        if (level.m_7702_(pos) instanceof SkyBarrelBlockEntity barrel) {
            // When the hand interaction succeeds, the click ends here and the screen stays closed.
            if (barrel.tryInteractWithHand(player, hand)) {
                return InteractionResult.m_19078_(level.m_5776_());
            }

            // The screen is opened only on the server, for a ServerPlayer. The client still
            // returns the sided result below.
            if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
                NetworkHooks.openScreen(serverPlayer, barrel, pos);
            }
        }
        // Also reached when no SkyBarrelBlockEntity sits at pos; in that case the click still
        // reports success.
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only a change to a different block drops the items, so state-only changes keep the
        // inventory. super runs afterwards and removes the block entity.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof SkyBarrelBlockEntity barrel) {
            barrel.dropItems();
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
