// Stand-in for the host's net.minecraft.advancements.AdvancementProgress: keeps which criteria of one advancement a player has.
package net.minecraft.advancements;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdvancementProgress {
    private final Set<String> criteria;
    public final Set<String> granted = new LinkedHashSet<>();

    public AdvancementProgress(Set<String> criteria) { this.criteria = criteria; }

    public boolean m_8193_() { return !criteria.isEmpty() && granted.containsAll(criteria); }
    public boolean grant(String criterion) { return criteria.contains(criterion) && granted.add(criterion); }
}
