// Stand-in for Forge's net.minecraftforge.event.entity.player.PlayerInteractEvent: a player using a hand on something; RightClickBlock can be cancelled with a result.
package net.minecraftforge.event.entity.player;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * setCancellationResult ignores its result, which Forge returns for a cancelled interaction;
 * RightClickBlock keeps only the hit's face.
 */
public class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;
    private final BlockPos pos;
    @Nullable private final Direction face;

    protected PlayerInteractEvent(Player p, InteractionHand hand, BlockPos pos, @Nullable Direction face) { super(p); this.hand = hand; this.pos = pos; this.face = face; }
    public InteractionHand getHand() { return hand; }
    public ItemStack getItemStack() { return getEntity().m_21120_(hand); }
    public BlockPos getPos() { return pos; }
    @Nullable public Direction getFace() { return face; }
    public Level getLevel() { return getEntity().level(); }
    public void setCancellationResult(InteractionResult r) { }

    @Cancelable
    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(Player p, InteractionHand hand, BlockPos pos, BlockHitResult hitVec) { super(p, hand, pos, hitVec.m_82434_()); }
    }
}
