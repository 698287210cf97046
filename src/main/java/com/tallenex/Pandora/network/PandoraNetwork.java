/*
 * Defines the mod's single Forge SimpleChannel and the messages it carries. Three server-to-client
 * packets push language-capability NBT, wanted-state NBT and NPC dialog data, and two
 * client-to-server packets carry the player's dialog action and the Active Elytra's boost.
 * register() must run before any send, because it binds each message class to an id in call
 * order. The server-side helpers build a packet from player or NPC state and send it only to that
 * player. Each client handler queues its work, runs it only on the client distribution, and marks
 * the packet handled.
 */
package com.tallenex.Pandora.network;

import com.tallenex.Pandora.client.screen.NpcInteractionScreen;
import com.tallenex.Pandora.client.screen.WantedHudOverlay;
import com.tallenex.Pandora.entity.PandoraFactionNpcEntity;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.language.PlayerLanguageProvider;
import com.tallenex.Pandora.quest.FactionQuestManager;
import com.tallenex.Pandora.wanted.FactionWantedManager;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * PandoraNetwork — SimpleChannel regroupant tous les paquets du mod Pandora.
 *
 * <ul>
 *   <li>S2C : SyncLanguageS2CPacket  – synchronise le CompoundTag de maîtrise linguistique.</li>
 *   <li>S2C : WantedSyncS2CPacket    – synchronise l'état "Recherché" vers l'overlay client.</li>
 *   <li>S2C : OpenNpcDialogS2CPacket – ouvre le dialogue PNJ côté client.</li>
 *   <li>C2S : NpcActionC2SPacket     – action choisie par le joueur dans le dialogue PNJ.</li>
 * </ul>
 */
public class PandoraNetwork {

    /**
     * Both acceptance predicates compare the remote version to this exact string, so the two sides
     * accept each other only when both use the same value.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * One channel named pandora:main; its version supplier and both acceptance predicates use
     * PROTOCOL_VERSION.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("pandora", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    // ─────────────────── Récapitulatif des offsets de packetId ────────────────
    //   0  SyncLanguageS2CPacket   (S2C)
    //   1  WantedSyncS2CPacket     (S2C)
    //   2  OpenNpcDialogS2CPacket  (S2C)
    //   3  NpcActionC2SPacket      (C2S)
    //   4  ElytraBoostPacket       (C2S)
    // ──────────────────────────────────────────────────────────────────────────

    private static int packetId = 0;
    /**
     * Makes repeat calls to register() no-ops; without it a second call would try to register the
     * same classes again under ids 5 to 9.
     */
    private static boolean registered = false;

