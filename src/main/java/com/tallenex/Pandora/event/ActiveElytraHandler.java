/*
 * Keeps a stamina value in each player's persistent data and turns it into flight control when
 * ActiveElytraItem is worn in the chest slot. It runs once per player tick, in the END phase.
 * Stamina is read (defaulting to MAX_STAMINA), regenerated and written back on every tick before
 * the item check, so it refills even without the elytra. While airborne, a new jump press spends
 * stamina on an upward flap, and holding shift caps the fall speed. Press detection compares the
 * current jump state with wasJumpingLastTick, which changes only in the airborne branch and is
 * cleared when m_20096_ holds.
 */
package com.tallenex.Pandora.event;

import com.tallenex.Pandora.ModSounds;
import com.tallenex.Pandora.item.ActiveElytraItem;
import com.tallenex.Pandora.network.ElytraBoostPacket;
import com.tallenex.Pandora.network.PandoraNetwork;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pandora", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ActiveElytraHandler {

    /**
     * Stamina is clamped to this ceiling, and a key absent from persistent data also reads as this
     * value, so a player with no saved stamina starts full.
     */
    public static final int MAX_STAMINA = 100;
    /**
     * A flap needs at least this much stamina and subtracts it, so a full bar of 100 allows five
     * flaps before regeneration matters.
     */
    public static final int FLAP_COST = 20;
    private static final String STAMINA_KEY = "ActiveElytraStamina";

    // Tracks the previous tick's jump state so we can detect the exact
    // rising edge (press) of the jump key.
    private static boolean wasJumpingLastTick = false;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Handling only END means each tick is counted once; without this return both phases would
        // regenerate stamina.
        if (event.phase != TickEvent.Phase.END)
            return;

        Player player = event.player;
        var data = player.getPersistentData();

        float stamina = data.m_128441_(STAMINA_KEY) ? data.m_128457_(STAMINA_KEY) : MAX_STAMINA;

        ItemStack chestItem = player.m_6844_(EquipmentSlot.CHEST);
        boolean isWearingActiveElytra = chestItem.m_41720_() instanceof ActiveElytraItem;

        // Regeneration is 2 per tick when m_20096_ is true and 0.5 otherwise, clamped by Math.min;
        // e.g. 99.5 on the first branch becomes min(100, 101.5) = 100.
        if (player.m_20096_()) {
            stamina = Math.min(MAX_STAMINA, stamina + 2.0f);
        } else {
            stamina = Math.min(MAX_STAMINA, stamina + 0.5f);
        }
        // Saved before the item check so regeneration persists for players not wearing the elytra.
        data.m_128350_(STAMINA_KEY, stamina);

        if (!isWearingActiveElytra)
            return;

        if (!player.m_20096_()) {

            boolean isJumping = false;
            // Jump input is read only from a LocalPlayer when f_46443_ is set; otherwise isJumping
            // stays false, so the flap branch cannot run and only the brake can apply.
            if (player.m_9236_().f_46443_ && player instanceof LocalPlayer local) {
                isJumping = local.f_108618_.f_108572_;
            }
            boolean isShiftKeyDown = player.m_6047_();

            // Rising edge: the key must be down now and up last tick, so holding jump flaps once.
            // With stamina 35 a press flaps and leaves 15, which is below FLAP_COST until
            // regenerated.
            if (isJumping && !wasJumpingLastTick && stamina >= FLAP_COST) {
                stamina -= FLAP_COST;
                data.m_128350_(STAMINA_KEY, stamina);

                Vec3 motion = player.m_20184_();
                // Horizontal speed is scaled to 80% and vertical speed is replaced outright with
                // 0.85, so the lift is the same whether the player was rising or falling.
                player.m_20334_(motion.f_82479_ * 0.8, 0.85, motion.f_82481_ * 0.8);

                player.f_19789_ = 0;

                // Particle, ElytraBoostPacket, sound and LastFlapTime are only produced here, on
                // the side where the jump state was read.
                if (player.m_9236_().f_46443_) {

                    player.m_9236_().m_7106_(ParticleTypes.f_123759_, player.m_20185_(), player.m_20186_(),
                            player.m_20189_(), 0.0, -0.1, 0.0);

                    PandoraNetwork.CHANNEL.sendToServer(new ElytraBoostPacket());

                    player.m_5496_(ModSounds.ELYTRA_FLAP.get(), 1.0F, 1.0F);
                    data.m_128356_("LastFlapTime", player.m_9236_().m_46467_());
                }
            }

            // Brake — shift held to decelerate descent (server + client)
            else if (isShiftKeyDown && player.m_20184_().f_82480_ < 0) {
                // Reached only when no flap happened this tick and vertical speed is negative;
                // Math.max caps the fall at -0.2, so -0.6 becomes -0.2 while -0.1 is kept.
                Vec3 motion = player.m_20184_();
                player.m_20334_(motion.f_82479_, Math.max(motion.f_82480_, -0.2), motion.f_82481_);
                player.f_19789_ = 0;
                // Durability drops by 1 only on ticks where game time is a multiple of 20, so
                // braking costs about one point per 20 ticks, not one per tick.
                if (player.m_9236_().m_46467_() % 20 == 0) {
                    chestItem.m_41622_(1, player, e -> e.m_21166_(EquipmentSlot.CHEST));
                }
            }

            // Updated after both branches so the next airborne tick can tell a new press from a
            // held key. Only the client reads the key; the flag is shared with the server's pass
            // in the same game, which would otherwise clear it every tick.
            if (player.m_9236_().f_46443_ && player instanceof LocalPlayer) {
                wasJumpingLastTick = isJumping;
            }

        } else if (player.m_9236_().f_46443_ && player instanceof LocalPlayer) {

            // Cleared when m_20096_ holds for the local player, so a jump key held while leaving the
            // ground counts as a fresh press on the first airborne tick.
            wasJumpingLastTick = false;
        }
    }
}
