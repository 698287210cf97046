// Stand-in for the host's net.minecraft.server.level.ServerPlayer: keeps the server-side player, its server, advancements and teleport.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private final PlayerAdvancements advancements;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
        this.advancements = new PlayerAdvancements(this);
    }

    @Override public void m_8119_() {
        super.m_8119_();
        containerMenu.broadcastChanges();
    }

    public PlayerAdvancements m_8960_() { return advancements; }
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public ServerLevel serverLevel() { return m_284548_(); }

    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        if (target != m_9236_()) {
            ((ServerLevel) m_9236_()).removePlayerImmediately(this, RemovalReason.CHANGED_DIMENSION);
            m_284535_(target);
            target.addDuringTeleport(this);
        }
        m_7678_(x, y, z, yRot, xRot);
    }
}
