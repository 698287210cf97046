// Stand-in for the host's net.minecraft.client.player.Input: keeps the movement keys held this tick.
package net.minecraft.client.player;

public class Input {
    public boolean f_108572_;
    public boolean f_108573_;
}
