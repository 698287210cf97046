// Stand-in for the host's net.minecraft.client.Options: keeps the hide-GUI flag.
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
}
