// Stand-in for the host's net.minecraft.world.level.block.FenceBlock: a fence post with one boolean per side, joined to fences and sturdy faces next to it.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class FenceBlock extends Block {
    public static final Map<Direction, BooleanProperty> SIDES = Map.of(Direction.NORTH, BlockStateProperties.NORTH,
            Direction.EAST, BlockStateProperties.EAST, Direction.SOUTH, BlockStateProperties.SOUTH, Direction.WEST, BlockStateProperties.WEST);

    public FenceBlock(BlockBehaviour.Properties properties) {
        super(properties);
        BlockState s = defaultBlockState();
        for (BooleanProperty p : SIDES.values()) s = s.setValue(p, false);
        registerDefaultState(s);
    }

    /**
     * Minecraft's fence also has a WATERLOGGED property, which this stub leaves out.
     */
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.NORTH, BlockStateProperties.EAST, BlockStateProperties.SOUTH, BlockStateProperties.WEST);
    }

    /**
     * Unlike Minecraft, any FenceBlock joins even if it is of another material, fence gates do not
     * join, and sturdy faces join with no exception list.
     */
    private static boolean connects(BlockState other, BlockGetter level, BlockPos pos, Direction towardOther) {
        return other.getBlock() instanceof FenceBlock || other.isFaceSturdy(level, pos, towardOther.getOpposite());
    }

    @Override public BlockState m_5573_(BlockPlaceContext ctx) {
        BlockState s = defaultBlockState();
        for (Map.Entry<Direction, BooleanProperty> e : SIDES.entrySet()) {
            BlockPos n = ctx.m_8083_().relative(e.getKey());
            s = s.setValue(e.getValue(), connects(ctx.m_43725_().getBlockState(n), ctx.m_43725_(), n, e.getKey()));
        }
        return s;
    }

    @Override public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        BooleanProperty side = SIDES.get(dir);
        return side == null ? state : state.setValue(side, connects(neighbor, level, neighborPos, dir));
    }
}
