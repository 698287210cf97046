// Stand-in for the host's net.minecraft.server.level.ServerPlayer: keeps the server-side player, its server, advancements, teleport and dimension change (the same player moves).
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraftforge.common.util.ITeleporter;

public class ServerPlayer extends Player {
    private final PlayerAdvancements advancements;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.advancements = new PlayerAdvancements(this);
    }

    @Override public void m_8119_() {
        super.m_8119_();
        containerMenu.broadcastChanges();
    }

    public PlayerAdvancements m_8960_() { return advancements; }
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    // A player is not copied into the target level as other entities are: the same player moves there, to the spot the teleporter gives.
    @Override public Entity changeDimension(ServerLevel dest, ITeleporter teleporter) {
        if (!(m_9236_() instanceof ServerLevel from) || isRemoved()) return null;
        PortalInfo info = teleporter.getPortalInfo(this, dest, l -> new PortalInfo(m_20182_(), m_20184_(), m_146908_(), m_146909_()));
        if (info == null) return null;
        return teleporter.placeEntity(this, from, dest, m_146908_(), spawnPortal -> {
            m_8999_(dest, info.pos.f_82479_, info.pos.f_82480_, info.pos.f_82481_, info.yRot, info.xRot);
            setDeltaMovement(info.speed);
            return this;
        });
    }

    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        if (target != m_9236_()) {
            ((ServerLevel) m_9236_()).removePlayerImmediately(this, RemovalReason.CHANGED_DIMENSION);
            m_284535_(target);
            target.addDuringTeleport(this);
        }
        m_7678_(x, y, z, yRot, xRot);
    }
}
