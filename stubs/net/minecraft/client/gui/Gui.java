// Stand-in for the host's net.minecraft.client.gui.Gui: the in-game HUD of a client.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class Gui {
    protected final Minecraft f_92986_;
    public Gui(Minecraft minecraft) { this.f_92986_ = minecraft; }
}
