// Stand-in for the host's net.minecraft.network.protocol.Packet: keeps the packet type, generic in the listener that handles it.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
