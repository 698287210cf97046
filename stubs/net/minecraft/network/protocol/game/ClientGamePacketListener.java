// Stand-in for the host's net.minecraft.network.protocol.game.ClientGamePacketListener: keeps the listener type of client-bound game packets.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
