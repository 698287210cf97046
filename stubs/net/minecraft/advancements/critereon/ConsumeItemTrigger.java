// Stand-in for the host's net.minecraft.advancements.critereon.ConsumeItemTrigger: the trigger fired when a player consumes an item (the stand-in awards nothing from it).
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ConsumeItemTrigger {
    public void m_23682_(ServerPlayer player, ItemStack stack) { }
}
