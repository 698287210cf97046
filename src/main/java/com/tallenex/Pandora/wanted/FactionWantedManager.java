/*
 * Tracks how long a player stays wanted by each faction, keeping a "Ticks_" count and a "Refused_"
 * flag per faction inside one compound of the player's persistent NBT. Event handlers raise the
 * count when a player harms or kills a faction NPC, and a server-side player-tick handler counts
 * it down and resets the refusal flag when it expires. Paying a bribe in faction currency, priced
 * from the days left, clears the state, and each change is pushed to the client through
 * PandoraNetwork.sendWantedSync.
 */
package com.tallenex.Pandora.wanted;

import com.tallenex.Pandora.entity.PandoraFactionNpcEntity;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.network.PandoraNetwork;
import com.tallenex.Pandora.quest.FactionQuestManager;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pandora", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FactionWantedManager {
    private static final String TAG_WANTED_ROOT = "PandoraWantedData";
    /**
     * onPlayerTick subtracts 20 once every 20 of the player's f_19797_ steps, so one wanted day
     * runs out after this many of those steps.
     */
    public static final int TICKS_PER_DAY = 24000;

    public static int getWantedTicks(Player player, FactionType faction) {
        CompoundTag root = player.getPersistentData().m_128469_(TAG_WANTED_ROOT);
        return root.m_128451_("Ticks_" + faction.m_7912_());
    }

    public static boolean isWanted(Player player, FactionType faction) {
        return getWantedTicks(player, faction) > 0;
    }

    /**
     * Whole days left, rounded up from the tick count. For example, 48000 ticks gives 48000/24000
     * = 2, and a count of zero or less returns 0 straight away.
     */
    public static int getWantedDaysCeil(Player player, FactionType faction) {
        int ticks = getWantedTicks(player, faction);
        if (ticks <= 0) return 0;
        return Mth.m_14165_((double) ticks / TICKS_PER_DAY);
    }

    /**
     * Two currency items per wanted day, so a player with 48000 ticks left pays 4. A player who is
     * not wanted costs 0, which tryPayBribe treats as already settled and returns true without
     * taking anything or clearing state.
     */
    public static int getBribeCost(Player player, FactionType faction) {
        return getWantedDaysCeil(player, faction) * 2;
    }

    public static boolean hasRefusedBribe(Player player, FactionType faction) {
        CompoundTag root = player.getPersistentData().m_128469_(TAG_WANTED_ROOT);
        return root.m_128471_("Refused_" + faction.m_7912_());
    }

    /**
     * Setting the flag also syncs, so the client sees the change at once. GuardBribeInterceptGoal
     * sets it to true when it opens the bribe dialog.
     */
    public static void setRefusedBribe(ServerPlayer player, FactionType faction, boolean refused) {
        CompoundTag persistent = player.getPersistentData();
        CompoundTag root = persistent.m_128469_(TAG_WANTED_ROOT);
        root.m_128379_("Refused_" + faction.m_7912_(), refused);
        persistent.m_128365_(TAG_WANTED_ROOT, root);
        syncWantedToClient(player);
    }

    public static void addWantedDays(ServerPlayer player, FactionType faction, int days) {
        CompoundTag persistent = player.getPersistentData();
        CompoundTag root = persistent.m_128469_(TAG_WANTED_ROOT);

        String key = "Ticks_" + faction.m_7912_();
        // The count is read before adding so that the refusal reset below applies only when a new
        // wanted period starts. A player who is already wanted keeps any refusal given earlier.
        boolean wasWanted = root.m_128451_(key) > 0;

        int newTicks = root.m_128451_(key) + (days * TICKS_PER_DAY);
        root.m_128405_(key, newTicks);

        if (!wasWanted) root.m_128379_("Refused_" + faction.m_7912_(), false);

        persistent.m_128365_(TAG_WANTED_ROOT, root);

        FactionQuestManager.failQuestsForFaction(player, faction);

        // The total shown uses the same rounding as getWantedDaysCeil. For example, 30000 ticks
        // left plus 1 day gives 54000 ticks, reported as 3 days.
        int totalDays = Mth.m_14165_((double) newTicks / TICKS_PER_DAY);
        player.m_213846_(Component.m_237110_("wanted.pandora.added", faction.getTranslatedName(), days, totalDays).m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD));

        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12355_.get(), SoundSource.HOSTILE, 0.8f, 1.0f);
        syncWantedToClient(player);
    }

    public static void clearWanted(ServerPlayer player, FactionType faction) {
        CompoundTag persistent = player.getPersistentData();
        CompoundTag root = persistent.m_128469_(TAG_WANTED_ROOT);
        root.m_128405_("Ticks_" + faction.m_7912_(), 0);
        root.m_128379_("Refused_" + faction.m_7912_(), false);
        persistent.m_128365_(TAG_WANTED_ROOT, root);

        // Same-faction NPCs within 48.0 of the player's bounding box whose m_5448_ is this player
        // get m_6710_(null). This undoes the m_6710_(targetPlayer) that GuardBribeInterceptGoal
        // applies after offering the bribe.
        for (PandoraFactionNpcEntity npc : player.m_9236_().m_6443_(PandoraFactionNpcEntity.class, player.m_20191_().m_82400_(48.0), e -> e.getFaction() == faction && e.m_5448_() == player)) {
            npc.m_6710_(null);
        }
        syncWantedToClient(player);
    }

    public static boolean tryPayBribe(ServerPlayer player, FactionType faction) {
        int cost = getBribeCost(player, faction);
        if (cost <= 0) return true;

        Item currency = PandoraFactionNpcEntity.getCurrencyForFaction(faction);
        int found = 0;
        for (ItemStack s : player.m_150109_().f_35974_) {
            if (s.m_150930_(currency)) found += s.m_41613_();
        }

        if (found < cost) {
            player.m_213846_(Component.m_237110_("wanted.pandora.not_enough_money", cost, new ItemStack(currency).m_41786_()).m_130940_(ChatFormatting.RED));
            return false;
        }

        int toTake = cost;
        // Because the loop above only counts, nothing is removed unless the whole cost is
        // available. This pass then takes from matching stacks in inventory order until the cost
        // is met: with a cost of 4 over stacks of 3 and 5, it takes 3 and then 1, leaving 4.
        for (ItemStack s : player.m_150109_().f_35974_) {
            if (s.m_150930_(currency) && toTake > 0) {
                int take = Math.min(toTake, s.m_41613_());
                s.m_41774_(take);
                toTake -= take;
            }
        }

        clearWanted(player, faction);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12509_, SoundSource.NEUTRAL, 1.0f, 1.0f);
        player.m_213846_(Component.m_237110_("wanted.pandora.paid_off", faction.getTranslatedName()).m_130940_(ChatFormatting.GREEN));
        return true;
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof PandoraFactionNpcEntity npc) {
            if (event.getSource().m_7639_() instanceof ServerPlayer player) {
                if (player.m_7500_()) return;

                // recordPlayerHit returns the running hit count for this player on this NPC. The
                // first hit only sends a warning, the second adds one wanted day, and later hits
                // add nothing here.
                int hits = npc.recordPlayerHit(player.m_20148_());
                if (hits == 1) {
                    player.m_5661_(Component.m_237110_("wanted.pandora.first_hit_warning", npc.getFaction().getTranslatedName()).m_130940_(ChatFormatting.YELLOW), true);
                } else if (hits == 2) {
                    addWantedDays(player, npc.getFaction(), 1);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof PandoraFactionNpcEntity npc) {
            if (event.getSource().m_7639_() instanceof ServerPlayer player) {
                // Creative players can kill faction NPCs without gaining wanted status.
                if (player.m_7500_()) return;

                // A kill adds five days. If the killing blow was also the second hit, onLivingHurt
                // has already added one, for six in total.
                addWantedDays(player, npc.getFaction(), 5);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs only on the server side, which the ServerPlayer cast below relies on, and only once
        // per 20 of the player's f_19797_ steps.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_() || event.player.f_19797_ % 20 != 0) return;

        ServerPlayer player = (ServerPlayer) event.player;
        CompoundTag persistent = player.getPersistentData();
        if (!persistent.m_128441_(TAG_WANTED_ROOT)) return;

        CompoundTag root = persistent.m_128469_(TAG_WANTED_ROOT);
        boolean changed = false;
        boolean expired = false;

        for (FactionType f : FactionType.values()) {
            String key = "Ticks_" + f.m_7912_();
            int ticks = root.m_128451_(key);
            if (ticks > 0) {
                // Clamping at zero makes a count that is not a multiple of 20 end at exactly 0.
                // That is the value that triggers the expiry message and refusal reset, and it
                // does so only once.
                int next = Math.max(0, ticks - 20);
                root.m_128405_(key, next);
                if (next == 0) {
                    root.m_128379_("Refused_" + f.m_7912_(), false);
                    expired = true;
                    player.m_213846_(Component.m_237110_("wanted.pandora.expired", f.getTranslatedName()).m_130940_(ChatFormatting.GREEN));
                }
                changed = true;
            }
        }

        // Syncs on passes where f_19797_ is also a multiple of 100, which is every fifth
        // decrement, so the client's count can trail the server's by up to 80 ticks. A pass where
        // a count expires always syncs.
        if (changed && (expired || player.f_19797_ % 100 == 0)) syncWantedToClient(player);
    }

    public static void syncWantedToClient(ServerPlayer player) {
        CompoundTag root = player.getPersistentData().m_128469_(TAG_WANTED_ROOT).m_6426_();
        PandoraNetwork.sendWantedSync(player, root);
    }
}
