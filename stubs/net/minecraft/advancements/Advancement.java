// Stand-in for the host's net.minecraft.advancements.Advancement: keeps an advancement's criterion names.
package net.minecraft.advancements;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class Advancement {
    private final Set<String> criteria;

    public Advancement(ResourceLocation id, Set<String> criteria) { this.criteria = criteria; }
    public Set<String> getCriteria() { return criteria; }
}
