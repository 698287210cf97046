/*
 * A low plate block that stores food items in a QuartzPlateBlockEntity, one item per use. Using it
 * with an item for which m_41614_ is true adds a single copy when canAddFood allows it. Using it
 * with an empty hand takes back the item removeLastFood returns. When the block is replaced by a
 * different block, the stored food is dropped through dropAllFood before the parent's own handling
 * runs. The contents live only in the block entity; no block-state properties are involved.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.blockentity.QuartzPlateBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class QuartzPlateBlock extends BaseEntityBlock {
    // Невысокая тарелка
    private static final VoxelShape SHAPE = Block.m_49796_(2, 0, 2, 14, 2, 14);

    public QuartzPlateBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60955_()); // модель не перекрывает соседние блоки
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; } // стандартная модель JSON

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Every plate position gets a block entity, and both m_6227_ and m_6810_ look it up at
        // pos.
        return new QuartzPlateBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand, BlockHitResult hit) {
        // Without that block entity at pos, nothing happens and PASS is returned on both sides.
        if (!(level.m_7702_(pos) instanceof QuartzPlateBlockEntity plateBe)) return InteractionResult.PASS;

        ItemStack held = player.m_21120_(hand);

        // Положить еду
        if (!held.m_41619_() && held.m_41614_() && plateBe.canAddFood()) {
            // State only changes when m_5776_ is false; the other side reports the same outcome
            // through m_19078_ without touching the plate.
            if (!level.m_5776_()) {
                plateBe.addFood(held.m_255036_(1)); // кладем копию одного предмета
                // В креативе не расходуем предмет
                if (!player.m_150110_().f_35937_) {
                    held.m_41774_(1);
                }
                level.m_5594_(null, pos, SoundEvents.f_12013_, SoundSource.BLOCKS, 1f, 1.1f);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        // Взять последнюю еду рукой
        if (held.m_41619_() && !plateBe.isEmpty()) {
            if (!level.m_5776_()) {
                ItemStack taken = plateBe.removeLastFood();
                if (!player.m_150109_().m_36054_(taken)) {
                    player.m_36176_(taken, false); // выбрасываем если инвентарь полон
                }
                level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.PLAYERS, 0.8f, 1f);
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        return InteractionResult.PASS;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Food is dropped only when the new state is a different block; a state change that keeps
        // this block keeps the food. The block entity is read before super so it is still found at
        // pos.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof QuartzPlateBlockEntity be) {
            be.dropAllFood(level, pos);
        }
        super.m_6810_(state, level, pos, newState, moved);
    }
}
