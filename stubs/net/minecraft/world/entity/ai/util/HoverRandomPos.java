// Stand-in for the host's net.minecraft.world.entity.ai.util.HoverRandomPos: a random open-air position for a flying mob, within a cone around a direction.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class HoverRandomPos {
    @Nullable public static Vec3 m_148465_(PathfinderMob mob, int h, int v, double dirX, double dirZ, float angle, int maxUp, int minUp) {
        return RandomPos.find(mob, h, v, new Vec3(dirX, 0, dirZ), angle, p -> {
            if (!mob.level().m_8055_(p).m_60795_()) return false;
            for (int i = 1; i <= maxUp + 8; i++) if (!mob.level().m_8055_(p.m_6625_(i)).m_60795_()) return i >= minUp;
            return false;
        });
    }
}
