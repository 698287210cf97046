// Stand-in for the host's net.minecraft.world.flag.FeatureFlags: keeps the vanilla feature set.
package net.minecraft.world.flag;

import java.util.Set;

public class FeatureFlags {
    public static final FeatureFlagSet f_244332_ = new FeatureFlagSet(Set.of("vanilla"));
}
