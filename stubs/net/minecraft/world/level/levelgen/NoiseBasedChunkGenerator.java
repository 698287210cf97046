// Stand-in for the host's net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator: keeps a settings-driven generator; its plain terrain is rolling stone from seeded noise under water at sea level, dressed by the settings' surface rule.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.synth.PerlinNoise;

public class NoiseBasedChunkGenerator extends ChunkGenerator {
    public static final Codec<NoiseBasedChunkGenerator> f_64314_ = RecordCodecBuilder.create(instance -> instance.group(
            BiomeSource.f_47888_.fieldOf("biome_source").forGetter(ChunkGenerator::m_62218_),
            NoiseGeneratorSettings.f_64431_.fieldOf("settings").forGetter(NoiseBasedChunkGenerator::m_224341_)
    ).apply(instance, instance.stable(NoiseBasedChunkGenerator::new)));

    private final Holder<NoiseGeneratorSettings> settings;
    /**
     * Seeded with a fixed 0 rather than the world seed, so every world gets the same terrain here;
     * the game's generator draws its noise from the seeded random state.
     */
    private final PerlinNoise heightNoise = PerlinNoise.m_230529_(RandomSource.m_216335_(0L), List.of(0, 1, 2, 3));

    public NoiseBasedChunkGenerator(BiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings) {
        super(biomeSource);
        this.settings = settings;
    }

    public Holder<NoiseGeneratorSettings> m_224341_() { return settings; }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() { return f_64314_; }

    private int surfaceHeight(int x, int z) {
        return m_6337_() + (int) Math.round(heightNoise.m_75408_(x * 0.01, 0.0, z * 0.01) * 24.0) + 2;
    }

    private BlockState stateAt(int y, int surface) {
        NoiseGeneratorSettings s = settings.m_203334_();
        if (y < s.minY() + 1) return Blocks.f_50752_.m_49966_();
        if (y < surface) return s.defaultBlock();
        if (y < m_6337_()) return s.defaultFluid();
        return Blocks.f_50016_.m_49966_();
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
        return CompletableFuture.supplyAsync(() -> {
            int minX = chunk.m_7697_().m_45604_(), minZ = chunk.m_7697_().m_45605_();
            for (int x = 0; x < 16; x++)
                for (int z = 0; z < 16; z++) {
                    int surface = surfaceHeight(minX + x, minZ + z);
                    for (int y = chunk.m_141937_(); y < chunk.m_151558_(); y++) {
                        BlockState state = stateAt(y, surface);
                        if (!state.m_60795_()) chunk.m_6978_(new BlockPos(minX + x, y, minZ + z), state, false);
                    }
                }
            return chunk;
        }, executor);
    }

    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
        NoiseGeneratorSettings s = settings.m_203334_();
        randomState.m_224580_().m_224648_(randomState, region.m_7062_(), region.m_9598_().m_175515_(Registries.f_256952_), s.f_209354_(),
                new WorldGenerationContext(this, region), chunk, null, s.f_188871_());
    }

    /**
     * Carves nothing in this stub, unlike the game, which runs the biome's cave carvers here.
     */
    @Override
    public void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {}

    /**
     * Spawns no mobs in this stub, unlike the game, which spawns the biome's initial creatures
     * here.
     */
    @Override
    public void m_6929_(WorldGenRegion region) {}

    @Override
    public int m_6331_() { return settings.m_203334_().height(); }

    @Override
    public int m_6337_() { return settings.m_203334_().seaLevel(); }

    @Override
    public int m_142062_() { return settings.m_203334_().minY(); }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        int surface = surfaceHeight(x, z);
        for (int y = level.m_151558_() - 1; y >= level.m_141937_(); y--)
            if (type.m_64299_().test(stateAt(y, surface))) return y + 1;
        return level.m_141937_();
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        int surface = surfaceHeight(x, z);
        BlockState[] states = new BlockState[level.m_141928_()];
        for (int i = 0; i < states.length; i++) states[i] = stateAt(level.m_141937_() + i, surface);
        return new NoiseColumn(level.m_141937_(), states);
    }

    /**
     * Adds no debug lines in this stub, unlike the game, which lists noise values at the position.
     */
    @Override
    public void m_213600_(List<String> info, RandomState randomState, BlockPos pos) {}
}
