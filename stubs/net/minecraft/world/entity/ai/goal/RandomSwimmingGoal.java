// Stand-in for the host's net.minecraft.world.entity.ai.goal.RandomSwimmingGoal: while in water, swims to random water spots.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.RandomPos;
import net.minecraft.world.phys.Vec3;

public class RandomSwimmingGoal extends RandomStrollGoal {
    public RandomSwimmingGoal(PathfinderMob mob, double speed, int interval) { super(mob, speed, interval); }
    @Override public boolean m_8036_() { return f_25725_.isInWater() && super.m_8036_(); }
    @Override @Nullable protected Vec3 m_7037_() {
        return RandomPos.find(f_25725_, 10, 7, null, 0, p -> f_25725_.level().m_6425_(p).m_205070_(FluidTags.f_13131_));
    }
}
