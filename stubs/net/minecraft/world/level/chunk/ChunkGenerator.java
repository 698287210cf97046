// Stand-in for the host's net.minecraft.world.level.chunk.ChunkGenerator: keeps the generation steps (biomes, noise, surface, carvers, biome decoration) and their order.
package net.minecraft.world.level.chunk;

import com.mojang.serialization.Codec;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public abstract class ChunkGenerator {
    protected final BiomeSource biomeSource;

    public ChunkGenerator(BiomeSource biomeSource) { this.biomeSource = biomeSource; }

    protected abstract Codec<? extends ChunkGenerator> m_6909_();

    public BiomeSource m_62218_() { return biomeSource; }

    public CompletableFuture<ChunkAccess> m_213908_(Executor executor, RandomState randomState, Blender blender, StructureManager structureManager, ChunkAccess chunk) {
        return CompletableFuture.supplyAsync(() -> {
            chunk.m_183442_(biomeSource::m_203407_, randomState.m_224579_());
            return chunk;
        }, executor);
    }

    public abstract void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step);

    public abstract void m_214194_(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk);

    public abstract void m_6929_(WorldGenRegion region);

    public abstract int m_6331_();

    public abstract CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk);

    public abstract int m_6337_();

    public abstract int m_142062_();

    public abstract int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState);

    public abstract NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState);

    public abstract void m_213600_(List<String> info, RandomState randomState, BlockPos pos);

    /** The terrain steps of a new chunk, in the game's order; the level calls m_213609_ once the neighbours have terrain too. */
    public void generateTerrain(WorldGenRegion region, ChunkAccess chunk, RandomState randomState, StructureManager structureManager) {
        Executor now = Runnable::run;
        m_213908_(now, randomState, Blender.m_190153_(), structureManager, chunk).join();
        m_213974_(now, Blender.m_190153_(), randomState, structureManager, chunk).join();
        m_214194_(region, structureManager, randomState, chunk);
        m_213679_(region, region.m_7328_(), randomState, region.m_7062_(), structureManager, chunk, GenerationStep.Carving.AIR);
        m_213679_(region, region.m_7328_(), randomState, region.m_7062_(), structureManager, chunk, GenerationStep.Carving.LIQUID);
    }

    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        ChunkPos cp = chunk.m_7697_();
        BlockPos origin = new BlockPos(cp.m_45604_(), level.m_141937_(), cp.m_45605_());
        Set<Biome> biomes = new LinkedHashSet<>();
        // Collects biomes from this chunk only; the public class gathers them from the chunk and
        // its eight neighbours, keeps those its biome source can give, and places structure pieces
        // before each step's features.
        for (int qx = 0; qx < 4; qx++)
            for (int qz = 0; qz < 4; qz++)
                for (int y = chunk.m_141937_(); y < chunk.m_151558_(); y += 4)
                    biomes.add(chunk.m_203495_((cp.m_45604_() >> 2) + qx, y >> 2, (cp.m_45605_() >> 2) + qz).m_203334_());
        int steps = GenerationStep.Decoration.values().length;
        for (int step = 0; step < steps; step++) {
            Set<PlacedFeature> features = new LinkedHashSet<>();
            for (Biome biome : biomes) {
                List<List<PlacedFeature>> all = biome.m_47536_().m_47818_();
                if (step < all.size()) features.addAll(all.get(step));
            }
            int index = 0;
            for (PlacedFeature feature : features) {
                // This seed mix is the stub's own; the public class seeds each feature through
                // WorldgenRandom's decoration and feature seeds, so placements here differ from
                // the game's.
                long seed = level.m_7328_() ^ (cp.f_45578_ * 341873128712L + cp.f_45579_ * 132897987541L) ^ ((long) step << 40) ^ ((long) index++ << 20);
                feature.placeWithBiomeCheck(level, this, RandomSource.m_216335_(seed), origin);
            }
        }
    }
}
