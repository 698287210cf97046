// Stand-in for the host's net.minecraft.world.entity.ai.util.DefaultRandomPos: a random standable position near a mob, or away from a point.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    @Nullable public static Vec3 getPos(PathfinderMob mob, int h, int v) { return RandomPos.find(mob, h, v, null, 0, p -> RandomPos.standable(mob, p)); }
    @Nullable public static Vec3 getPosAway(PathfinderMob mob, int h, int v, Vec3 away) {
        Vec3 dir = new Vec3(mob.getX() - away.f_82479_, 0, mob.getZ() - away.f_82481_);
        return RandomPos.find(mob, h, v, dir, Math.PI / 2, p -> RandomPos.standable(mob, p));
    }
}
