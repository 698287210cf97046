// Stand-in for the host's net.minecraft.server.level.WorldGenRegion: the view of a level that generation writes through while a chunk is being generated; writes go raw into chunks that are not yet complete.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.ticks.LevelTickAccess;

public class WorldGenRegion implements net.minecraft.world.level.WorldGenLevel {
    private final ServerLevel level;
    private final ChunkAccess center;
    private final RandomSource random;

    public WorldGenRegion(ServerLevel level, ChunkAccess center) {
        this.level = level; this.center = center;
        this.random = RandomSource.m_216335_(level.getSeed() ^ center.getPos().m_45588_() * 31L);
    }

    // The chunk being generated is read as it stands; its neighbours are first brought up to their terrain.
    private LevelChunk chunk(int cx, int cz) {
        if (center instanceof LevelChunk c && c.getPos().f_45578_ == cx && c.getPos().f_45579_ == cz) return c;
        // Any chunk can be reached here and is generated up to its terrain on demand; Minecraft's
        // region holds only a fixed square of chunks around the centre.
        return level.getChunkAtLeast(cx, cz, ChunkStatus.SURFACE);
    }
    private LevelChunk chunk(BlockPos pos) { return chunk(pos.getX() >> 4, pos.getZ() >> 4); }

    @Override public ServerLevel getLevel() { return level; }
    @Override public long getSeed() { return level.getSeed(); }
    public BiomeManager m_7062_() { return new BiomeManager(this, getSeed()); }
    public RegistryAccess m_9598_() { return level.registryAccess(); }
    @Override public RandomSource getRandom() { return random; }
    @Override public boolean isClientSide() { return false; }
    @Override public int getMinBuildHeight() { return level.getMinBuildHeight(); }
    @Override public int getHeight() { return level.getHeight(); }
    @Override public int getSeaLevel() { return level.getSeaLevel(); }

    @Override public BlockState getBlockState(BlockPos pos) {
        return isOutsideBuildHeight(pos.getY()) ? net.minecraft.world.level.block.Blocks.AIR.defaultBlockState() : chunk(pos).getBlockState(pos);
    }
    @Nullable @Override public BlockEntity getBlockEntity(BlockPos pos) { return isOutsideBuildHeight(pos.getY()) ? null : chunk(pos).getBlockEntity(pos); }
    @Override public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos.getY())) return false;
        LevelChunk c = chunk(pos);
        // A complete chunk is written through the level itself, with its updates; Minecraft's
        // region writes every chunk directly.
        if (c.getStatus() == ChunkStatus.FULL) return level.setBlock(pos, state, flags, recursionLeft);
        if (c.setBlockState(pos, state, false) == null) return false;
        if (!state.hasBlockEntity()) c.removeBlockEntity(pos);
        return true;
    }
    @Override public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, getFluidState(pos).createLegacyBlock(), 3); }
    @Override public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker, int recursionLeft) {
        // The drop argument is ignored; Minecraft's region drops the block's items when it is
        // true.
        return !getBlockState(pos).isAir() && setBlock(pos, getFluidState(pos).createLegacyBlock(), 3, recursionLeft);
    }
    /**
     * Entities join the level at once; Minecraft's region stores them in the chunk being
     * generated.
     */
    @Override public boolean addFreshEntity(Entity entity) { return level.addFreshEntity(entity); }
    /**
     * Only the height is checked; Minecraft also refuses writes outside the region's write radius.
     */
    @Override public boolean ensureCanWrite(BlockPos pos) { return !isOutsideBuildHeight(pos.getY()); }

    @Override public Holder<Biome> getBiome(BlockPos pos) { return getNoiseBiome(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2); }
    @Override public Holder<Biome> getNoiseBiome(int qx, int qy, int qz) { return chunk(qx >> 2, qz >> 2).getNoiseBiome(qx, qy, qz); }
    @Override public int getHeight(Heightmap.Types type, int x, int z) { return chunk(x >> 4, z >> 4).getHeight(type, x & 15, z & 15) + 1; }
    @Override public int getBrightness(LightLayer layer, BlockPos pos) { return level.getBrightness(layer, pos); }
    @Override public int getMaxLocalRawBrightness(BlockPos pos) { return level.getMaxLocalRawBrightness(pos); }
    @Override public boolean hasChunkAt(BlockPos pos) { return !isOutsideBuildHeight(pos.getY()); }

    @Override public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) { return level.getEntities(except, box, filter); }
    @Override public List<? extends Player> players() { return List.of(); }
    @Override public LevelTickAccess<Block> getBlockTicks() { return level.getBlockTicks(); }
    @Override public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    @Override public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
    @Override public void levelEvent(@Nullable Player except, int type, BlockPos pos, int data) {}
    @Override public MinecraftServer getServer() { return level.getServer(); }
    @Override public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return level.getCurrentDifficultyAt(pos); }
}
