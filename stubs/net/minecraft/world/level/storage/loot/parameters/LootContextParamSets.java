// Stand-in for the host's net.minecraft.world.level.storage.loot.parameters.LootContextParamSets: keeps the loot kinds the game uses.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public class LootContextParamSets {
    public static final LootContextParamSet CHEST = new LootContextParamSet(Set.of(LootContextParams.ORIGIN));
}
