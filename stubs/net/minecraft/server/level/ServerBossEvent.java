// Stand-in for the host's net.minecraft.server.level.ServerBossEvent: a boss bar with the set of players who see it; adding or removing the client's player adds or drops the bar in that client's boss overlay.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(java.util.UUID.randomUUID(), name, color, overlay); }
    @Override public void m_142711_(float p) { super.m_142711_(Math.max(0.0F, Math.min(1.0F, p))); }
    public void m_6543_(ServerPlayer p) { if (players.add(p)) send(p, true); }
    public void m_6539_(ServerPlayer p) { if (players.remove(p)) send(p, false); }

    // What the add and remove packets do: the client playing as this player adds or drops the bar.
    private void send(ServerPlayer p, boolean add) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.getServerPlayer() == null || !mc.getServerPlayer().m_20148_().equals(p.m_20148_())) return;
        if (add) mc.gui.getBossOverlay().events.put(m_18860_(), this);
        else mc.gui.getBossOverlay().events.remove(m_18860_());
    }
}
