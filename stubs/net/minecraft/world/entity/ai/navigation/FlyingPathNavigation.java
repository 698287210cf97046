// Stand-in for the host's net.minecraft.world.entity.ai.navigation.FlyingPathNavigation: navigation through the air in three dimensions.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) { super(mob, level); }
    @Override protected boolean flying() { return true; }
    public void m_26440_(boolean v) { }
    public void m_26443_(boolean v) { }
}