    public static void register() {
        if (registered) return;
        registered = true;

        // Ids are handed out in call order, 0 to 4, and must match on both ends, so reordering or
        // inserting a registration shifts the id of every message after it.
        CHANNEL.registerMessage(packetId++,
                SyncLanguageS2CPacket.class,
                SyncLanguageS2CPacket::encode,
                SyncLanguageS2CPacket::decode,
                SyncLanguageS2CPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(packetId++,
                WantedSyncS2CPacket.class,
                WantedSyncS2CPacket::encode,
                WantedSyncS2CPacket::decode,
                WantedSyncS2CPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(packetId++,
                OpenNpcDialogS2CPacket.class,
                OpenNpcDialogS2CPacket::encode,
                OpenNpcDialogS2CPacket::decode,
                OpenNpcDialogS2CPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // The first client-to-server message; the three above are registered for delivery to the
        // client.
        CHANNEL.registerMessage(packetId++,
                com.tallenex.Pandora.network.NpcActionC2SPacket.class,
                com.tallenex.Pandora.network.NpcActionC2SPacket::encode,
                com.tallenex.Pandora.network.NpcActionC2SPacket::decode,
                com.tallenex.Pandora.network.NpcActionC2SPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));

        CHANNEL.registerMessage(packetId++,
                ElytraBoostPacket.class,
                ElytraBoostPacket::toBytes,
                ElytraBoostPacket::new,
                ElytraBoostPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    /**
     * Synchronise l'état de langue du joueur vers son client.
     */
    public static void syncToPlayer(ServerPlayer player) {
        // Sends the whole serialized capability each time, and sends nothing if the player has no
        // language capability.
        player.getCapability(PlayerLanguageProvider.LANGUAGE_CAP).ifPresent(cap -> {
            CompoundTag tag = cap.serializeNBT();
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                    new SyncLanguageS2CPacket(tag));
        });
    }

    /**
     * Envoie le CompoundTag de l'état "Recherché" vers le client pour mise à jour de l'overlay HUD.
     */
    public static void sendWantedSync(ServerPlayer player, CompoundTag wantedTag) {
        // The tag goes out as given; the client hands it unchanged to
        // WantedHudOverlay.updateClientWantedData.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new WantedSyncS2CPacket(wantedTag));
    }

    /**
     * Ouvre le dialogue PNJ côté client, avec l'état de la tâche active et du pot-de-vin.
     */
    public static void openNpcDialogOnClient(ServerPlayer player, PandoraFactionNpcEntity npc, boolean guardBribeMode) {
        FactionType faction = npc.getFaction();
        String roleName = npc.getRole().getTranslatedName().getString();

        // Defaults sent when the player has no active quest for this NPC's faction: no task, an
        // empty description, and progress 0 of 0.
        boolean hasActiveTask = false;
        boolean activeIsErrand = false;
        String taskDesc = "";
        int progress = 0;
        int required = 0;

        CompoundTag persistent = player.getPersistentData();
        if (persistent.m_128441_("PandoraActiveQuest")) {
            CompoundTag q = persistent.m_128469_("PandoraActiveQuest");
            // An active quest for another faction is ignored here, so talking to a faction B NPC
            // while holding a faction A quest shows no task.
            if (faction.m_7912_().equals(q.m_128461_("Faction"))) {
                // Runs before Progress and Required are read, so the values sent are the ones
                // after the refresh.
                FactionQuestManager.refreshSupplyProgress(player, q);
                hasActiveTask = true;
                activeIsErrand = q.m_128471_("IsErrand");
                taskDesc = FactionQuestManager.getQuestDescriptionForGui(q);
                progress = q.m_128451_("Progress");
                required = q.m_128451_("Required");
            }
        }

        // Bribe cost and wanted days are computed for every dialog, not only when guardBribeMode
        // is set.
        int bribeCost = FactionWantedManager.getBribeCost(player, faction);
        int wantedDays = FactionWantedManager.getWantedDaysCeil(player, faction);

        // The arguments follow the constructor's parameter order, which encode and decode mirror
        // field for field.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new OpenNpcDialogS2CPacket(npc.m_19879_(), faction.m_7912_(), roleName,
                        guardBribeMode, hasActiveTask, activeIsErrand, taskDesc,
                        progress, required, bribeCost, wantedDays));
    }

    // ===== INNER PACKET CLASSES =====

    /** S2C — Synchronisation de l'état de maîtrise linguistique du joueur. */
    public static class SyncLanguageS2CPacket {
        private final CompoundTag data;

        public SyncLanguageS2CPacket(CompoundTag data) {
            this.data = data;
        }

        /**
         * Writes the tag with m_130079_ and decode reads it back with m_130260_; the client
         * handler skips a null result.
         */
        public static void encode(SyncLanguageS2CPacket msg, FriendlyByteBuf buf) {
            buf.m_130079_(msg.data);
        }

        public static SyncLanguageS2CPacket decode(FriendlyByteBuf buf) {
            return new SyncLanguageS2CPacket(buf.m_130260_());
        }

        public static void handle(SyncLanguageS2CPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                // The inner lambda runs only on the client distribution, so its references to the
                // client Minecraft class are only reached there.
                net.minecraftforge.fml.DistExecutor.unsafeRunWhenOn(
                        net.minecraftforge.api.distmarker.Dist.CLIENT,
                        () -> () -> {
                            // Skipped when f_91074_ is null, so a packet arriving while it is null
                            // is dropped rather than kept for later.
                            if (net.minecraft.client.Minecraft.m_91087_().f_91074_ != null && msg.data != null) {
                                net.minecraft.client.Minecraft.m_91087_().f_91074_.getCapability(PlayerLanguageProvider.LANGUAGE_CAP).ifPresent(cap -> {
                                    // Loads the server's serialized state into the client copy of
                                    // the capability.
                                    cap.deserializeNBT(msg.data);
                                });
                            }
                        }
                );
            });
            ctx.get().setPacketHandled(true);
        }
    }

    /** S2C — Synchronisation de l'état "Recherché" du joueur (CompoundTag → WantedHudOverlay). */
    public static class WantedSyncS2CPacket {
        private final CompoundTag wantedData;

        public WantedSyncS2CPacket(CompoundTag wantedData) {
            this.wantedData = wantedData;
        }

        public static void encode(WantedSyncS2CPacket msg, FriendlyByteBuf buf) {
            buf.m_130079_(msg.wantedData);
        }

        public static WantedSyncS2CPacket decode(FriendlyByteBuf buf) {
            return new WantedSyncS2CPacket(buf.m_130260_());
        }

        public static void handle(WantedSyncS2CPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                net.minecraftforge.fml.DistExecutor.unsafeRunWhenOn(
                        net.minecraftforge.api.distmarker.Dist.CLIENT,
                        () -> () -> {
                            // A null tag never reaches WantedHudOverlay.
                            if (msg.wantedData != null) {
                                WantedHudOverlay.updateClientWantedData(msg.wantedData);
                            }
                        }
                );
            });
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * S2C — Ouvre l'écran de dialogue PNJ directement côté client.
     */
    public static class OpenNpcDialogS2CPacket {
        /**
         * Values computed on the server when the packet is built; the client screen is constructed
         * from this copy.
         */
        private final int npcId;
        private final String factionId;
        private final String roleName;
        private final boolean guardBribeMode;
        private final boolean hasActiveTask;
        private final boolean activeIsErrand;
        private final String taskDesc;
        private final int taskProgress;
        private final int taskRequired;
        private final int bribeCost;
        private final int wantedDays;

        public OpenNpcDialogS2CPacket(int npcId, String factionId, String roleName,
                                       boolean guardBribeMode, boolean hasActiveTask, boolean activeIsErrand,
                                       String taskDesc, int taskProgress, int taskRequired,
                                       int bribeCost, int wantedDays) {
            this.npcId = npcId;
            this.factionId = factionId;
            this.roleName = roleName;
            this.guardBribeMode = guardBribeMode;
            this.hasActiveTask = hasActiveTask;
            this.activeIsErrand = activeIsErrand;
            this.taskDesc = taskDesc;
            this.taskProgress = taskProgress;
            this.taskRequired = taskRequired;
            this.bribeCost = bribeCost;
            this.wantedDays = wantedDays;
        }

        /**
         * Wire order is one int, two strings, three booleans, one string, then four ints; decode
         * must read the same sequence.
         */
        public static void encode(OpenNpcDialogS2CPacket msg, FriendlyByteBuf buf) {
            buf.writeInt(msg.npcId);
            buf.m_130070_(msg.factionId);
            buf.m_130070_(msg.roleName);
            buf.writeBoolean(msg.guardBribeMode);
            buf.writeBoolean(msg.hasActiveTask);
            buf.writeBoolean(msg.activeIsErrand);
            buf.m_130070_(msg.taskDesc);
            buf.writeInt(msg.taskProgress);
            buf.writeInt(msg.taskRequired);
            buf.writeInt(msg.bribeCost);
            buf.writeInt(msg.wantedDays);
        }

        public static OpenNpcDialogS2CPacket decode(FriendlyByteBuf buf) {
            // Relies on Java's left-to-right argument evaluation, so each read fills the
            // constructor parameter in the same position it had in encode.
            return new OpenNpcDialogS2CPacket(
                    buf.readInt(), buf.m_130277_(), buf.m_130277_(),
                    buf.readBoolean(), buf.readBoolean(), buf.readBoolean(),
                    buf.m_130277_(),
                    buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt()
            );
        }

        public static void handle(OpenNpcDialogS2CPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                net.minecraftforge.fml.DistExecutor.unsafeRunWhenOn(
                        net.minecraftforge.api.distmarker.Dist.CLIENT,
                        () -> () -> {
                            // Screen creation is kept in ClientScreenOpener, which is only called
                            // from this client-only branch.
                            ClientScreenOpener.openNpcDialog(msg);
                        }
                );
            });
            // Like the other handlers, this marks the packet handled immediately, before the
            // queued screen code runs.
            ctx.get().setPacketHandled(true);
        }
    }

    // ── Inner class client-only : ouvre l'écran de dialogue PNJ ──
    private static class ClientScreenOpener {
        /**
         * Passes a new NpcInteractionScreen to m_91152_. The faction id string, produced by
         * m_7912_ on the server, is turned back into a FactionType with byId.
         */
        private static void openNpcDialog(OpenNpcDialogS2CPacket msg) {
            net.minecraft.client.Minecraft.m_91087_().m_91152_(
                    new NpcInteractionScreen(
                            msg.npcId, FactionType.byId(msg.factionId), msg.roleName,
                            msg.guardBribeMode, msg.hasActiveTask, msg.activeIsErrand,
                            msg.taskDesc, msg.taskProgress, msg.taskRequired,
                            msg.bribeCost, msg.wantedDays
                    )
            );
        }
    }
}
