package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tallenex.Pandora.world.gen.PandoraChunkGenerator;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;

import org.junit.jupiter.api.Test;

/**
 * Pandora terrain in area x 24000 of pandora:pandora. Chunks are brought to their SURFACE status by
 * the level (biomes, fill, surface: the generator's own passes), so no feature is mixed in.
 */
class J24PandoraTerrainTest extends GameTest {
    private static final int SEA = 25;

    private static LevelChunk surfaceChunk(int cx, int cz) {
        return pandora().getChunkAtLeast(cx, cz, ChunkStatus.SURFACE);
    }

    private static boolean is(BlockState s, Block... blocks) {
        for (Block b : blocks) if (s.m_60713_(b)) return true;
        return false;
    }

    private static boolean rawSolid(NoiseColumn col, int from, int to) {
        for (int y = from; y <= to; y++) if (is(col.getBlock(y), Blocks.f_50016_, Blocks.f_49990_)) return false;
        return true;
    }

    @Test
    void J24_pandora_chunks_fill_with_islands_sea_caves_and_surface() {
        ServerLevel p = pandora();
        ChunkGenerator gen = p.getGenerator();
        assertInstanceOf(PandoraChunkGenerator.class, gen);
        int floodedCave = 0, islandsOverSea = 0, groundTops = 0, undersides = 0;
        // Chunk (1500, 0) is land with flooded caves; chunk (1500, 5) is open sea with floating islands.
        for (int cz : new int[] {0, 5}) {
            LevelChunk ch = surfaceChunk(1500, cz);
            // Biome rule: pandora_ocean up to sea level + 2 (quart y 6 covers y 24..27), pandora_jungle above.
            for (int qy = -16; qy < 80; qy++)
                assertEquals(qy * 4 <= SEA + 2 ? "pandora:pandora_ocean" : "pandora:pandora_jungle",
                        ch.getNoiseBiome(6000, qy, cz * 4).m_203543_().orElseThrow().location().toString(), "quart y " + qy);
            for (int x = 24000; x < 24016; x++) for (int z = cz * 16; z < cz * 16 + 16; z++) {
                NoiseColumn col = gen.m_214184_(x, z, p, p.getRandomState());
                int base = gen.m_214096_(x, z, Heightmap.Types.WORLD_SURFACE_WG, p, p.getRandomState());
                // The generator's height is the first free y over the top block of the chunk's column (water and plants aside).
                assertEquals(ch.getHeight(Heightmap.Types.OCEAN_FLOOR_WG, x, z) + 1, base, "height at " + x + "," + z);
                boolean sea = false, seaThenAir = false;
                for (int y = -64; y < 320; y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState b = ch.getBlockState(pos), raw = col.getBlock(y);
                    String at = " at " + pos;
                    if (y <= -62) assertTrue(b.m_60713_(Blocks.f_50752_), "bedrock" + at);
                    // Blocks no surface pass rewrites are those of the generator's column.
                    if (is(b, Blocks.f_50069_, Blocks.f_50752_, Blocks.f_49990_, Blocks.f_220864_)) assertSame(b.getBlock(), raw.getBlock(), "column" + at);
                    // Water fills the sea and the caves up to sea level, never above it; no dry hole below it
                    // but the hollow dug under a false grass patch.
                    if (b.m_60713_(Blocks.f_49990_)) assertTrue(y <= SEA, "water above sea level" + at);
                    if (b.m_60795_() && y <= SEA) {
                        boolean underFalseGrass = false;
                        for (int d = 1; d <= 7; d++) underFalseGrass |= ch.getBlockState(pos.m_6630_(d)).m_60713_(BlockInit.FALSE_GRASS.get());
                        assertTrue(underFalseGrass, "dry air below sea level" + at);
                    }
                    if (b.m_60713_(Blocks.f_49990_) && y < SEA && col.getBlock(y + 1).m_60713_(Blocks.f_50069_)) floodedCave++;
                    // Undersides of land below y 200 are inverted grass, never bare stone.
                    if (y > -62 && y < 200 && b.m_60713_(Blocks.f_50069_)) assertTrue(!ch.getBlockState(pos.m_7495_()).m_60795_(), "bare underside" + at);
                    if (b.m_60713_(BlockInit.INVERTED_GRASS.get())) undersides++;
                    // Tops of the layers above the sea: grass (or a false grass patch, a beach at y 26, a pitch pit).
                    if (y > SEA && rawSolid(col, y, y) && col.getBlock(y + 1).m_60795_()) {
                        assertTrue(is(b, Blocks.f_50440_, BlockInit.FALSE_GRASS.get(), Blocks.f_50730_, BlockInit.AERO_GEYSER.get())
                                || (y == SEA + 1 && b.m_60713_(Blocks.f_49992_)), "top " + b + at);
                        // Under a grass top: three dirt, then 1 to 5 rooted dirt replacing the stone.
                        if (b.m_60713_(Blocks.f_50440_) && rawSolid(col, y - 10, y)) {
                            groundTops++;
                            assertTrue(ch.getBlockState(pos.m_6625_(3)).m_60713_(Blocks.f_50493_) && ch.getBlockState(pos.m_6625_(4)).m_60713_(Blocks.f_152549_)
                                    && ch.getBlockState(pos.m_6625_(9)).m_60713_(Blocks.f_50069_), "roots under the top" + at);
                        }
                    }
                    if (raw.m_60713_(Blocks.f_49990_) && y == SEA) sea = true;
                    if (sea && y > SEA && rawSolid(col, y, y)) seaThenAir = true;
                }
                if (seaThenAir) islandsOverSea++;
            }
        }
        assertTrue(floodedCave > 0 && islandsOverSea > 0 && groundTops > 0 && undersides > 0,
                floodedCave + " " + islandsOverSea + " " + groundTops + " " + undersides);
    }

