// Stand-in for Forge's net.minecraftforge.server.ServerLifecycleHooks: keeps the running server.
package net.minecraftforge.server;

import javax.annotation.Nullable;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleHooks {
    @Nullable private static MinecraftServer currentServer;
    private ServerLifecycleHooks() {}
    @Nullable public static MinecraftServer getCurrentServer() { return currentServer; }
    /**
     * Forge sets this itself as the server starts and clears it once it stops, with no public
     * setter; this stub only holds whatever callers pass.
     */
    public static void setCurrentServer(@Nullable MinecraftServer server) { currentServer = server; }
}
