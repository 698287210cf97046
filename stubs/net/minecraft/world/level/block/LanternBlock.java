// Stand-in for the host's net.minecraft.world.level.block.LanternBlock: a lantern that stands or hangs (HANGING).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LanternBlock extends Block {
    public static final BooleanProperty HANGING = BlockStateProperties.HANGING;
    /**
     * A single box is used here; Minecraft's lantern shapes join a body box with a smaller cap box
     * on top.
     */
    private static final VoxelShape STANDING = Block.box(5.0, 0.0, 5.0, 11.0, 9.0, 11.0);
    private static final VoxelShape HUNG = Block.box(5.0, 1.0, 5.0, 11.0, 10.0, 11.0);

    public LanternBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(HANGING, false));
    }

    /**
     * Minecraft's lantern also has a WATERLOGGED property.
     */
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.add(HANGING); }
    @Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return state.getValue(HANGING) ? HUNG : STANDING; }
}
