// Stand-in for the host's net.minecraft.world.level.block.VineBlock: a vine with one boolean per attached face (up and the four sides).
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Unlike vanilla, there are no thin face shapes, no random spreading and no support checks, so the
 * outline is the full cube from BlockBehaviour and unsupported faces are never removed.
 */
public class VineBlock extends Block {
    public static final BooleanProperty UP = BlockStateProperties.UP;
    public static final BooleanProperty f_57833_ = UP;
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    public static final BooleanProperty f_57834_ = NORTH;
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    public static final BooleanProperty f_57835_ = EAST;
    public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
    public static final BooleanProperty f_57836_ = SOUTH;
    public static final BooleanProperty WEST = BlockStateProperties.WEST;
    public static final BooleanProperty f_57837_ = WEST;
    public static final Map<Direction, BooleanProperty> PROPERTY_BY_DIRECTION =
            Map.of(Direction.UP, UP, Direction.NORTH, NORTH, Direction.EAST, EAST, Direction.SOUTH, SOUTH, Direction.WEST, WEST);
    public static final Map<Direction, BooleanProperty> f_57838_ = PROPERTY_BY_DIRECTION;

    public VineBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(UP, false).setValue(NORTH, false).setValue(EAST, false).setValue(SOUTH, false).setValue(WEST, false));
    }

    public static BooleanProperty m_57883_(Direction face) { return PROPERTY_BY_DIRECTION.get(face); }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.add(UP, NORTH, EAST, SOUTH, WEST); }
}
