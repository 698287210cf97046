/*
 * A directional rack that records how many wine bottles it holds only in its BOTTLES block-state
 * value, with no block entity. Using it with ItemInit.WINE_BOTTLE adds one bottle while the count
 * is below 4; using it with an empty hand removes one and gives the player a new bottle. FACING is
 * chosen at placement, and only the count changes after that.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.ItemInit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public class QuartzWineRackBlock extends HorizontalDirectionalBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    // BOTTLES: 0–4 — сколько бутылок стоит на полке
    public static final IntegerProperty BOTTLES = IntegerProperty.m_61631_("bottles", 0, 4);

    public QuartzWineRackBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60955_()); // модель не перекрывает соседние блоки
        // The default state faces NORTH with an empty rack; m_5573_ replaces the facing when the
        // rack is placed.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(BOTTLES, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, BOTTLES);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // FACING comes from m_122424_ of the context's m_8125_ direction, and BOTTLES stays at its
        // default of 0.
        return this.m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    // ПКМ на стойку — положить/забрать бутылку
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack held = player.m_21120_(hand);
        // The count is read from the clicked state and each change is written back with m_7731_,
        // so this value is the only record of the bottles.
        int bottles = state.m_61143_(BOTTLES);

        // кладем бутылку винную
        if (held.m_150930_(ItemInit.WINE_BOTTLE.get()) && bottles < 4) {
            if (!level.m_5776_()) {
                // As on the plate, the held bottle is used up only when the player's
                // m_150110_().f_35937_ is false.
                if (!player.m_150110_().f_35937_) held.m_41774_(1);
                level.m_7731_(pos, state.m_61124_(BOTTLES, bottles + 1), 3);
                level.m_5594_(null, pos, SoundEvents.f_12635_, SoundSource.BLOCKS, 1f, 1.2f);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        // Забираем бутылку рукой если стойка не пуста
        if (held.m_41619_() && bottles > 0) {
            if (!level.m_5776_()) {
                // The bottle handed back is always a fresh single WINE_BOTTLE stack, because only
                // the count was stored; nothing about the bottle that was put in is kept.
                level.m_7731_(pos, state.m_61124_(BOTTLES, bottles - 1), 3);
                ItemStack taken = new ItemStack(ItemInit.WINE_BOTTLE.get());
                // When m_36054_ returns false, the bottle goes to m_36176_, matching the plate's
                // handling of a full inventory.
                if (!player.m_150109_().m_36054_(taken)) player.m_36176_(taken, false);
                level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.PLAYERS, 0.8f, 1f);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        return InteractionResult.PASS;
    }
}
