// Stand-in for the host's net.minecraft.world.entity.ai.goal.FloatGoal: keeps a mob swimming up in water.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;
    public FloatGoal(Mob mob) { this.mob = mob; setFlags(EnumSet.of(Flag.JUMP)); mob.getNavigation().setCanFloat(true); }
    @Override public boolean m_8036_() { return mob.isInWater() || mob.isInLava(); }
    @Override public void m_8037_() { if (mob.getRandom().m_188501_() < 0.8F) mob.getJumpControl().jump(); }
}
