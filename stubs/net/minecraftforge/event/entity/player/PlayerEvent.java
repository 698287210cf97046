// Stand-in for Forge's net.minecraftforge.event.entity.player.PlayerEvent: events about a player: logging in, mining speed, respawn clone.
package net.minecraftforge.event.entity.player;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * Unlike Forge, BreakSpeed has no setNewSpeed, so getNewSpeed returns the original speed, and
 * Clone drops wasDeath.
 */
public class PlayerEvent extends LivingEvent {
    private final Player player;
    public PlayerEvent(Player player) { super(player); this.player = player; }
    @Override public Player getEntity() { return player; }

    public static class PlayerLoggedInEvent extends PlayerEvent { public PlayerLoggedInEvent(Player p) { super(p); } }

    @Cancelable
    public static class BreakSpeed extends PlayerEvent {
        private final BlockState state;
        private float newSpeed;
        public BreakSpeed(Player p, BlockState state, float original, @Nullable BlockPos pos) { super(p); this.state = state; this.newSpeed = original; }
        public BlockState getState() { return state; }
        public float getNewSpeed() { return newSpeed; }
    }

    public static class Clone extends PlayerEvent {
        private final Player original;
        public Clone(Player newPlayer, Player original, boolean wasDeath) { super(newPlayer); this.original = original; }
        public Player getOriginal() { return original; }
    }
}
