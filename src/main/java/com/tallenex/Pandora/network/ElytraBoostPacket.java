/*
 * Handles a payload-free client request on the server thread: when the sender passes the m_21255_
 * check and canUseWings and wears an ActiveElytraItem, it spends one point of the stamina stored
 * under ActiveElytraStamina in persistent data and one point of that item's durability.
 */
package com.tallenex.Pandora.network;

import com.tallenex.Pandora.item.ActiveElytraItem;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class ElytraBoostPacket {

    public ElytraBoostPacket() {
    }

    /**
     * Reads nothing, matching toBytes, which writes nothing.
     */
    public ElytraBoostPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null && player.m_21255_()) {
                if (!ActiveElytraItem.canUseWings(player)) {
                    return;
                }

                ItemStack stack = player.m_6844_(EquipmentSlot.CHEST);
                if (stack.m_41720_() instanceof ActiveElytraItem) {
                    CompoundTag data = player.getPersistentData();
                    // A player with no stored value starts at 50, so the first accepted request
                    // stores 49.
                    int stamina = data.m_128441_("ActiveElytraStamina") ? data.m_128451_("ActiveElytraStamina") : 50;

                    // At 0 the request is ignored: stamina stays 0 and the item takes no damage.
                    if (stamina > 0) {
                        data.m_128405_("ActiveElytraStamina", stamina - 1);
                        stack.m_41622_(1, player, e -> e.m_21166_(EquipmentSlot.CHEST));
                    }
                }
            }
        });
        // Returns true whatever the queued checks later decide.
        return true;
    }
}
