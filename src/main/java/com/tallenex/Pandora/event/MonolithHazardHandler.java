/*
 * Damages players who stand in or on Azure Grass or Azure Mossy Cobblestone without a Face Mask in
 * the head slot, checking at the end of player ticks. It keeps no state of its own; the timing
 * comes from the player's own f_19797_ counter, so each player is checked on their own schedule.
 */
package com.tallenex.Pandora.event;

import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.ItemInit;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pandora")
public class MonolithHazardHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Skips when the player's level reports f_46443_, so damage is only applied where that
        // flag is false.
        if (event.player.m_9236_().f_46443_) return;

        Player player = event.player;
        // Checks once every 20 ticks (1 second)
        if (player.f_19797_ % 20 != 0) return;

        BlockPos pos = player.m_20183_();
        // Check underneath and player position
        BlockState blockUnder = player.m_9236_().m_8055_(pos.m_7495_());
        BlockState blockCurrent = player.m_9236_().m_8055_(pos);

        // The block below pos and the block at pos are both tested, so either zone block in either
        // place is enough.
        boolean isInAnomalyZone = blockUnder.m_60713_(BlockInit.AZURE_GRASS.get()) ||
                                  blockUnder.m_60713_(BlockInit.AZURE_MOSSY_COBBLESTONE.get()) ||
                                  blockCurrent.m_60713_(BlockInit.AZURE_GRASS.get()) ||
                                  blockCurrent.m_60713_(BlockInit.AZURE_MOSSY_COBBLESTONE.get());

        if (isInAnomalyZone) {
            // Check if player has Face Mask in head slot
            boolean hasRespirator = player.m_6844_(EquipmentSlot.HEAD).m_150930_(ItemInit.FACE_MASK.get());

            if (!hasRespirator) {
                // Deal 4 damage every second
                player.m_6469_(player.m_269291_().m_269425_(), 4.0f); // 4 HP = 2 Hearts
            }
        }
    }
}
