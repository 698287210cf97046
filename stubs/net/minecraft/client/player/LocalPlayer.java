// Stand-in for the host's net.minecraft.client.player.LocalPlayer: the client's own player, mirroring the server player's position, motion, health and inventory as the game's sync packets do; the motion that client code gives it goes to the server player as the movement packets carry it.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends AbstractClientPlayer {
    public Input f_108618_ = new Input();
    private final ServerPlayer serverPlayer;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.m_7755_().getString());
        this.serverPlayer = serverPlayer;
        setUUID(serverPlayer.getUUID());
        syncFromServer();
    }

    private double lastX = Double.NaN, lastY, lastZ;

    // What the server's sync packets carry to the client: the inventory and health every tick, and the position when the server moved the player.
    public void syncFromServer() {
        double x = serverPlayer.getX(), y = serverPlayer.getY(), z = serverPlayer.getZ();
        if (x != lastX || y != lastY || z != lastZ) {
            moveTo(x, y, z, serverPlayer.getYRot(), serverPlayer.getXRot());
            setDeltaMovement(serverPlayer.getDeltaMovement());
            setOnGround(serverPlayer.onGround());
            lastX = x; lastY = y; lastZ = z;
        }
        setHealth(serverPlayer.getHealth());
        getInventory().f_35977_ = serverPlayer.getInventory().f_35977_;
        for (int i = 0; i < serverPlayer.getInventory().m_6643_(); i++) {
            getInventory().m_6836_(i, serverPlayer.getInventory().m_8020_(i).m_41777_());
        }
    }

    // The movement packets: the server steps the player itself, and motion that client code gave the player after its own step is carried to the server player.
    private Vec3 stepped;
    @Override public void m_7023_(Vec3 input) { super.m_7023_(input); stepped = m_20184_(); }
    @Override public void m_8119_() {
        stepped = null;
        super.m_8119_();
        if (stepped != null && !stepped.equals(m_20184_())) serverPlayer.m_20256_(m_20184_());
    }

    // Closing a menu on the client closes it on the server too (the serverbound close packet).
    @Override public void m_6915_() {
        serverPlayer.closeContainer();
        super.m_6915_();
    }
}
