// Stand-in for the host's net.minecraft.advancements.critereon.ConsumeItemTrigger: keeps a record of each item a player consumed.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ConsumeItemTrigger {
    public record Fired(ServerPlayer player, ItemStack stack) { }
    public final List<Fired> fired = new ArrayList<>();

    public void m_23682_(ServerPlayer player, ItemStack stack) { fired.add(new Fired(player, stack.m_41777_())); }
}
