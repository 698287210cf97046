// Stand-in for the host's net.minecraft.world.level.block.BedBlock: a bed half (PART) facing a horizontal direction.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class BedBlock extends HorizontalDirectionalBlock {
    public static final EnumProperty<BedPart> PART = BlockStateProperties.BED_PART;
    public static final EnumProperty<BedPart> f_49440_ = PART;

    public BedBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(PART, BedPart.FOOT));
    }

    /**
     * Only FACING and PART are defined in this stub, whereas Minecraft's bed also has an OCCUPIED
     * property.
     */
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING, PART); }
}
