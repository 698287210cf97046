// Stand-in for the host's net.minecraft.client.player.Input: keeps whether jump is held this tick.
package net.minecraft.client.player;

public class Input {
    public boolean f_108572_;
}
