// Stand-in for the host's net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal: a villager stands still while a nearby player trades with it.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

public class TradeWithPlayerGoal extends Goal {
    private final AbstractVillager mob;
    public TradeWithPlayerGoal(AbstractVillager mob) { this.mob = mob; setFlags(EnumSet.of(Flag.JUMP, Flag.MOVE)); }
    @Override public boolean m_8036_() {
        // Unlike the game, a mob that was just hurt is not kept from starting here.
        if (!mob.isAlive() || mob.isInWater() || !mob.onGround()) return false;
        Player p = mob.m_7962_();
        return p != null && mob.distanceToSqr(p) <= 16.0 && p.containerMenu != null;
    }
    @Override public void m_8056_() { mob.getNavigation().stop(); }
    @Override public void m_8041_() { mob.m_7189_(null); }
}
