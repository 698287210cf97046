// Stand-in for the host's net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal: strolls to random dry spots.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.RandomPos;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) { super(mob, speed); }
    /**
     * In water the game instead seeks land up to 15 blocks away.
     */
    @Override @Nullable protected Vec3 m_7037_() {
        return RandomPos.find(f_25725_, 10, 7, null, 0, p -> RandomPos.standable(f_25725_, p) && !f_25725_.level().m_6425_(p).m_205070_(FluidTags.f_13131_));
    }
}
