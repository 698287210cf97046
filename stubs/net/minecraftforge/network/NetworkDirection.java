// Stand-in for the host's net.minecraftforge.network.NetworkDirection: keeps the two play directions a message travels.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER,
    PLAY_TO_CLIENT
}
