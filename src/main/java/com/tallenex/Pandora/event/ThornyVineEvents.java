/*
 * Forge event handlers, registered on the Forge bus by the annotation, that make thorny blocks
 * hurt players and scatter vine hearts. The first handler hurts a player who breaks any of four
 * thorny blocks holding something other than a digger, sword or shears item. The second, every 200
 * level ticks, may place one vine heart near each player. Both return early when m_5776_ is true
 * on the level.
 */
package com.tallenex.Pandora.event;

import com.tallenex.Pandora.BlockInit;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pandora", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ThornyVineEvents {

    @SubscribeEvent
    public static void onBlockMining(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;
        
        BlockState state = event.getState();
        // Each block is compared separately, so a new thorny block has no effect here unless it is
        // added to this list.
        if (state.m_60713_(BlockInit.THORNY_DIRT.get()) || 
            state.m_60713_(BlockInit.THORNY_VINE.get()) || 
            state.m_60713_(BlockInit.THORNY_WALL_VINE.get()) ||
            state.m_60713_(BlockInit.VINE_HEART.get())) {
            ItemStack mainHand = player.m_21205_();
            // Tools that are effective on Vines/Dirt
            boolean isTool = mainHand.m_41720_() instanceof net.minecraft.world.item.DiggerItem || 
                             mainHand.m_41720_() instanceof net.minecraft.world.item.SwordItem ||
                             mainHand.m_41720_() instanceof net.minecraft.world.item.ShearsItem;
            
            if (!isTool) {
                // Deal 1 damage every 20 ticks while mining without a tool
                if (player.f_19797_ % 20 == 0) {
                    player.m_6469_(player.m_9236_().m_269111_().m_269325_(), 1.0f);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLevelTick(net.minecraftforge.event.TickEvent.LevelTickEvent event) {
        // Only the END phase passes, so this runs once per level tick and not twice.
        if (event.phase != net.minecraftforge.event.TickEvent.Phase.END || event.level.m_5776_()) return;
        
        net.minecraft.server.level.ServerLevel level = (net.minecraft.server.level.ServerLevel) event.level;
        
        // Checked every 200 ticks
        if (level.m_46467_() % 200 == 0) {
            // Only without rain and at the start of a day cycle
            if (level.m_46471_() || (level.m_46468_() % 24000) >= 200) {
                return;
            }

            // Spawn near players
            for (net.minecraft.world.entity.player.Player player : level.m_6907_()) {
                // 20% chance per player to spawn a heart nearby
                if (level.m_213780_().m_188501_() < 0.2f) { 
                    BlockPos playerPos = player.m_20183_();
                    // Subtracting 10 centres the offset on the player, so a random value from 0 to
                    // 19 becomes -10 to 9.
                    int rx = level.m_213780_().m_188503_(20) - 10;
                    int rz = level.m_213780_().m_188503_(20) - 10;
                    BlockPos spawnPos = playerPos.m_7918_(rx, 0, rz);
                    
                    // Find surface
                    for (int y = -3; y <= 3; y++) {
                        BlockPos checkPos = spawnPos.m_6630_(y);
                        if (level.m_8055_(checkPos.m_7495_()).m_60713_(net.minecraft.world.level.block.Blocks.f_50440_)) {
                            if (level.m_46859_(checkPos)) {
                                level.m_46597_(checkPos, BlockInit.VINE_HEART.get().m_49966_());
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
