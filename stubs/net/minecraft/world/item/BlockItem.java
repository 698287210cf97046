// Stand-in for the host's net.minecraft.world.item.BlockItem: keeps the block an item places, and places it through a BlockPlaceContext.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    @Override public InteractionResult m_6225_(UseOnContext context) {
        return place(new BlockPlaceContext(context));
    }

    public InteractionResult place(BlockPlaceContext context) {
        if (!context.m_7059_()) return InteractionResult.FAIL;
        BlockState state = getPlacementState(context);
        // Checks only survival; the real item also refuses a state whose shape would collide with
        // an entity.
        if (state == null || !state.m_60710_(context.m_43725_(), context.m_8083_())) return InteractionResult.FAIL;
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        if (!level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
        ItemStack stack = context.m_43722_();
        Player player = context.m_43723_();
        BlockState placed = level.m_8055_(pos);
        if (placed.m_60713_(state.m_60734_())) placed.m_60734_().setPlacedBy(level, pos, placed, player, stack);
        if (player == null || !player.m_150110_().f_35937_) stack.m_41774_(1);
        // No placing sound and no block entity data from the stack, unlike the real item.
        return InteractionResult.m_19078_(level.m_5776_());
    }

    @Nullable protected BlockState getPlacementState(BlockPlaceContext context) { return m_5965_(context); }
    @Nullable protected BlockState m_5965_(BlockPlaceContext context) { return block.getStateForPlacement(context); }

    @Override public String m_5524_() { return block.m_7705_(); }
}
