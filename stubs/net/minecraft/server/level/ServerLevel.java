// Stand-in for the host's net.minecraft.server.level.ServerLevel: a server-side level whose chunks are generated on demand through its chunk generator and which runs weather, time, scheduled, random, entity and block-entity ticks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements WorldGenLevel {
    private static final int RANDOM_TICKS_PER_SECTION = 3, TICKING_CHUNK_RADIUS = 8;
    private final MinecraftServer server;
    private final ChunkGenerator generator;
    private final RandomState randomState;
    private final StructureManager structureManager;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private int rainTime, clearWeatherTime;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionType type, ChunkGenerator generator, long seed) {
        super(dimension, type, false, seed);
        this.server = server;
        this.generator = generator;
        NoiseGeneratorSettings settings = generator instanceof NoiseBasedChunkGenerator nb ? nb.m_224341_().m_203334_() : NoiseGeneratorSettings.overworld();
        this.randomState = RandomState.create(settings, seed);
        this.structureManager = new StructureManager(this);
        this.rainTime = 12000 + random.nextInt(168000);
    }

    @Override public MinecraftServer getServer() { return server; }
    @Override public ServerLevel getLevel() { return this; }
    @Override public long getSeed() { return seed; }
    public ChunkGenerator getGenerator() { return generator; }
    public RandomState getRandomState() { return randomState; }
    @Override public int getSeaLevel() { return generator.m_6337_(); }
    public DimensionDataStorage m_8895_() { return dataStorage; }

    // ---- chunk generation: terrain (biomes, noise, surface, carvers) for the chunk, then, once its 8 neighbours have
    // terrain too, the biome decoration (features) through a region that may write into the neighbours.
    @Override protected void generateChunk(LevelChunk chunk, ChunkStatus target) {
        if (chunk.getStatus() == ChunkStatus.FEATURES) return;
        if (!chunk.getStatus().isOrAfter(ChunkStatus.SURFACE)) {
            generator.generateTerrain(new WorldGenRegion(this, chunk), chunk, randomState, structureManager);
            chunk.setStatus(ChunkStatus.SURFACE);
        }
        if (!target.isOrAfter(ChunkStatus.FULL)) return;
        ChunkPos p = chunk.getPos();
        for (int dx = -1; dx <= 1; dx++)
            for (int dz = -1; dz <= 1; dz++) chunkAtLeast(p.f_45578_ + dx, p.f_45579_ + dz, ChunkStatus.SURFACE);
        chunk.setStatus(ChunkStatus.FEATURES);
        WorldGenRegion region = new WorldGenRegion(this, chunk);
        generator.m_213609_(region, chunk, structureManager);
        generator.m_6929_(region);
        chunk.setStatus(ChunkStatus.FULL);
    }
    public LevelChunk getChunkAtLeast(int cx, int cz, ChunkStatus status) { return chunkAtLeast(cx, cz, status); }

    // ---- ticking
    public void tick(BooleanSupplier haveTime) {
        tickWeather();
        tickTime();
        runScheduledTicks((pos, state) -> state.tick(this, pos, random));
        tickRandomBlocks();
        tickEntities();
        tickBlockEntities();
    }
    @Override protected void tickWeather() {
        if (clearWeatherTime > 0) { clearWeatherTime--; raining = false; }
        else if (--rainTime <= 0) {
            raining = !raining;
            rainTime = raining ? 12000 + random.nextInt(12000) : 12000 + random.nextInt(168000);
        }
        super.tickWeather();
    }
    public void setWeatherParameters(int clearTime, int weatherTime, boolean rain, boolean thunder) {
        clearWeatherTime = clearTime;
        rainTime = weatherTime;
        raining = rain;
    }
    public void m_8606_(int clearTime, int weatherTime, boolean rain, boolean thunder) { setWeatherParameters(clearTime, weatherTime, rain, thunder); }
    // A few random positions per non-empty section of each chunk near a player get a random tick.
    private void tickRandomBlocks() {
        List<ServerPlayer> ps = players();
        for (LevelChunk chunk : new ArrayList<>(loadedChunks())) {
            if (chunk.getStatus() != ChunkStatus.FULL || !nearPlayer(chunk.getPos(), ps)) continue;
            for (int s = 0; s < chunk.sectionCount(); s++) {
                if (!chunk.sectionHasBlocks(s)) continue;
                for (int i = 0; i < RANDOM_TICKS_PER_SECTION; i++) {
                    BlockPos pos = new BlockPos(chunk.getPos().getMinBlockX() + random.nextInt(16),
                            getMinBuildHeight() + s * 16 + random.nextInt(16), chunk.getPos().getMinBlockZ() + random.nextInt(16));
                    BlockState state = chunk.getBlockState(pos);
                    if (state.isRandomlyTicking()) state.randomTick(this, pos, random);
                }
            }
        }
    }
    private static boolean nearPlayer(ChunkPos cp, List<ServerPlayer> ps) {
        for (ServerPlayer p : ps) {
            int px = ((int) Math.floor(p.getX())) >> 4, pz = ((int) Math.floor(p.getZ())) >> 4;
            if (Math.abs(px - cp.f_45578_) <= TICKING_CHUNK_RADIUS && Math.abs(pz - cp.f_45579_) <= TICKING_CHUNK_RADIUS) return true;
        }
        return false;
    }

    // ---- entities and players
    @Override public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Player p : super.players()) if (p instanceof ServerPlayer sp) out.add(sp);
        return out;
    }
    @Override public List<ServerPlayer> m_6907_() { return players(); }
    // A player or entity arriving from another level keeps its state and joins this one.
    public void addDuringTeleport(Entity entity) { addFreshEntity(entity); }
    // The stand-in only takes the player out of this level's entities; the player object itself stays usable.
    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) { removeEntity(player); }
    @Nullable public Entity m_8791_(UUID id) { return getEntityByUUID(id); }
    // Entities are kept with the level and never unloaded, so those of a loaded chunk are always in the level.
    public boolean m_143319_(long chunk) { return chunkIfPresent((int) chunk, (int) (chunk >>> 32)) != null; }

    // ---- effects: the server sends particles to clients (recorded here); local sounds and plain particles are client-only.
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particleLog.add(BuiltInRegistries.PARTICLE_TYPE.getKey(particle.getType()) + " x" + count + " @ " + String.format("%.2f,%.2f,%.2f", x, y, z));
        return count;
    }
    @Override public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
    @Override public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {}

    // The stand-in generates no structures, so no structure is ever found.
    @Nullable public BlockPos m_215011_(TagKey<Structure> structures, BlockPos from, int radius, boolean skipKnown) { return null; }
}
