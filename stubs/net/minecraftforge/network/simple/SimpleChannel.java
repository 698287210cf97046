// Stand-in for the host's net.minecraftforge.network.simple.SimpleChannel: keeps the registered messages by id and class; send/sendToServer encode a message into a FriendlyByteBuf, decode it from the bytes and run its handler on the receiving side.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleChannel {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleChannel.class);

    private record Registration<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                   BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}

    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAccepted;
    private final Predicate<String> serverAccepted;
    private final Map<Integer, Registration<?>> byId = new HashMap<>();
    private final Map<Class<?>, Registration<?>> byClass = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        this.name = name;
        this.version = version;
        this.clientAccepted = clientAccepted;
        this.serverAccepted = serverAccepted;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (byId.containsKey(id) || byClass.containsKey(type)) throw new IllegalArgumentException("Message id " + id + " or " + type.getName() + " already registered on " + name);
        Registration<M> reg = new Registration<>(id, type, encoder, decoder, handler, direction);
        byId.put(id, reg);
        byClass.put(type, reg);
    }

    // Client-bound: reaches a player only through the client that plays as that player.
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer player : target.getPlayers()) {
            // Decoding and the handler run on the calling thread before send returns, unlike
            // Forge, which dispatches received packets from the network.
            if (isLocalClientOf(player)) deliver(encode(message), target.getDirection(), null);
        }
    }

    /**
     * Runs the server-side handler in this process, with the server player whose UUID matches the
     * client's as sender, or null when none matches; Forge sends the bytes over the connection
     * instead.
     */
    public <M> void sendToServer(M message) { deliver(encode(message), NetworkDirection.PLAY_TO_SERVER, serverPlayerOfClient()); }

    @SuppressWarnings("unchecked")
    private <M> byte[] encode(M message) {
        Registration<M> reg = (Registration<M>) byClass.get(message.getClass());
        if (reg == null) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeVarInt(reg.id());
        reg.encoder().accept(message, buf);
        return buf.toByteArray();
    }

    private void deliver(byte[] bytes, NetworkDirection direction, @Nullable ServerPlayer sender) {
        boolean toClient = direction == NetworkDirection.PLAY_TO_CLIENT;
        // The accepted-version predicates are tested on each delivery, and a refusal only drops
        // this message; Forge tests them in the login handshake.
        if (!(toClient ? clientAccepted : serverAccepted).test(version.get())) {
            LOGGER.warn("Channel {} refuses protocol version {}", name, version.get());
            return;
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(bytes);
        Registration<?> reg = byId.get(buf.readVarInt());
        if (reg.direction().isPresent() && reg.direction().get() != direction) {
            LOGGER.warn("Message {} on {} received in the wrong direction {}", reg.type().getSimpleName(), name, direction);
            return;
        }
        handle(reg, buf, new NetworkEvent.Context(direction, sender));
    }

    private static <M> void handle(Registration<M> reg, FriendlyByteBuf buf, NetworkEvent.Context context) {
        M message = reg.decoder().apply(buf);
        reg.handler().accept(message, () -> context);
    }

    // The client plays as the server player it was started for; that player's UUID finds it among the server's players.
    private static boolean isLocalClientOf(ServerPlayer player) {
        Minecraft mc = Minecraft.m_91087_();
        return mc != null && mc.getServerPlayer() != null && mc.getServerPlayer().m_20148_().equals(player.m_20148_());
    }

    @Nullable
    private static ServerPlayer serverPlayerOfClient() {
        Minecraft mc = Minecraft.m_91087_();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (mc == null || mc.getServerPlayer() == null || server == null) return null;
        for (ServerPlayer p : server.getPlayerList().getPlayers()) {
            if (p.m_20148_().equals(mc.getServerPlayer().m_20148_())) return p;
        }
        return null;
    }
}
