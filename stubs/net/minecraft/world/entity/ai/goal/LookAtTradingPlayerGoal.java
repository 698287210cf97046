// Stand-in for the host's net.minecraft.world.entity.ai.goal.LookAtTradingPlayerGoal: a trading villager looks at its customer.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

public class LookAtTradingPlayerGoal extends LookAtPlayerGoal {
    private final AbstractVillager villager;
    public LookAtTradingPlayerGoal(AbstractVillager villager) { super(villager, Player.class, 8.0F); this.villager = villager; }
    @Override public boolean m_8036_() {
        if (!villager.isTrading()) return false;
        f_25513_ = villager.m_7962_();
        return true;
    }
    /**
     * Lasts the whole trade; the game keeps the inherited range and look-time limits.
     */
    @Override public boolean m_8045_() { return villager.isTrading() && f_25513_ != null && f_25513_.isAlive(); }
    @Override public void m_8037_() { if (f_25513_ != null) f_25512_.getLookControl().setLookAt(f_25513_.getX(), f_25513_.getEyeY(), f_25513_.getZ()); }
}
