// Stand-in for the host's net.minecraft.world.level.storage.loot.parameters.LootContextParamSet: keeps which values a kind of loot needs.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public class LootContextParamSet {
    private final Set<LootContextParam<?>> required;

    LootContextParamSet(Set<LootContextParam<?>> required) { this.required = required; }
    public Set<LootContextParam<?>> getRequired() { return required; }
}
