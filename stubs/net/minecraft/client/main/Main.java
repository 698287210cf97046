// Stand-in for the host's net.minecraft.client.main.Main: starts the game as a player would with the mod installed (load mods, integrated server, login, client, a few ticks).
package net.minecraft.client.main;

import com.mojang.logging.LogUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;
import org.slf4j.Logger;

public class Main {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final int START_TICKS = 5;
    private static boolean started;

    /**
     * Arguments are ignored, and a player joins a fresh integrated server at once, where the game
     * would open its title screen.
     */
    public static void main(String[] args) {
        start();
    }

    public static synchronized void start() {
        if (started) return;
        started = true;
        LOGGER.info("Loading mods");
        ModLoader.load();
        LOGGER.info("Starting the integrated server");
        MinecraftServer server = new MinecraftServer();
        server.loadLevels();
        LOGGER.info("Logging in the player");
        ServerPlayer player = server.getPlayerList().login("Player");
        LOGGER.info("Starting the client");
        Minecraft mc = Minecraft.startClient(server, player);
        for (int i = 0; i < START_TICKS; i++) {
            server.tickServer();
            mc.tick();
        }
        LOGGER.info("Game started: {} ticks run", START_TICKS);
    }
}
