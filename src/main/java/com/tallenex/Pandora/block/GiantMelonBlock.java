/*
 * A plain block whose shape spills well beyond its own cell, and which always drops 36 of one item
 * no matter how it is broken.
 */
package com.tallenex.Pandora.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GiantMelonBlock extends Block {


    /**
     * Coordinates are in sixteenths of a block, so the box runs 25 wide (x -4 to 21), 23 tall (y
     * -7 to 16) and 25 deep (z -5 to 20). It reaches 4 pixels west, 5 east, 7 below and 5 north
     * and south of the cell.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(-4, -7,-5, 21, 16, 20);

    public GiantMelonBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }




    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // The state and builder are ignored, so every break returns one stack of 36
        // Items.f_42575_.
        return Collections.singletonList(new ItemStack(Items.f_42575_, 36));
    }
}
