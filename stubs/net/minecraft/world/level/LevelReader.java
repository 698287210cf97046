// Stand-in for the host's net.minecraft.world.level.LevelReader: keeps the read-side queries of a level (biome, heights, light, side).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockAndTintGetter, BiomeManager.NoiseBiomeSource {
    boolean isClientSide();
    Holder<Biome> getBiome(BlockPos pos);
    int getHeight(Heightmap.Types type, int x, int z);
    int getBrightness(LightLayer layer, BlockPos pos);
    int getMaxLocalRawBrightness(BlockPos pos);
    boolean hasChunkAt(BlockPos pos);
    int getSeaLevel();
    Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ);
    default Holder<Biome> m_203495_(int quartX, int quartY, int quartZ) { return getNoiseBiome(quartX, quartY, quartZ); }

    default boolean m_5776_() { return isClientSide(); }
    default Holder<Biome> m_204166_(BlockPos pos) { return getBiome(pos); }
    default int m_6924_(Heightmap.Types type, int x, int z) { return getHeight(type, x, z); }
    default int m_45517_(LightLayer layer, BlockPos pos) { return getBrightness(layer, pos); }
    default int m_46803_(BlockPos pos) { return getMaxLocalRawBrightness(pos); }
    default int m_5736_() { return getSeaLevel(); }
    default int getBlockTint(BlockPos pos, ColorResolver resolver) { return resolver.m_130045_(getBiome(pos).m_203334_(), pos.getX(), pos.getZ()); }
    default boolean m_46805_(BlockPos pos) { return hasChunkAt(pos); }
    default boolean m_46859_(BlockPos pos) { return getBlockState(pos).isAir(); }
    default boolean m_45527_(BlockPos pos) { return getBrightness(LightLayer.SKY, pos) >= 15; }
}
