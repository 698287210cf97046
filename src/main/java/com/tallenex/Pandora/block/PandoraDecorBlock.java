/*
 * Defines a generic decoration block whose shape is given per instance, either one of the shared
 * VoxelShapes declared here or any other passed in. The constructor stores the shape and m_5940_
 * returns it for every state, so all states of one block share one outline.
 */
package com.tallenex.Pandora.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PandoraDecorBlock extends Block {
    /**
     * Coordinates are pixels from 0 to 16: stacked base plates, a 2×2 post from 2 to 14, and a
     * full-width top from 15 to 16.
     */
    public static final VoxelShape TABLE_SHAPE = Shapes.m_83124_(
            Block.m_49796_(3.0D, 0.0D, 3.0D, 13.0D, 1.0D, 13.0D),
            Block.m_49796_(5.0D, 1.0D, 5.0D, 11.0D, 2.0D, 11.0D),
            Block.m_49796_(7.0D, 2.0D, 7.0D, 9.0D, 14.0D, 9.0D),
            Block.m_49796_(3.0D, 14.0D, 3.0D, 13.0D, 15.0D, 13.0D),
            Block.m_49796_(0.0D, 15.0D, 0.0D, 16.0D, 16.0D, 16.0D)
    );

    public static final VoxelShape ASTROLABE_SHAPE = Shapes.m_83124_(
            Block.m_49796_(1.0D, 0.0D, 1.0D, 15.0D, 11.0D, 15.0D),
            Block.m_49796_(0.0D, 10.6D, 0.0D, 16.0D, 11.3D, 16.0D),
            Block.m_49796_(4.5D, 8.25D, 4.5D, 11.5D, 16.0D, 11.5D)
    );

    /**
     * The vane is a thin post the full height of the block, with an arm off one side between
     * heights 12 and 16.
     */
    public static final VoxelShape WEATHER_VANE_SHAPE = Shapes.m_83110_(
            Block.m_49796_(6.75D, 0.0D, 6.75D, 8.25D, 16.0D, 8.25D),
            Block.m_49796_(3.25D, 12.0D, 7.0D, 7.75D, 16.0D, 8.0D)
    );

    public static final VoxelShape GRAPE_LOG_SHAPE = Shapes.m_83110_(
            Block.m_49796_(6.5D, 0.0D, 6.5D, 9.5D, 16.0D, 9.5D),
            Block.m_49796_(3.0D, 4.0D, 5.0D, 13.0D, 16.0D, 11.0D)
    );

    private final VoxelShape shape;

    public PandoraDecorBlock(BlockBehaviour.Properties properties, VoxelShape shape) {
        // m_60955_() is applied to whatever properties the caller passes, before the superclass
        // receives them.
        super(properties.m_60955_()); 
        this.shape = shape;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return this.shape;
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }
}
