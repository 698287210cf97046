/*
 * Defines a nest block that reaches well past its own cell and keeps one hawk tied to its
 * position. The placement hook and the newly-set hook both lead to spawnHawk. spawnHawk searches
 * around the nest for a SnakeEatingHawkEntity whose nest position equals this position and creates
 * one only if none is found, so repeated calls do not add a second hawk. The block also creates a
 * HawkNestBlockEntity and hands ticking to HawkNestBlockEntity.tick, but only when f_46443_ is
 * false.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.blockentity.HawkNestBlockEntity;
import com.tallenex.Pandora.entity.SnakeEatingHawkEntity;
import com.tallenex.Pandora.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class HawkNestBlock extends BaseEntityBlock {

    /**
     * The pixel coordinates run past 0–16. The result is a floor slab 36 pixels square (from -10
     * to 26, centred on the block) plus four walls from height 2 to 12 on each side, reaching out
     * to -16 and 32, one full block beyond the cell horizontally.
     */
    private static final VoxelShape SHAPE = Shapes.m_83124_(
            Block.m_49796_(-10, 0, -10, 26, 2, 26),
            Block.m_49796_(-12, 2, -16, 28, 12, -10),
            Block.m_49796_(-12, 2, 26, 28, 12, 32),
            Block.m_49796_(-16, 2, -12, -10, 12, 28),
            Block.m_49796_(26, 2, -12, 32, 12, 28)
    );

    public HawkNestBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }

    // Spawns hawk when placed
    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Whichever of this path and m_6807_ runs second finds the hawk the first one added and
        // skips the spawn.
        super.m_6402_(level, pos, state, placer, stack);
        spawnHawk(level, pos);
    }

    // Spawns hawk when the block is newly set in the world
    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        // Comparing oldState with this block skips the spawn when the same block only changes
        // state in place.
        if (!level.f_46443_ && !oldState.m_60713_(state.m_60734_())) {
            spawnHawk(level, pos);
        }
    }

    private void spawnHawk(Level level, BlockPos pos) {
        if (!level.f_46443_) {
            // Only hawks inside the nest cell grown by 8 on every axis are checked, and each must
            // report a nest position equal to pos, so hawks bound to other nests nearby do not
            // count.
            boolean hawkExists = level.m_45976_(SnakeEatingHawkEntity.class, new AABB(pos).m_82400_(8.0))
                    .stream().anyMatch(h -> h.getNestPos().isPresent() && h.getNestPos().get().equals(pos));
            if (!hawkExists) {
                // When m_20615_ returns null, nothing is spawned.
                SnakeEatingHawkEntity hawk = ModEntities.HAWK.get().m_20615_(level);
                if (hawk != null) {
                    // The hawk is centred on the cell above pos, with yaw taken from f_46441_
                    // times 360 and pitch 0.
                    hawk.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
                    hawk.setNestPos(pos);
                    // The nest position is set before m_6518_ and before m_7967_ adds the entity,
                    // so it is in place when the hawk enters the level.
                    hawk.m_6518_((ServerLevelAccessor) level, level.m_6436_(pos), MobSpawnType.STRUCTURE, null, null);
                    level.m_7967_(hawk);
                }
            }
        }
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new HawkNestBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns null when f_46443_ is true; otherwise m_152132_ is given HAWK_NEST_BE to match
        // against the requested type.
        return level.f_46443_ ? null : m_152132_(type, ModEntities.HAWK_NEST_BE.get(), (lvl, pos, st, be) -> HawkNestBlockEntity.tick(lvl, pos, st, be));
    }
}
