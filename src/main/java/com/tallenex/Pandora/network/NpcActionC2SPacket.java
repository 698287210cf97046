/*
 * Carries an NPC entity id and an action code from the client, then checks and applies that action
 * on the server thread. The handler resolves the id to a living PandoraFactionNpcEntity near the
 * sender and takes its faction, which every branch uses. Trade, quests and errands are gated by
 * the sender's language progress with that faction and by the faction's wanted state. Completing a
 * task goes straight to FactionQuestManager. The bribe actions change the wanted manager's refusal
 * flag and the value given to the NPC's m_6710_.
 */
package com.tallenex.Pandora.network;

import com.tallenex.Pandora.entity.PandoraFactionNpcEntity;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.language.PlayerLanguageProvider;
import com.tallenex.Pandora.quest.FactionQuestManager;
import com.tallenex.Pandora.wanted.FactionWantedManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class NpcActionC2SPacket {

    /**
     * Action codes shared with the client; a code with no matching case in handle is ignored.
     */
    public static final int ACTION_OPEN_TRADE = 0;      // Ouvrir le menu d'achat (>=50%)
    public static final int ACTION_ACCEPT_QUEST = 1;    // Demander une mission (>=30%)
    public static final int ACTION_ACCEPT_ERRAND = 2;   // Demander une commission (>=50%)
    public static final int ACTION_COMPLETE_TASK = 3;   // Rendre la tâche active
    public static final int ACTION_PAY_BRIBE = 4;       // Payer pour annuler le recherché
    public static final int ACTION_REFUSE_BRIBE = 5;    // Refuser de payer → forcer l'attaque du PNJ

    private final int npcId;
    private final int actionId;

    public NpcActionC2SPacket(int npcId, int actionId) {
        this.npcId = npcId;
        this.actionId = actionId;
    }

    /**
     * Two ints, npc id then action id; decode reads them back in the same order.
     */
    public static void encode(NpcActionC2SPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.npcId);
        buf.writeInt(msg.actionId);
    }

    public static NpcActionC2SPacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the first int read becomes npcId and the
        // second becomes actionId.
        return new NpcActionC2SPacket(buf.readInt(), buf.readInt());
    }

    public static void handle(NpcActionC2SPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // Ignore actions on NPCs that are dead or out of reach
            Entity entity = player.m_9236_().m_6815_(msg.npcId);
            if (!(entity instanceof PandoraFactionNpcEntity npc) || !npc.m_6084_()) return;
            if (player.m_20280_(npc) > 64.0) return;

            FactionType faction = npc.getFaction();

            // For example, with 40% progress and no wanted state, ACTION_ACCEPT_QUEST assigns a
            // task while ACTION_ACCEPT_ERRAND and ACTION_OPEN_TRADE do nothing.
            switch (msg.actionId) {
                case ACTION_OPEN_TRADE -> {
                    // If the player has no language capability, ifPresent skips the body and the
                    // action does nothing.
                    player.getCapability(PlayerLanguageProvider.LANGUAGE_CAP).ifPresent(cap -> {
                        if (cap.getProgressPercentage(faction) >= 50 && !FactionWantedManager.isWanted(player, faction)) {
                            npc.openTradeWindowForPlayer(player, cap.getLanguageTier(faction));
                        }
                    });
                }
                case ACTION_ACCEPT_QUEST -> {
                    player.getCapability(PlayerLanguageProvider.LANGUAGE_CAP).ifPresent(cap -> {
                        if (cap.getProgressPercentage(faction) >= 30 && !FactionWantedManager.isWanted(player, faction)) {
                            FactionQuestManager.assignNewTask(player, npc, false);
                        }
                    });
                }
                case ACTION_ACCEPT_ERRAND -> {
                    player.getCapability(PlayerLanguageProvider.LANGUAGE_CAP).ifPresent(cap -> {
                        if (cap.getProgressPercentage(faction) >= 50 && !FactionWantedManager.isWanted(player, faction)) {
                            FactionQuestManager.assignNewTask(player, npc, true);
                        }
                    });
                }
                // No language or wanted check is made here; any conditions for handing in are left
                // to tryCompleteTaskFromGui.
                case ACTION_COMPLETE_TASK -> FactionQuestManager.tryCompleteTaskFromGui(player, npc);
                case ACTION_PAY_BRIBE -> {
                    // A failed payment is treated like ACTION_REFUSE_BRIBE: the refusal flag is
                    // set and the player is passed to m_6710_. On success m_6710_ gets null
                    // instead.
                    if (FactionWantedManager.tryPayBribe(player, faction)) {
                        npc.m_6710_(null);
                    } else {
                        FactionWantedManager.setRefusedBribe(player, faction, true);
                        npc.m_6710_(player);
                    }
                }
                case ACTION_REFUSE_BRIBE -> {
                    FactionWantedManager.setRefusedBribe(player, faction, true);
                    npc.m_6710_(player);
                }
            }
        });
        // Marked handled right after queueing, before the queued checks run.
        ctx.get().setPacketHandled(true);
    }
}
