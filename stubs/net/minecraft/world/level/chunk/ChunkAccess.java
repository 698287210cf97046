// Stand-in for the host's net.minecraft.world.level.chunk.ChunkAccess: keeps a 16-wide column of block states, biomes per 4x4x4 cell, block entities and heightmaps.
package net.minecraft.world.level.chunk;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseChunk;

public abstract class ChunkAccess implements BlockGetter, BiomeManager.NoiseBiomeSource {
    protected final ChunkPos chunkPos;
    protected final LevelHeightAccessor heightAccessor;
    // sections[i] holds 16x16x16 states (null = all air) from minY + 16*i; nonAir[i] counts the states that are not air.
    protected final BlockState[][] sections;
    protected final int[] nonAir;
    private final Holder<Biome>[] biomes;
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, Integer> lightSources = new HashMap<>();
    private final Map<Heightmap.Types, Heightmap> heightmaps = new EnumMap<>(Heightmap.Types.class);
    @Nullable private NoiseChunk noiseChunk;
    private ChunkStatus status = ChunkStatus.EMPTY;

    @SuppressWarnings("unchecked")
    protected ChunkAccess(ChunkPos pos, LevelHeightAccessor heightAccessor) {
        this.chunkPos = pos; this.heightAccessor = heightAccessor;
        int n = heightAccessor.getHeight() >> 4;
        this.sections = new BlockState[n][];
        this.nonAir = new int[n];
        this.biomes = new Holder[16 * (heightAccessor.getHeight() >> 2)];
    }

    public ChunkPos getPos() { return chunkPos; }
    public ChunkPos m_7697_() { return getPos(); }
    public ChunkStatus getStatus() { return status; }
    public void setStatus(ChunkStatus status) { this.status = status; }
    @Override public int getMinBuildHeight() { return heightAccessor.getMinBuildHeight(); }
    @Override public int getHeight() { return heightAccessor.getHeight(); }
    public LevelHeightAccessor m_183618_() { return this; }
    public int sectionCount() { return sections.length; }
    public boolean sectionHasBlocks(int index) { return nonAir[index] > 0; }

    private int index(int x, int y, int z) { return ((y & 15) << 8) | ((z & 15) << 4) | (x & 15); }

    @Override public BlockState getBlockState(BlockPos pos) {
        int y = pos.getY() - getMinBuildHeight();
        if (y < 0 || y >= getHeight()) return Blocks.AIR.defaultBlockState();
        BlockState[] s = sections[y >> 4];
        BlockState st = s == null ? null : s[index(pos.getX(), y, pos.getZ())];
        return st == null ? Blocks.AIR.defaultBlockState() : st;
    }
    // Stores a state without any block callbacks; returns the previous state, or null when nothing changed.
    @Nullable protected BlockState setRaw(BlockPos pos, BlockState state) {
        int y = pos.getY() - getMinBuildHeight();
        if (y < 0 || y >= getHeight()) return null;
        int si = y >> 4;
        if (sections[si] == null) {
            if (state.isAir()) return null;
            sections[si] = new BlockState[4096];
        }
        int i = index(pos.getX(), y, pos.getZ());
        BlockState old = sections[si][i];
        if (old == null) old = Blocks.AIR.defaultBlockState();
        if (old == state) return null;
        sections[si][i] = state;
        nonAir[si] += (state.isAir() ? 0 : 1) - (old.isAir() ? 0 : 1);
        // Updates every heightmap the chunk has so far, whereas the public LevelChunk updates only
        // MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES, OCEAN_FLOOR and WORLD_SURFACE.
        for (Heightmap heightmap : heightmaps.values()) heightmap.m_64249_(pos.getX(), pos.getY(), pos.getZ(), state);
        BlockPos world = new BlockPos(chunkPos.getMinBlockX() + (pos.getX() & 15), pos.getY(), chunkPos.getMinBlockZ() + (pos.getZ() & 15));
        int light = state.getLightEmission();
        if (light > 0) lightSources.put(world, light); else lightSources.remove(world);
        return old;
    }
    @Nullable public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) { return setRaw(pos, state); }
    @Nullable public BlockState m_6978_(BlockPos pos, BlockState state, boolean isMoving) { return setBlockState(pos, state, isMoving); }
    public Map<BlockPos, Integer> lightSources() { return lightSources; }

    @Nullable @Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(worldPos(pos)); }
    public void setBlockEntity(BlockEntity be) { blockEntities.put(be.getBlockPos().immutable(), be); }
    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(worldPos(pos)); }
    public Map<BlockPos, BlockEntity> getBlockEntities() { return blockEntities; }
    /**
     * Folds x and z into this chunk by their low four bits, so a position in a neighbouring chunk
     * still finds an entry here; the public chunks look block entities up by the position as
     * given.
     */
    protected BlockPos worldPos(BlockPos pos) {
        return new BlockPos(chunkPos.getMinBlockX() + (pos.getX() & 15), pos.getY(), chunkPos.getMinBlockZ() + (pos.getZ() & 15));
    }

    public Heightmap getOrCreateHeightmapUnprimed(Heightmap.Types type) { return heightmaps.computeIfAbsent(type, t -> new Heightmap(this, t)); }
    public Heightmap m_6005_(Heightmap.Types type) { return getOrCreateHeightmapUnprimed(type); }
    // The y of the highest block the type counts in this column (minY - 1 when none).
    public int getHeight(Heightmap.Types type, int localX, int localZ) { return getOrCreateHeightmapUnprimed(type).m_64242_(localX & 15, localZ & 15) - 1; }

    public NoiseChunk m_223012_(Function<ChunkAccess, NoiseChunk> factory) {
        if (noiseChunk == null) noiseChunk = factory.apply(this);
        return noiseChunk;
    }

    // Biomes are held per quart (4x4x4 cell); the resolver gets absolute quart coordinates.
    public void m_183442_(BiomeResolver resolver, Climate.Sampler sampler) {
        int qx0 = chunkPos.getMinBlockX() >> 2, qz0 = chunkPos.getMinBlockZ() >> 2, qy0 = getMinBuildHeight() >> 2;
        for (int qy = 0; qy < getHeight() >> 2; qy++)
            for (int qz = 0; qz < 4; qz++)
                for (int qx = 0; qx < 4; qx++)
                    biomes[(qy << 4) | (qz << 2) | qx] = resolver.m_203407_(qx0 + qx, qy0 + qy, qz0 + qz, sampler);
    }
    public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ) {
        int qy = Math.max(0, Math.min((getHeight() >> 2) - 1, quartY - (getMinBuildHeight() >> 2)));
        return biomes[(qy << 4) | ((quartZ & 3) << 2) | (quartX & 3)];
    }
    @Override public Holder<Biome> m_203495_(int quartX, int quartY, int quartZ) { return getNoiseBiome(quartX, quartY, quartZ); }
}
