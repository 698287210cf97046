package com.tallenex.Pandora;

import com.tallenex.Pandora.dimension.ModDimensions;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.BeforeAll;

/**
 * Every test starts the game once through the start, as a player's game does, then acts as the
 * host does. Each job works in its own area of the Overworld, far from the others.
 */
public abstract class GameTest {
    protected static MinecraftServer server;
    protected static ServerPlayer player;
    protected static Minecraft mc;

    @BeforeAll
    static void startGame() {
        Main.start();
        server = ServerLifecycleHooks.getCurrentServer();
        player = server.getPlayerList().getPlayers().get(0);
        mc = Minecraft.m_91087_();
    }

    protected static ServerLevel overworld() {
        return server.m_129880_(Level.f_46428_);
    }

    protected static ServerLevel pandora() {
        return server.m_129880_(ModDimensions.PANDORA_DIM_KEY);
    }

    /** Runs n game ticks: the server's, then the client's. */
    protected static void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tickServer();
            mc.tick();
        }
    }

    protected static void place(BlockPos pos, BlockState state) {
        overworld().m_7731_(pos, state, 3);
    }
}
