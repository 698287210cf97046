// Stand-in for the host's net.minecraft.world.entity.npc.AbstractVillager: a merchant mob with its offers and trading player.
package net.minecraft.world.entity.npc;

import javax.annotation.Nullable;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends AgeableMob implements Npc, Merchant {
    @Nullable protected MerchantOffers f_35261_;
    @Nullable private Player tradingPlayer;

    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) { super(type, level); }

    public void m_35319_(int ticks) { }
    @Override public void m_7189_(@Nullable Player p) { tradingPlayer = p; }
    @Override @Nullable public Player m_7962_() { return tradingPlayer; }
    public boolean m_35306_() { return tradingPlayer != null; }
    public boolean isTrading() { return m_35306_(); }
    @Override public MerchantOffers m_6616_() {
        if (f_35261_ == null) { f_35261_ = new MerchantOffers(); m_7604_(); }
        return f_35261_;
    }
    protected abstract void m_7604_();
    protected abstract void m_8058_(MerchantOffer offer);
    protected void rewardTradeXp(MerchantOffer offer) { m_8058_(offer); }
    /**
     * Unlike Minecraft, no trade advancement criterion is triggered for the trading player.
     */
    @Override public void m_6996_(MerchantOffer offer) {
        offer.m_45374_();
        f_21363_ = -getAmbientSoundInterval();
        rewardTradeXp(offer);
    }
    @Override public boolean m_7826_() { return true; }
}
