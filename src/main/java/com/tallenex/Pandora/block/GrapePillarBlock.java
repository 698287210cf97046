/*
 * A log-like pillar block that keeps the axis handling of RotatedPillarBlock but narrows its
 * collision to a thin rod along whichever axis the block is set to.
 */
package com.tallenex.Pandora.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GrapePillarBlock extends RotatedPillarBlock {

    // Thin column collision.
    private static final VoxelShape Y_AXIS_AABB = Block.m_49796_(7.0D, 0.0D, 7.0D, 9.0D, 16.0D, 9.0D);
    private static final VoxelShape Z_AXIS_AABB = Block.m_49796_(7.0D, 7.0D, 0.0D, 9.0D, 9.0D, 16.0D);
    private static final VoxelShape X_AXIS_AABB = Block.m_49796_(0.0D, 7.0D, 7.0D, 16.0D, 9.0D, 9.0D);

    public GrapePillarBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The switch covers all three axis values, so it needs no default branch.
        return switch (state.m_61143_(f_55923_)) {
            case X -> X_AXIS_AABB;
            case Z -> Z_AXIS_AABB;
            case Y -> Y_AXIS_AABB;
        };
    }
}
