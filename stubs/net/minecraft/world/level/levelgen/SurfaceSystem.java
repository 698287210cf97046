// Stand-in for the host's net.minecraft.world.level.levelgen.SurfaceSystem: keeps the surface pass that runs a surface rule on each default-block column of a chunk.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class SurfaceSystem {
    private final BlockState defaultBlock;

    public SurfaceSystem(BlockState defaultBlock) { this.defaultBlock = defaultBlock; }

    /**
     * Biomes, the random state, the legacy flag and the noise chunk go unused here, unlike the
     * game's pass, which gives the rule biome and noise data.
     */
    public void m_224648_(RandomState randomState, BiomeManager biomeManager, Registry<Biome> biomes, boolean useLegacyRandom,
                          WorldGenerationContext context, ChunkAccess chunk, NoiseChunk noiseChunk, SurfaceRules.RuleSource rule) {
        SurfaceRules.Context c = new SurfaceRules.Context();
        int minX = chunk.m_7697_().m_45604_(), minZ = chunk.m_7697_().m_45605_();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                c.x = minX + x; c.z = minZ + z; c.underWater = false;
                int depth = -1;
                for (int y = chunk.m_151558_() - 1; y >= chunk.m_141937_(); y--) {
                    BlockPos pos = new BlockPos(c.x, y, c.z);
                    BlockState state = chunk.m_8055_(pos);
                    if (state.m_60795_() || !state.m_60819_().m_76178_()) {
                        depth = -1;
                        c.underWater = state.m_60713_(Blocks.f_49990_);
                        continue;
                    }
                    depth++;
                    if (!state.equals(defaultBlock)) continue;
                    c.depthFromTop = depth;
                    BlockState out = rule.tryApply(c);
                    if (out != null) chunk.m_6978_(pos, out, false);
                }
            }
        }
    }
}
