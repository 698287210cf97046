// Stand-in for the host's net.minecraft.client.multiplayer.ClientLevel: the client's level of one dimension; its blocks and block entities are the server level's storage, its entities (the local player) are its own, its clock follows the server, and its particles go to the particle engine.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Minecraft minecraft;
    private final ServerLevel serverLevel;

    public ClientLevel(Minecraft minecraft, ServerLevel serverLevel) {
        super(serverLevel.m_46472_(), true, serverLevel);
        this.minecraft = minecraft;
        this.serverLevel = serverLevel;
    }

    public ServerLevel getServerLevel() { return serverLevel; }

    public void tick() {
        this.gameTime = serverLevel.m_46467_();
        this.dayTime = serverLevel.m_46468_();
        this.rainLevel = serverLevel.getRainLevel(1.0F);
        tickEntities();
    }

    @Override public List<AbstractClientPlayer> players() {
        List<AbstractClientPlayer> out = new ArrayList<>();
        for (Player p : super.players()) if (p instanceof AbstractClientPlayer cp) out.add(cp);
        return out;
    }

    @Override
    public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        minecraft.particleEngine.createParticle(options, x, y, z, dx, dy, dz);
        super.addParticle(options, x, y, z, dx, dy, dz);
    }
}
