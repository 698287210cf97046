// Stand-in for the host's net.minecraft.world.flag.FeatureFlagSet: keeps a set of enabled feature names.
package net.minecraft.world.flag;

import java.util.Set;

public final class FeatureFlagSet {
    private final Set<String> flags;

    FeatureFlagSet(Set<String> flags) { this.flags = flags; }
    @Override public String toString() { return flags.toString(); }
}
