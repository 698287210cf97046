// Stand-in for the host's net.minecraft.world.entity.ai.navigation.GroundPathNavigation: walking navigation (targets need ground under them).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) { super(mob, level); }
    @Override public boolean m_6342_(BlockPos pos) { return !f_26495_.m_8055_(pos.m_7495_()).m_60795_(); }
}
