// Stand-in for the host's net.minecraft.world.item.trading.Merchant: keeps a trader's offers and who trades with it, and opens the trade menu.
package net.minecraft.world.item.trading;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;

public interface Merchant {
    void m_7189_(@Nullable Player player);
    @Nullable Player m_7962_();
    MerchantOffers m_6616_();
    void m_6996_(MerchantOffer offer);
    boolean m_7826_();

    default void m_45301_(Player player, Component title, int level) {
        player.m_5893_(new SimpleMenuProvider((id, inventory, p) -> new MerchantMenu(id, inventory, this), title));
    }
}
