// Stand-in for the host's net.minecraft.world.level.block.GlowLichenBlock: a glowing growth with one boolean per face it covers.
package net.minecraft.world.level.block;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class GlowLichenBlock extends Block {
    private static final Map<Direction, BooleanProperty> FACES = new EnumMap<>(Direction.class);
    static { for (Direction d : Direction.values()) FACES.put(d, BooleanProperty.create(d.getSerializedName())); }

    public GlowLichenBlock(BlockBehaviour.Properties properties) {
        super(properties);
        BlockState s = defaultBlockState();
        for (BooleanProperty p : FACES.values()) s = s.setValue(p, false);
        registerDefaultState(s);
    }

    /**
     * Only the six face booleans are added; Minecraft's glow lichen also has WATERLOGGED.
     */
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACES.values().toArray(new BooleanProperty[0])); }
}
