// Stand-in for Forge's net.minecraftforge.event.TickEvent: start/end tick events of the server, client, levels and players.
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

/**
 * Unlike Forge, the type and side arguments are dropped and no type or side field is kept; only
 * phase, and level or player, are stored.
 */
public class TickEvent extends Event {
    public enum Type { LEVEL, PLAYER, CLIENT, SERVER }
    public enum Phase { START, END }
    public final Phase phase;

    public TickEvent(Type type, LogicalSide side, Phase phase) { this.phase = phase; }

    public static class ServerTickEvent extends TickEvent {
        public ServerTickEvent(Phase phase, java.util.function.BooleanSupplier haveTime, MinecraftServer server) { super(Type.SERVER, LogicalSide.SERVER, phase); }
    }
    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) { super(Type.CLIENT, LogicalSide.CLIENT, phase); }
    }
    public static class LevelTickEvent extends TickEvent {
        public final Level level;
        public LevelTickEvent(LogicalSide side, Phase phase, Level level, java.util.function.BooleanSupplier haveTime) { super(Type.LEVEL, side, phase); this.level = level; }
    }
    public static class PlayerTickEvent extends TickEvent {
        public final Player player;
        public PlayerTickEvent(Phase phase, Player player) { super(Type.PLAYER, player.level().m_5776_() ? LogicalSide.CLIENT : LogicalSide.SERVER, phase); this.player = player; }
    }
}
