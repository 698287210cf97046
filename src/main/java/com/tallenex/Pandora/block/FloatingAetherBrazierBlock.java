/*
 * A block with a fixed 14×14×8-pixel shape. Its constant-15 m_60953_ lambda is set in the
 * constructor along with m_60955_. Through m_141947_ it deals 1.5 damage and calls m_20254_(3) on
 * any LivingEntity, unless that entity passes m_20161_ or EnchantmentHelper.m_44938_.
 */
package com.tallenex.Pandora.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FloatingAetherBrazierBlock extends Block {

    public FloatingAetherBrazierBlock(BlockBehaviour.Properties properties) {
        // The lambda ignores the state, so every state maps to 15.
        super(properties.m_60953_(state -> 15).m_60955_());
    }
    private static final VoxelShape SHAPE = Block.m_49796_(1.0D, 0.0D, 1.0D, 15.0D, 8.0D, 15.0D);

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Entities that are not a LivingEntity never take the damage, and neither do entities for
        // which m_20161_ is true.
        if (!entity.m_20161_() && entity instanceof LivingEntity livingEntity) {
            if (!EnchantmentHelper.m_44938_(livingEntity)) {
                entity.m_6469_(level.m_269111_().m_269047_(), 1.5f);
                entity.m_20254_(3);
            }
        }
        // The parent handling runs after the damage check, whichever branch was taken.
        super.m_141947_(level, pos, state, entity);
    }
}
