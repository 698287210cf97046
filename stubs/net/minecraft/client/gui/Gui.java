// Stand-in for the host's net.minecraft.client.gui.Gui: the in-game HUD of a client, with its boss bar overlay.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.BossHealthOverlay;

public class Gui {
    protected final Minecraft f_92986_;
    private final BossHealthOverlay bossOverlay = new BossHealthOverlay();
    public Gui(Minecraft minecraft) { this.f_92986_ = minecraft; }
    public BossHealthOverlay getBossOverlay() { return bossOverlay; }
}
