// Stand-in for the host's net.minecraft.world.level.material.FluidState: keeps which fluid fills a block space (source fluid only).
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid type;

    FluidState(Fluid type) { this.type = type; }

    public Fluid getType() { return type; }
    public boolean isEmpty() { return type == Fluids.EMPTY; }
    public boolean m_76178_() { return isEmpty(); }
    public boolean isSource() { return !isEmpty(); }
    public boolean m_205070_(TagKey<Fluid> tag) { return type.is(tag); }

    public BlockState createLegacyBlock() { return type == Fluids.WATER ? Blocks.WATER.defaultBlockState() : type == Fluids.LAVA ? Blocks.LAVA.defaultBlockState() : Blocks.AIR.defaultBlockState(); }
    public float getHeight(BlockGetter level, BlockPos pos) {
        if (isEmpty()) return 0.0F;
        // With no flowing amounts in this stub, a fluid with a different fluid above always gives
        // the source height 8/9, where Minecraft uses amount/9.
        return level.getFluidState(pos.above()).getType() == type ? 1.0F : 8.0F / 9.0F;
    }

    @Override public String toString() { return "FluidState{" + type + "}"; }
}
