// Stand-in for the host's net.minecraft.network.Connection: keeps only the type, which block entities name in onDataPacket (the stand-in has no sockets).
package net.minecraft.network;

public class Connection {
}
