// Stand-in for the host's net.minecraft.world.level.Level: keeps chunks of block states and block entities, entities, scheduled ticks, time, weather, and records of sounds and particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.ticks.LevelTickAccess;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");
    public static final ResourceKey<Level> f_46428_ = OVERWORLD;
    private static ResourceKey<Level> key(String id) { return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", id)); }

    public final boolean isClientSide, f_46443_;
    public final RandomSource random, f_46441_;
    public final List<String> soundLog = new ArrayList<>();
    public final List<String> particleLog = new ArrayList<>();
    protected final ResourceKey<Level> dimension;
    protected final DimensionType dimensionType;
    protected final long seed;
    // The level whose chunk storage this level reads and writes (itself, or the server level for a client level).
    protected final Level storage;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final BlockTicks blockTicks = new BlockTicks();
    private DamageSources damageSources;
    protected long gameTime, dayTime;
    protected float rainLevel;
    protected boolean raining;

    protected Level(ResourceKey<Level> dimension, DimensionType type, boolean isClientSide, long seed) {
        this.dimension = dimension; this.dimensionType = type; this.isClientSide = this.f_46443_ = isClientSide;
        this.seed = seed; this.storage = this;
        // Seeded from the world seed and the dimension id, so runs repeat; Minecraft's level
        // random is unseeded.
        this.random = this.f_46441_ = RandomSource.m_216335_(seed ^ dimension.m_135782_().hashCode());
    }
    // A level that shares the chunk storage (blocks, block entities, scheduled ticks) of another level; entities stay its own.
    protected Level(ResourceKey<Level> dimension, boolean isClientSide, Level storageOf) {
        this.dimension = dimension; this.dimensionType = storageOf.dimensionType; this.isClientSide = this.f_46443_ = isClientSide;
        this.seed = storageOf.seed; this.storage = storageOf.storage;
        this.random = this.f_46441_ = RandomSource.m_216335_(seed + 1);
        this.gameTime = storageOf.gameTime; this.dayTime = storageOf.dayTime;
    }

    // ---- dimension, time, weather
    public ResourceKey<Level> m_46472_() { return dimension; }
    @Override public int getMinBuildHeight() { return dimensionType.minY(); }
    @Override public int getHeight() { return dimensionType.height(); }
    public long m_46467_() { return gameTime; }
    public long getDayTime() { return dayTime; }
    public long m_46468_() { return getDayTime(); }
    public void setDayTime(long time) { dayTime = time; }
    // 0 by day, 11 at night, sliding linearly through dusk (12000-13800) and dawn (22200-24000); rain darkens by 3.
    public int getSkyDarken() {
        // Minecraft instead derives the darkening from the sun angle and the rain and thunder
        // strengths, so dusk, dawn and storms give other values.
        if (dimensionType.hasFixedTime()) return 0;
        long t = Math.floorMod(dayTime, 24000L);
        double night = t < 12000 ? 0 : t < 13800 ? (t - 12000) / 1800.0 : t < 22200 ? 1 : (24000 - t) / 1800.0;
        return (int) Math.round(night * 11 + (isRaining() ? 3 * (1 - night) : 0));
    }
    public boolean isDay() { return !dimensionType.hasFixedTime() && getSkyDarken() < 4; }
    public boolean m_46461_() { return isDay(); }
    public boolean m_46462_() { return !dimensionType.hasFixedTime() && !isDay(); }
    public boolean isRaining() { return rainLevel > 0.2F; }
    public boolean m_46471_() { return isRaining(); }
    /**
     * The partial-tick argument is ignored; Minecraft blends the previous and current rain level
     * by it.
     */
    public float getRainLevel(float partial) { return rainLevel; }
    /**
     * Day time always advances here; Minecraft advances it only while the daylight-cycle game rule
     * is on.
     */
    protected void tickTime() { gameTime++; dayTime++; }
    protected void tickWeather() { rainLevel = Math.max(0F, Math.min(1F, rainLevel + (raining ? 0.01F : -0.01F))); }

    @Override public boolean isClientSide() { return isClientSide; }
    @Override public RandomSource getRandom() { return random; }
    /**
     * Always null here; Minecraft's server-side level returns its server.
     */
    @Nullable @Override public MinecraftServer getServer() { return null; }
    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources();
        return damageSources;
    }
    /**
     * Fixed here at Normal difficulty, zero chunk inhabited time and full moon brightness;
     * Minecraft's server level takes these from its settings, the chunk and the moon phase.
     */
    @Override public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance(Difficulty.NORMAL, getDayTime(), 0L, 1.0F);
    }

    // ---- chunks and blocks
    public LevelChunk getChunk(int cx, int cz) {
        // Unlike Minecraft, a missing chunk is created and generated on any read, so no lookup
        // ever meets an unloaded chunk.
        if (storage != this) return storage.getChunk(cx, cz);
        long key = chunkKey(cx, cz);
        LevelChunk chunk = chunks.get(key);
        if (chunk == null) {
            chunk = new LevelChunk(this, new ChunkPos(cx, cz));
            chunks.put(key, chunk);
        }
        if (chunk.getStatus() != ChunkStatus.FULL) generateChunk(chunk, ChunkStatus.FULL);
        return chunk;
    }
    // Brings a chunk up to a status through this level's generator; the base level has none, so a new chunk is simply empty.
    protected void generateChunk(LevelChunk chunk, ChunkStatus target) { chunk.setStatus(ChunkStatus.FULL); }
    @Nullable protected LevelChunk chunkIfPresent(int cx, int cz) { return storage.chunks.get(chunkKey(cx, cz)); }
    protected LevelChunk chunkAtLeast(int cx, int cz, ChunkStatus status) {
        if (storage != this) return storage.chunkAtLeast(cx, cz, status);
        LevelChunk chunk = chunks.computeIfAbsent(chunkKey(cx, cz), k -> new LevelChunk(this, new ChunkPos(cx, cz)));
        if (!chunk.getStatus().isOrAfter(status)) generateChunk(chunk, status);
        return chunk;
    }
    private static long chunkKey(int cx, int cz) { return (cx & 0xFFFFFFFFL) | ((long) cz << 32); }
    public Collection<LevelChunk> loadedChunks() { return storage.chunks.values(); }
    public LevelChunk getChunkAt(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4); }
    /**
     * Minecraft answers whether the chunk is loaded; here only build height is checked, as chunks
     * are made on first access.
     */
    @Override public boolean hasChunkAt(BlockPos pos) { return !isOutsideBuildHeight(pos.getY()); }

    @Override public BlockState getBlockState(BlockPos pos) {
        if (isOutsideBuildHeight(pos.getY())) return Blocks.AIR.defaultBlockState();
        return getChunkAt(pos).getBlockState(pos);
    }
    @Nullable @Override public BlockEntity getBlockEntity(BlockPos pos) {
        if (isOutsideBuildHeight(pos.getY())) return null;
        return getChunkAt(pos).getBlockEntity(pos);
    }
    public void setBlockEntity(BlockEntity be) {
        if (!isOutsideBuildHeight(be.getBlockPos().getY())) getChunkAt(be.getBlockPos()).setBlockEntity(be);
    }
    public void removeBlockEntity(BlockPos pos) { if (!isOutsideBuildHeight(pos.getY())) getChunkAt(pos).removeBlockEntity(pos); }

    @Override public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos.getY())) return false;
        BlockState old = getChunkAt(pos).setBlockState(pos, state, (flags & 64) != 0);
        if (old == null) return false;
        BlockState now = getBlockState(pos);
        if (now == state) {
            if ((flags & 2) != 0) sendBlockUpdated(pos, old, state, flags);
            if ((flags & 1) != 0) updateNeighborsAt(pos, old.getBlock());
            if ((flags & 16) == 0 && recursionLeft > 0) updateNeighbourShapes(pos, state, flags & ~(1 | 32), recursionLeft - 1);
        }
        return true;
    }
    public boolean m_46597_(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
    @Override public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), 3 | (isMoving ? 64 : 0));
    }
    @Override public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        levelEvent(null, 2001, pos, Block.getId(state));
        if (drop) Block.dropResources(state, this, pos, getBlockEntity(pos), breaker, net.minecraft.world.item.ItemStack.EMPTY);
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), 3, recursionLeft);
    }
    /**
     * Empty here; Minecraft's server level sends the change to clients watching the chunk.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { sendBlockUpdated(pos, oldState, newState, flags); }
    public void updateNeighborsAt(BlockPos pos, Block source) {
        // Forge first posts a neighbour-notify event that can cancel these calls; none is posted
        // here.
        for (Direction d : NEIGHBOUR_ORDER) neighborChanged(pos.relative(d), source, pos);
    }
    public void neighborChanged(BlockPos pos, Block source, BlockPos sourcePos) {
        if (!isClientSide) getBlockState(pos).neighborChanged(this, pos, source, sourcePos, false);
    }
    private static final Direction[] NEIGHBOUR_ORDER = { Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH };
    // Each neighbour is asked for its new shape given the changed block; a neighbour that turns to air is destroyed.
    private void updateNeighbourShapes(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        // Minecraft updates shapes west, east, north, south, down, up, and destroys no neighbour
        // from a client-side level; here the neighbour-change order is reused on either side.
        for (Direction d : NEIGHBOUR_ORDER) {
            BlockPos npos = pos.relative(d);
            BlockState old = getBlockState(npos);
            BlockState updated = old.updateShape(d.getOpposite(), state, this, npos, pos);
            if (updated == old) continue;
            if (updated.isAir()) { if (!old.isAir()) destroyBlock(npos, (flags & 32) == 0, null, recursionLeft); }
            else setBlock(npos, updated, flags & ~32, recursionLeft);
        }
    }

    @Override public int getHeight(Heightmap.Types type, int x, int z) {
        LevelChunk chunk = getChunk(x >> 4, z >> 4);
        return chunk.getHeight(type, x & 15, z & 15) + 1;
    }
    @Override public Holder<Biome> getBiome(BlockPos pos) { return getNoiseBiome(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2); }
    @Override public Holder<Biome> getNoiseBiome(int qx, int qy, int qz) { return getChunk(qx >> 2, qz >> 2).getNoiseBiome(qx, qy, qz); }
    /**
     * Fixed at 63; Minecraft's server level takes it from its chunk generator.
     */
    @Override public int getSeaLevel() { return storage == this ? 63 : storage.getSeaLevel(); }
    public RegistryAccess registryAccess() { return RegistryAccess.BUILTIN; }

    // ---- light: sky light is 15 under open sky and fades by one per block of sideways distance to open sky; block light
    // is the strongest nearby emitter's level minus its distance (walls are not considered).
    @Override public int getBrightness(LightLayer layer, BlockPos pos) {
        return layer == LightLayer.SKY ? skyLight(pos) : blockLight(pos);
    }
    @Override public int getMaxLocalRawBrightness(BlockPos pos) { return Math.max(skyLight(pos) - getSkyDarken(), blockLight(pos)); }
    private boolean openToSky(int x, int y, int z) {
        if (!dimensionType.hasSkyLight()) return false;
        if (y >= getMaxBuildHeight()) return true;
        return getHeight(Heightmap.Types.MOTION_BLOCKING, x, z) <= y;
    }
    private int skyLight(BlockPos pos) {
        if (!dimensionType.hasSkyLight()) return 0;
        for (int r = 0; r < 15; r++)
            for (int dx = -r; dx <= r; dx++) {
                int dz = r - Math.abs(dx);
                if (openToSky(pos.getX() + dx, pos.getY(), pos.getZ() + dz) || openToSky(pos.getX() + dx, pos.getY(), pos.getZ() - dz)) return 15 - r;
            }
        return 0;
    }
    private int blockLight(BlockPos pos) {
        int best = 0;
        for (int cx = (pos.getX() - 15) >> 4; cx <= (pos.getX() + 15) >> 4; cx++)
            for (int cz = (pos.getZ() - 15) >> 4; cz <= (pos.getZ() + 15) >> 4; cz++) {
                LevelChunk c = chunkIfPresent(cx, cz);
                if (c == null) continue;
                for (Map.Entry<BlockPos, Integer> e : c.lightSources().entrySet())
                    best = Math.max(best, e.getValue() - e.getKey().m_123333_(pos));
            }
        return best;
    }

    // ---- block entities and scheduled ticks
    protected void tickBlockEntities() {
        for (LevelChunk chunk : new ArrayList<>(loadedChunks()))
            for (BlockEntity be : new ArrayList<>(chunk.getBlockEntities().values())) tickBlockEntity(be);
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntity(BlockEntity be) {
        if (be.isRemoved() || getBlockEntity(be.getBlockPos()) != be) return;
        BlockState state = be.getBlockState();
        if (!(state.getBlock() instanceof EntityBlock eb) || !be.getType().isValid(state)) return;
        BlockEntityTicker ticker = eb.getTicker(this, state, be.getType());
        if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
    }
    @Override public LevelTickAccess<Block> getBlockTicks() { return storage.blockTicks; }
    // Runs every scheduled tick that is due, in due order, on blocks that are still the block it was scheduled for.
    protected void runScheduledTicks(java.util.function.BiConsumer<BlockPos, BlockState> run) {
        for (BlockTicks.Entry e : blockTicks.takeDue(gameTime)) {
            BlockState state = getBlockState(e.pos());
            if (state.is(e.block())) run.accept(e.pos(), state);
        }
    }
    private final class BlockTicks implements LevelTickAccess<Block> {
        record Entry(BlockPos pos, Block block, long due, long order) {}
        private final List<Entry> pending = new ArrayList<>();
        private long counter;
        @Override public void schedule(BlockPos pos, Block block, int delay) {
            if (!hasScheduledTick(pos, block)) pending.add(new Entry(pos.immutable(), block, gameTime + Math.max(delay, 1), counter++));
        }
        @Override public boolean hasScheduledTick(BlockPos pos, Block block) {
            for (Entry e : pending) if (e.block == block && e.pos.equals(pos)) return true;
            return false;
        }
        List<Entry> takeDue(long now) {
            List<Entry> due = new ArrayList<>();
            pending.removeIf(e -> e.due <= now && due.add(e));
            // Minecraft orders same-tick entries by a priority before scheduling order; all ticks
            // here have equal priority.
            due.sort((a, b) -> a.due != b.due ? Long.compare(a.due, b.due) : Long.compare(a.order, b.order));
            return due;
        }
    }

    // ---- entities
    // As Forge does: an item whose stack asks for its own entity is added as that entity; a cancelled join adds nothing.
    @Override public boolean addFreshEntity(Entity entity) {
        if (entity instanceof ItemEntity ie && ie.getItem().getItem().hasCustomEntity(ie.getItem())) {
            Entity custom = ie.getItem().getItem().createEntity(this, ie, ie.getItem());
            if (custom != null) { entity.discard(); entity = custom; }
        }
        if (entity.isRemoved() || entities.containsKey(entity.getUUID())) return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.put(entity.getUUID(), entity);
        return true;
    }
    public void removeEntity(Entity entity) { entities.remove(entity.getUUID(), entity); }
    public Collection<Entity> getAllEntities() { return new ArrayList<>(entities.values()); }
    @Nullable public Entity getEntity(int id) {
        for (Entity e : entities.values()) {
            if (e.getId() == id) return e;
            if (e.isMultipartEntity()) for (PartEntity<?> part : e.getParts()) if (part.getId() == id) return part;
        }
        return null;
    }
    @Nullable public Entity m_6815_(int id) { return getEntity(id); }
    @Nullable public Entity getEntityByUUID(UUID id) { return entities.get(id); }
    // Ticks every entity that is still in this level (a passenger through its ride tick), then drops those removed or moved to another level.
    protected void tickEntities() {
        // Minecraft skips passengers in this loop and ticks each right after its vehicle, through
        // that vehicle; here they tick in the order they joined.
        for (Entity e : getAllEntities()) {
            if (e.isRemoved() || e.level() != this) continue;
            if (e.isPassenger()) e.rideTick(); else e.tick();
        }
        entities.values().removeIf(e -> e.isRemoved() || e.level() != this);
    }
    @Override public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities.values()) {
            if (e.isRemoved()) continue;
            if (e != except && e.getBoundingBox().intersects(box) && filter.test(e)) out.add(e);
            if (e.isMultipartEntity())
                for (PartEntity<?> part : e.getParts())
                    if (part != except && part.getBoundingBox().intersects(box) && filter.test(part)) out.add(part);
        }
        return out;
    }
    @Override public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof Player p && !p.isRemoved()) out.add(p);
        return out;
    }

    // ---- sounds, particles, events (recorded)
    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only the sound id and floored position are recorded; the excluded player, source, volume
        // and pitch are ignored.
        soundLog.add(BuiltInRegistries.SOUND_EVENT.getKey(sound) + " @ " + (int) Math.floor(x) + "," + (int) Math.floor(y) + "," + (int) Math.floor(z));
    }
    @Override public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }
    public void m_6269_(@Nullable Player except, Entity at, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, at.getX(), at.getY(), at.getZ(), sound, source, volume, pitch);
    }
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
        playSound(null, x, y, z, sound, source, volume, pitch);
    }
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) { playLocalSound(x, y, z, sound, source, volume, pitch, delayed); }
    @Override public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        // Recorded on either side; Minecraft's server level ignores this call and only a client
        // shows the particle.
        particleLog.add(BuiltInRegistries.PARTICLE_TYPE.getKey(particle.getType()) + " @ " + String.format("%.2f,%.2f,%.2f", x, y, z));
    }
    /**
     * Does nothing and records nothing; Minecraft's server level sends the event to nearby
     * players.
     */
    @Override public void levelEvent(@Nullable Player except, int type, BlockPos pos, int data) {}
}