    @Test
    void J24_anomalies_raise_the_pit_core_and_bore_the_tornado() {
        // Cell (80, 8) of the 300-block anomaly grid holds a bottomless pit: centre (24150, 2550).
        LevelChunk pit = surfaceChunk(1509, 159);
        // Its core: ore of the cell (|80*31 + 8*17| % 4 = 0: diamond) up to y 51, dirt to 54, grass at 55.
        for (int y = 44; y <= 56; y++) {
            Block expected = y == 44 || y == 56 ? Blocks.f_50016_ : y <= 51 ? Blocks.f_50089_ : y <= 54 ? Blocks.f_50493_ : Blocks.f_50440_;
            assertTrue(pit.getBlockState(new BlockPos(24150, y, 2550)).m_60713_(expected), "core y " + y);
        }
        // Around it, the pit: nothing above the sea, the sea down to its floor.
        ChunkGenerator gen = pandora().getGenerator();
        assertTrue(gen.m_214096_(24158, 2550, Heightmap.Types.WORLD_SURFACE_WG, pandora(), pandora().getRandomState()) < -30);
        for (int y = 26; y < 320; y++) assertTrue(pit.getBlockState(new BlockPos(24158, y, 2550)).m_60795_(), "pit y " + y);
        assertTrue(pit.getBlockState(new BlockPos(24158, SEA, 2550)).m_60713_(Blocks.f_49990_));
        // Its -100 modifier lies outside the forced-air range (-50, -10]: the bedrock stays.
        assertTrue(pit.getBlockState(new BlockPos(24158, -64, 2550)).m_60713_(Blocks.f_50752_));

        // Cell (80, 9) holds a tornado, centre (24150, 2850): 20 blocks out, its -10 modifier forces air
        // below y 28, through the sea and the bedrock.
        LevelChunk tornado = surfaceChunk(1510, 178);
        for (int y = -64; y <= SEA; y++) assertTrue(tornado.getBlockState(new BlockPos(24170, y, 2850)).m_60795_(), "tornado y " + y);
    }
}
