// Stand-in for the host's net.minecraft.client.multiplayer.MultiPlayerGameMode: passes a screen's menu-button click to the server player's open menu, as the container-button packet does.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }

    public void m_105208_(int containerId, int buttonId) {
        ServerPlayer player = minecraft.getServerPlayer();
        if (player != null && player.containerMenu.f_38840_ == containerId && player.containerMenu.clickMenuButton(player, buttonId)) {
            player.containerMenu.broadcastChanges();
        }
    }
}
