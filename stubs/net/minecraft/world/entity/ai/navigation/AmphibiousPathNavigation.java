// Stand-in for the host's net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation: navigation that walks and swims.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class AmphibiousPathNavigation extends PathNavigation {
    public AmphibiousPathNavigation(Mob mob, Level level) { super(mob, level); }
    @Override protected boolean flying() { return f_26494_.isInWater(); }
}
