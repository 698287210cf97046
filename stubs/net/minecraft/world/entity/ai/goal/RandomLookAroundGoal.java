// Stand-in for the host's net.minecraft.world.entity.ai.goal.RandomLookAroundGoal: now and then looks in a random direction for a moment.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private double relX, relZ;
    private int lookTime;
    public RandomLookAroundGoal(Mob mob) { this.mob = mob; setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK)); }
    @Override public boolean m_8036_() { return mob.getRandom().m_188501_() < 0.02F; }
    @Override public boolean m_8045_() { return lookTime >= 0; }
    @Override public void m_8056_() {
        double a = Math.PI * 2 * mob.getRandom().m_188500_();
        relX = Math.cos(a); relZ = Math.sin(a);
        lookTime = 20 + mob.getRandom().m_188503_(20);
    }
    @Override public void m_8037_() { lookTime--; mob.getLookControl().setLookAt(mob.getX() + relX, mob.getEyeY(), mob.getZ() + relZ); }
}
