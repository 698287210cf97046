// Stand-in for the host's net.minecraft.world.level.ClipContext: keeps a ray's ends and which block and fluid shapes it hits.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
    private final Vec3 from, to;
    private final Block block;
    private final Fluid fluid;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
        this.from = from; this.to = to; this.block = block; this.fluid = fluid;
        this.collisionContext = entity == null ? CollisionContext.m_82749_() : CollisionContext.m_82750_(entity);
    }
    public Vec3 getFrom() { return from; }
    public Vec3 getTo() { return to; }
    public Fluid getFluid() { return fluid; }
    public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
        return block == Block.COLLIDER ? state.getCollisionShape(level, pos, collisionContext) : state.getShape(level, pos, collisionContext);
    }
    /**
     * Ignores the fluid mode: this stub always gives a box from the block's floor up to the
     * fluid's height, even for NONE or for a fluid SOURCE_ONLY cannot pick, whereas Minecraft
     * gives an empty shape when the mode cannot pick the fluid and the fluid's own shape
     * otherwise.
     */
    public VoxelShape getFluidShape(FluidState state, BlockGetter level, BlockPos pos) {
        return Shapes.m_83048_(0, 0, 0, 1, state.getHeight(level, pos), 1);
    }

    public enum Block { COLLIDER, OUTLINE }

    public enum Fluid {
        NONE, SOURCE_ONLY, ANY;
        public boolean canPick(FluidState state) {
            return this == ANY ? !state.isEmpty() : this == SOURCE_ONLY && state.isSource();
        }
    }
}
