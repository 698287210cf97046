// Stand-in for the host's net.minecraft.world.level.BlockGetter: keeps block, block-entity and fluid reads and the block ray-march clip.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface BlockGetter extends LevelHeightAccessor {
    @Nullable BlockEntity getBlockEntity(BlockPos pos);
    BlockState getBlockState(BlockPos pos);
    default FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

    @Nullable default BlockEntity m_7702_(BlockPos pos) { return getBlockEntity(pos); }
    default BlockState m_8055_(BlockPos pos) { return getBlockState(pos); }
    default FluidState m_6425_(BlockPos pos) { return getFluidState(pos); }

    default BlockHitResult m_45547_(ClipContext ctx) { return clip(ctx); }
    // Walks the blocks the segment crosses in order and returns the nearest hit of a block or fluid shape.
    default BlockHitResult clip(ClipContext ctx) {
        // Minecraft first pushes both ends outward by a 1e-7 fraction of the segment; this stub
        // walks the exact ends.
        Vec3 from = ctx.getFrom(), to = ctx.getTo();
        if (from.equals(to)) return missOf(from, to);
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        int x = Mth.m_14107_(from.f_82479_), y = Mth.m_14107_(from.f_82480_), z = Mth.m_14107_(from.f_82481_);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = sx == 0 ? Double.MAX_VALUE : sx / dx, tdy = sy == 0 ? Double.MAX_VALUE : sy / dy, tdz = sz == 0 ? Double.MAX_VALUE : sz / dz;
        double tx = tdx * (sx > 0 ? 1 - frac(from.f_82479_) : frac(from.f_82479_));
        double ty = tdy * (sy > 0 ? 1 - frac(from.f_82480_) : frac(from.f_82480_));
        double tz = tdz * (sz > 0 ? 1 - frac(from.f_82481_) : frac(from.f_82481_));
        while (true) {
            BlockHitResult hit = clipAt(ctx, new BlockPos(x, y, z), from, to);
            if (hit != null) return hit;
            if (tx > 1 && ty > 1 && tz > 1) return missOf(from, to);
            if (tx < ty && tx < tz) { x += sx; tx += tdx; }
            else if (ty < tz) { y += sy; ty += tdy; }
            else { z += sz; tz += tdz; }
        }
    }
    private static double frac(double v) { return v - Math.floor(v); }
    private BlockHitResult missOf(Vec3 from, Vec3 to) {
        Vec3 d = from.m_82546_(to);
        return BlockHitResult.m_82426_(to, Direction.m_122366_(d.f_82479_, d.f_82480_, d.f_82481_), BlockPos.m_274446_(to));
    }
    @Nullable private BlockHitResult clipAt(ClipContext ctx, BlockPos pos, Vec3 from, Vec3 to) {
        BlockState state = getBlockState(pos);
        VoxelShape blockShape = ctx.getBlockShape(state, this, pos);
        BlockHitResult block = blockShape.m_83220_(from, to, pos);
        FluidState fluid = getFluidState(pos);
        BlockHitResult fl = ctx.getFluid().canPick(fluid) ? ctx.getFluidShape(fluid, this, pos).m_83220_(from, to, pos) : null;
        if (fl == null) return block;
        if (block == null) return fl;
        return from.m_82557_(block.m_82450_()) <= from.m_82557_(fl.m_82450_()) ? block : fl;
    }
}
