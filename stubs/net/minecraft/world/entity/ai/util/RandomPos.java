// Stand-in for the host's net.minecraft.world.entity.ai.util.RandomPos: tries random nearby positions for a mob and keeps the first that fits.
package net.minecraft.world.entity.ai.util;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomPos {
    // dirX/dirZ (when not null) and the angle keep the offset within that cone around the direction.
    @Nullable public static Vec3 find(PathfinderMob mob, int h, int v, @Nullable Vec3 dir, double angle, Predicate<BlockPos> fits) {
        RandomSource r = mob.getRandom();
        for (int i = 0; i < 10; i++) {
            double dist = Math.sqrt(r.m_188500_()) * h;
            double a = dir == null ? r.m_188500_() * Math.PI * 2 : Math.atan2(dir.f_82481_, dir.f_82479_) + (r.m_188500_() * 2 - 1) * angle;
            int dy = r.m_188503_(2 * v + 1) - v;
            BlockPos p = BlockPos.m_274561_(mob.getX() + Math.cos(a) * dist, mob.getY() + dy, mob.getZ() + Math.sin(a) * dist);
            if (p.m_123342_() > mob.level().m_141937_() && fits.test(p)) return new Vec3(p.m_123341_() + 0.5, p.m_123342_(), p.m_123343_() + 0.5);
        }
        return null;
    }
    public static boolean standable(PathfinderMob mob, BlockPos p) {
        return mob.level().m_8055_(p).m_60795_() && !mob.level().m_8055_(p.m_7495_()).m_60795_();
    }
}
