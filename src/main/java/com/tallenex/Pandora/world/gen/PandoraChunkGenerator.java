/*
 * Generates terrain for a custom dimension by computing every block directly from fixed-seed
 * Perlin noise, not from the parent noise router. getBlockStateAt is the single density-to-block
 * function. Three methods call it: the chunk fill, the height query and the column query, so all
 * three agree on the raw terrain. Biomes are assigned by name-based filtering and noise, and a
 * multi-pass surface method then rewrites tops, undersides, sea floors and decorations on the
 * filled chunk. The noise field, the anomaly list and the sea level from m_6337_ are shared by all
 * passes, and the surface passes expect the fill to have run first.
 */
package com.tallenex.Pandora.world.gen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.world.gen.anomaly.BottomlessPitAnomaly;
import com.tallenex.Pandora.world.gen.anomaly.GiantRingAnomaly;
import com.tallenex.Pandora.world.gen.anomaly.HoleInSpaceAnomaly;
import com.tallenex.Pandora.world.gen.anomaly.MonolithAnomaly;
import com.tallenex.Pandora.world.gen.anomaly.ShatteredZoneAnomaly;
import com.tallenex.Pandora.world.gen.anomaly.TerrainAnomaly;
import com.tallenex.Pandora.world.gen.anomaly.TornadoAnomaly;
import com.tallenex.Pandora.world.gen.anomaly.VineBridgeAnomaly;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.Beardifier;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldGenerationContext;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.synth.PerlinNoise;

/**
 * The anomaly list holds one instance of each anomaly for the whole generator. Every anomaly whose
 * canSpawn accepts a cell's value adds its modifier in list order, so when two anomalies give a
 * positive modifier with a block override, the later one in the list decides the block.
 */
public class PandoraChunkGenerator extends NoiseBasedChunkGenerator {

    // REGISTRAZIONE ANOMALIE: Aggiungi qui le nuove anomalie
    private final List<TerrainAnomaly> activeAnomalies = List.of(
            new BottomlessPitAnomaly(),   // Cratere
            new GiantRingAnomaly(),       // Anello
            new TornadoAnomaly(),          // Tornado
            new ShatteredZoneAnomaly(),   // Zona Frantumata
            new HoleInSpaceAnomaly(),      // Buco nel Vuoto
            new MonolithAnomaly()
    );

    /**
     * This is kept separately because the CODEC getter has to return exactly the holder the
     * generator was built with.
     */
    private final Holder<NoiseGeneratorSettings> settings;
    /**
     * Serializes the generator as two fields, biome_source and settings, and rebuilds it through
     * the two-argument constructor. No custom state is stored, because the noise is rebuilt from a
     * constant seed.
     */
    public static final Codec<PandoraChunkGenerator> CODEC = RecordCodecBuilder.create((instance) ->
            instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source").forGetter(ChunkGenerator::m_62218_),
                    NoiseGeneratorSettings.f_64431_.fieldOf("settings").forGetter((g) -> g.settings)
            ).apply(instance, instance.stable(PandoraChunkGenerator::new))
    );

    /**
     * The one noise source behind every height, mask, patch, cave and biome sample in this class.
     * Different frequencies and coordinate offsets are used to get samples that look independent.
     */
    private final PerlinNoise islandNoise;

    public PandoraChunkGenerator(BiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings) {
        super(biomeSource, settings);
        this.settings = settings;
        // The seed is the constant 1337L and octaves 0, 1 and 2 are requested. Nothing from the
        // world seed or the settings reaches this noise, so each sample depends only on its
        // coordinates.
        this.islandNoise = PerlinNoise.m_230529_(RandomSource.m_216335_(1337L), List.of(0, 1, 2));
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() { return CODEC; }

    /**
     * The body is empty, so no GenerationStep.Carving step changes the chunk here.
     */
    @Override
    public void m_213679_(WorldGenRegion region, long seed, RandomState random, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {
    }

    /**
     * Runs in this order: the parent noise chunk and the RandomState hook, then a top-down column
     * surface pass, a bottom-up underside pass, a sea-floor pass, a column scan from the top down
     * to sea level, and finally the decorator calls. Each pass reads the blocks the earlier passes
     * wrote.
     */
    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
        WorldGenerationContext context = new WorldGenerationContext(this, region);
        NoiseGeneratorSettings generatorsettings = this.settings.m_203334_();
        // Every aquifer query gets the same fluid status, built from m_6337_ (25) and
        // Blocks.f_49990_, whatever coordinates are passed in.
        Aquifer.FluidPicker fluidPicker = (x, y, v) -> new Aquifer.FluidStatus(this.m_6337_(), Blocks.f_49990_.m_49966_());

        // 1. GENERAZIONE BASE (Vanilla)
        NoiseChunk noisechunk = chunk.m_223012_((chunkAccess) ->
                NoiseChunk.m_224352_(
                        chunkAccess,
                        randomState,
                        Beardifier.m_223937_(structureManager, chunkAccess.m_7697_()),
                        generatorsettings,
                        fluidPicker,
                        Blender.m_190202_(region)
                )
        );
        // Hands the chunk, the noise chunk built above and the settings to
        // randomState.m_224580_().m_224648_. This runs before the custom passes so they operate on
        // its output.
        randomState.m_224580_().m_224648_(randomState, region.m_7062_(), region.m_9598_().m_175515_(Registries.f_256952_), generatorsettings.f_209354_(), context, chunk, noisechunk, generatorsettings.f_188871_());

        // 2. SUPERFICIE (Biomi Misti)
        for (int x = 0; x < 16; x++) {
            // Each column is scanned on its own. isTop and dirtCount carry state only down one
            // column, from the build height toward the minimum.
            for (int z = 0; z < 16; z++) {
                int worldX = chunk.m_7697_().m_45604_() + x;
                int worldZ = chunk.m_7697_().m_45605_() + z;
                // The biome is sampled once per column at the chunk's top height and is used for
                // every y in that column.
                Holder<Biome> biome = region.m_204166_(new BlockPos(worldX, chunk.m_151558_(), worldZ));
                // Only the path of the key is kept, so "desert" and "swamp" match biomes from any
                // namespace. A holder without a key yields an empty name that matches neither.
                String biomeName = biome.m_203543_().map(k -> k.m_135782_().m_135815_()).orElse("");

                boolean isDesert = biomeName.contains("desert");
                boolean isSwamp = biomeName.contains("swamp");

                double depthNoise = this.islandNoise.m_75408_(worldX * 0.05, 0.0, worldZ * 0.05);
                // Gives the number of Blocks.f_50069_ blocks to replace under a top. The cast
                // truncates toward zero, so noise 0.6 gives 3 + (int)1.2 = 4, and noise -0.6 gives
                // 3 + (int)(-1.2) = 2.
                int dirtDepth = 3 + (int)(depthNoise * 2.0);
                boolean isTop = false;
                int dirtCount = 0;

                int seaLevel = this.m_6337_();

                // Goes from the topmost y down to the minimum, so the first qualifying block found
                // after a gap is treated as that layer's top.
                for (int y = chunk.m_151558_() - 1; y >= chunk.m_141937_(); y--) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = chunk.m_8055_(pos);

                    // Reaching m_60795_ or Blocks.f_49990_ ends the current layer. Both counters
                    // reset, so a floating island lower in the same column gets its own top and
                    // its own replacement depth.
                    if (state.m_60795_() || state.m_60713_(Blocks.f_49990_)) {
                        isTop = false; dirtCount = 0; continue;
                    }

                    // A. CIOTTOLATO MUSCHIOSO AZZURRO ED ERBA AZZURRA
                    if (!isTop && (state.m_60713_(Blocks.f_50079_) || (state.m_60713_(Blocks.f_50440_) && chunk.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50079_)))) {
                        // A top of Blocks.f_50079_, or Blocks.f_50440_ resting on Blocks.f_50079_,
                        // becomes azure mossy cobblestone. Setting isTop stops later branch A and
                        // B matches in this layer until a gap resets it.
                        chunk.m_6978_(pos, BlockInit.AZURE_MOSSY_COBBLESTONE.get().m_49966_(), false);
                        isTop = true;
                        // The bound check keeps abovePos inside the chunk's height range when the
                        // top is the highest y.
                        if (y < chunk.m_151558_() - 1) {
                            BlockPos abovePos = pos.m_7494_();
                            // Azur Grass
                            if (chunk.m_8055_(abovePos).m_60795_() && region.m_213780_().m_188501_() < 0.30f) {
                                // There is a 30% draw from the region random, and only over an
                                // m_60795_ position.
                                chunk.m_6978_(abovePos, BlockInit.AZURE_GRASS.get().m_49966_(), false);
                            }
                        }
                    }
                    // B. TERRENO
                    else if (state.m_60713_(Blocks.f_50440_) && !isTop) {
                        // Branch B only fires for the first Blocks.f_50440_ in a layer, because
                        // isTop blocks it after that.
                        isTop = true;
                        if (isDesert) {
                            chunk.m_6978_(pos, Blocks.f_49992_.m_49966_(), false);
                            // Up to three positions directly below are checked, and only those
                            // holding Blocks.f_50493_ become Blocks.f_50062_. Other blocks in that
                            // depth are left as they are.
                            for(int d = 1; d <= 3; d++) { BlockPos p = pos.m_6625_(d); if(chunk.m_8055_(p).m_60713_(Blocks.f_50493_)) chunk.m_6978_(p, Blocks.f_50062_.m_49966_(), false); }
                        } else {
                            // The swamp top may still be overwritten by the false-grass patch just
                            // below, because that check runs after it.
                            if (isSwamp) chunk.m_6978_(pos, Blocks.f_220864_.m_49966_(), false); // Fango

                            // --- PEZZI DI TERRA FALSA ---
                            double patchNoise = this.islandNoise.m_75408_(worldX * 0.2, 0.0, worldZ * 0.2);
                            // The 0.2 frequency makes patches about four times smaller than the
                            // 0.05 depth noise. When the sample is above 0.45, the top becomes
                            // FALSE_GRASS and the code skips the beach and pit checks for this y.
                            if (patchNoise > 0.45) {
                                chunk.m_6978_(pos, BlockInit.FALSE_GRASS.get().m_49966_(), false);
                                // Replaces 3 to 6 blocks below the top, since m_188503_(4) adds 0
                                // to 3, and only where the position is not m_60795_.
                                int fallableDepth = 3 + region.m_213780_().m_188503_(4);
                                for(int fd=1; fd<=fallableDepth; fd++) { BlockPos fp = pos.m_6625_(fd); if(!chunk.m_8055_(fp).m_60795_()) chunk.m_6978_(fp, Blocks.f_50016_.m_49966_(), false); }
                                continue;
                            }
                            // --- BEACH (RETTANGOLARE & CANNE ALLINEATE) ---
                            if (y == seaLevel + 1) {
                                // Noise a frequenza 0.1 per le chiazze di sabbia
                                double beachNoise = this.islandNoise.m_75408_(worldX * 0.1, y*0.1, worldZ * 0.1);

                                // Sopra la soglia 0.15: sabbia con arenaria sotto
                                if (beachNoise > 0.15) {
                                    // The beach check runs only at y == 26, one above the value 25
                                    // from m_6337_. When its noise is above 0.15, it writes a
                                    // Blocks.f_49992_ top over Blocks.f_50062_, and the continue
                                    // then skips the pit check.
                                    chunk.m_6978_(pos, Blocks.f_49992_.m_49966_(), false);
                                    chunk.m_6978_(pos.m_7495_(), Blocks.f_50062_.m_49966_(), false);

                                    // --- CANNE (Allineate al bordo, 20% di probabilità) ---
                                    if (region.m_213780_().m_188501_() < 0.2f) {
                                        // 1. Verifica se siamo "sul bordo" controllando l'acqua a fianco
                                        boolean nearWater = false;
                                        // Only the four orthogonal neighbours count, because the
                                        // sum of absolute offsets must equal 1. They are sampled
                                        // at sea level, not at the top's own y.
                                        for (int dx = -1; dx <= 1; dx++) {
                                            for (int dz = -1; dz <= 1; dz++) {
                                                if (Math.abs(dx) + Math.abs(dz) == 1) {
                                                    int checkX = x + dx; int checkZ = z + dz;
                                                    // Neighbours outside the 16x16 chunk are skipped, so
                                                    // columns on a chunk edge only see water inside
                                                    // their own chunk.
                                                    if (checkX >= 0 && checkX < 16 && checkZ >= 0 && checkZ < 16) {
                                                        if (chunk.m_8055_(new BlockPos(checkX, seaLevel, checkZ)).m_60713_(Blocks.f_49990_)) {
                                                            nearWater = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // 2. Se siamo sul bordo, piantiamo casualmente
                                        if (nearWater) {
                                            // Places 1 to 3 blocks of Blocks.f_50130_ above the
                                            // top, each one only where that position passes
                                            // m_60795_.
                                            int reed = 1 + region.m_213780_().m_188503_(3);
                                            for(int r=1; r<=reed; r++) {
                                                if(chunk.m_8055_(pos.m_6630_(r)).m_60795_()) chunk.m_6978_(pos.m_6630_(r), Blocks.f_50130_.m_49966_(), false);
                                            }
                                        }
                                    }

                                    continue;
                                }
                            }

                            // --- POZZO DI PECE (SAFE + BLOCCO SOTTO) ---
                            if (y < 100 && y > chunk.m_141937_() + 15) {
                                // The pit needs a 5x5 area around the column, at the same y, that
                                // holds only Blocks.f_50440_ or Blocks.f_50493_. The y range is
                                // between the minimum plus 15 and 100.
                                boolean isSafeCenter = true;
                                for (int dx = -2; dx <= 2; dx++) {
                                    for (int dz = -2; dz <= 2; dz++) {
                                        int rx = x+dx; int rz = z+dz;
                                        // Neighbours outside the chunk are ignored instead of
                                        // failing the test, so edge columns are checked on a
                                        // smaller area.
                                        if (rx < 0 || rx >= 16 || rz < 0 || rz >= 16) continue;
                                        BlockState checkState = chunk.m_8055_(new BlockPos(rx, y, rz));
                                        if (!checkState.m_60713_(Blocks.f_50440_) && !checkState.m_60713_(Blocks.f_50493_)) { isSafeCenter = false; break; }
                                    }
                                    // The inner break only leaves the dz loop. This second break
                                    // is needed to stop the dx loop as well.
                                    if (!isSafeCenter) break;
                                }

                                // Serve pietra 6 blocchi sotto la superficie
                                boolean hasThickBase = chunk.m_8055_(pos.m_6625_(6)).m_60713_(Blocks.f_50069_);

                                // The three conditions are tested left to right, so the region
                                // random is drawn only when the area and the Blocks.f_50069_ six
                                // blocks below both qualify. The chance per qualifying top is
                                // 0.1%.
                                if (isSafeCenter && hasThickBase && region.m_213780_().m_188501_() < 0.001f) {
                                    BlockState inkState = Blocks.f_50730_.m_49966_();

                                    // 1. Superficie: croce di blocchi attorno al centro
                                    for(int dx=-1; dx<=1; dx++) {
                                        for(int dz=-1; dz<=1; dz++) {
                                            // The offsets with an absolute sum of at most 1 are
                                            // the centre and its four orthogonal neighbours, a
                                            // plus shape of 5 blocks, clipped to the chunk.
                                            if (Math.abs(dx) + Math.abs(dz) <= 1) { // Croce 3x3
                                                int rx = x+dx; int rz = z+dz;
                                                if (rx >= 0 && rx < 16 && rz >= 0 && rz < 16) {
                                                    chunk.m_6978_(new BlockPos(rx, y, rz), inkState, false);
                                                }
                                            }
                                        }
                                    }

                                    // 2. Colonna: 4 geyser dal centro verso il basso
                                    for(int b=0; b<4; b++) {
                                        // Covers b = 0 to 3, so the geysers fill y down to y-3 and
                                        // overwrite the centre of the Blocks.f_50730_ cross
                                        // written above.
                                        chunk.m_6978_(pos.m_6625_(b), BlockInit.AERO_GEYSER.get().m_49966_(), false);

                                    }

                                    // 3. Base 3x3 su due livelli sotto la colonna
                                    BlockPos lavaCenter = pos.m_6625_(5); // Centro a y-5 (sotto l'ultimo geyser a y-3)

                                    // Fills a 3x3 area on two layers, y-5 and y-6. Only the centre
                                    // at y-5 gets Blocks.f_49991_. The other 17 positions,
                                    // including the centre at y-6, get Blocks.f_152597_, and any
                                    // position outside the chunk is skipped.
                                    for (int lx = -1; lx <= 1; lx++) {
                                        for (int lz = -1; lz <= 1; lz++) {
                                            for (int ly = -1; ly <= 0; ly++) { // Livello del centro e quello sotto
                                                int rx = x+lx; int rz = z+lz;
                                                if (rx >= 0 && rx < 16 && rz >= 0 && rz < 16) {
                                                    BlockPos wallPos = new BlockPos(rx, lavaCenter.m_123342_() + ly, rz);

                                                    // Controlla se siamo al centro (sotto l'asse dei geyser)
                                                    if (lx == 0 && lz == 0 && ly == 0) {
                                                        // Centro
                                                        chunk.m_6978_(wallPos, Blocks.f_49991_.m_49966_(), false);
                                                    } else {
                                                        // Bordo
                                                        chunk.m_6978_(wallPos, Blocks.f_152597_.m_49966_(), false);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // C. RADICI INTERRATE
                    else if (isTop && state.m_60713_(Blocks.f_50069_)) {
                        // Replaces the first dirtDepth Blocks.f_50069_ blocks under a top with
                        // Blocks.f_152549_. Non-matching blocks in between do not use up the
                        // count.
                        if (dirtCount < dirtDepth) {
                            chunk.m_6978_(pos, Blocks.f_152549_.m_49966_(), false);
                            dirtCount++;
                        } else {
                            dirtCount = dirtDepth;
                        }
                    }
                }
            }
        }

        // --- 3. MINIERA DI BLUESTONE (Versione Bilanciata) ---
        RandomSource random = region.m_213780_();
        // Sets the height band for ore on undersides: the chance peaks at y = 120 and falls to the
        // base over 180 blocks in either direction.
        double verticalCenterY = 120.0;
        double maxVerticalDist = 180.0;

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Goes bottom-up, stopping 2 blocks short of both ends so that pos.below() and the
                // upward thickness probe stay near the valid range.
                for (int y = chunk.m_141937_() + 2; y < chunk.m_151558_() - 2; y++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = chunk.m_8055_(pos);
                    BlockPos belowPos = pos.m_7495_();

                    // Only blocks whose block below passes m_60795_ are treated, which means the
                    // undersides of overhangs and islands.
                    if (chunk.m_8055_(belowPos).m_60795_()) {

                        // A. FALDA DI MINERALE
                        if (state.m_60713_(Blocks.f_50079_)) {

                            // Più vicino a y=120, più alta la probabilità
                            double distFromCenter = Math.abs(y - verticalCenterY);
                            // Worked example: at y = 210 the distance is 90, so proximity = 0.5.
                            // That gives 0.004 + 0.25 × 0.096 = 2.8%, compared with 10% at y = 120
                            // and 0.4% at 300 blocks or more away.
                            double proximity = Math.max(0.0, 1.0 - (distFromCenter / maxVerticalDist));

                            float baseChance = 0.004f;
                            float bonusChance = 0.096f; // (Totale 10%)

                            float finalChance = baseChance + (float)(proximity * proximity * bonusChance);

                            if (random.m_188501_() < finalChance) {

                                // --- MODIFICA UPSIDE DOWN ---
                                // Recuperiamo lo stato base
                                BlockState oreState = BlockInit.BLUESTONE_ORE.get().m_49966_();

                                // Se il blocco ha un orientamento, lo rivolgiamo verso il basso
                                if (oreState.m_61138_(BlockStateProperties.f_61372_)) {
                                    // The facing is set only when the ore's state has that
                                    // property, so a block without it is placed in its default
                                    // state.
                                    oreState = oreState.m_61124_(BlockStateProperties.f_61372_, Direction.DOWN);
                                }

                                // Metti il blocco Upside Down
                                chunk.m_6978_(pos, oreState, false);

                                // The continue keeps an ore block from being turned into inverted
                                // grass by branch B on the same y.
                                continue;
                            }
                        }

                        // B. ERBA ROVESCIATA
                        if (y < 200 && (state.m_60713_(Blocks.f_50069_) || state.m_60713_(Blocks.f_50079_))) {

                            // The next iteration's check below sees this block, so a run of
                            // undersides is never stacked upward.
                            chunk.m_6978_(pos, BlockInit.INVERTED_GRASS.get().m_49966_(), false);

                            int thickness = 0;
                            // Counts up to 15 consecutive Blocks.f_50069_ or Blocks.f_50079_
                            // blocks directly above, stopping at the first other block.
                            for (int i = 0; i < 15; i++) {
                                if (chunk.m_8055_(pos.m_6630_(i + 1)).m_60713_(Blocks.f_50069_) ||
                                        chunk.m_8055_(pos.m_6630_(i + 1)).m_60713_(Blocks.f_50079_)) {
                                    thickness++;
                                } else break;
                            }

                            // Worked example: a thickness of 7 gives a chance of 0.10 + 0.35 =
                            // 45%, with maxHangLength = 7 / 3 = 2, so 1 or 2 hanging blocks. A
                            // thickness of 15 reaches 85% and up to 5 blocks.
                            if (thickness >= 3) {
                                // Base 10%, cresce con lo spessore
                                float mossChance = 0.10f + (thickness * 0.05f);

                                if (random.m_188501_() < mossChance) {
                                    int maxHangLength = Math.max(1, thickness / 3);
                                    int length = 1 + random.m_188503_(maxHangLength);

                                    // Hanging blocks are placed only into m_60795_ positions
                                    // below. They continue past a blocked position instead of
                                    // stopping there.
                                    for (int i = 1; i <= length; i++) {
                                        if (chunk.m_8055_(pos.m_6625_(i)).m_60795_()) {
                                            chunk.m_6978_(pos.m_6625_(i), Blocks.f_152544_.m_49966_(), false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // --- 4. PASS OCEANO ---
        int seaLevel = this.m_6337_();

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = chunk.m_7697_().m_45604_() + x;
                int worldZ = chunk.m_7697_().m_45605_() + z;

                // Noise che sceglie il tipo di vegetazione del fondale
                double oceanScale = 0.05;
                double oceanNoise = this.islandNoise.m_75408_(worldX * oceanScale, 0.0, worldZ * oceanScale);

                // Goes from sea level down to 3 above the minimum, looking for the first
                // Blocks.f_49990_ position whose floor passes m_60804_. Positions with a
                // non-qualifying floor just let the scan go on.
                for (int y = seaLevel; y > chunk.m_141937_() + 2; y--) {
                    BlockPos pos = new BlockPos(x, y, z);

                    if (chunk.m_8055_(pos).m_60713_(Blocks.f_49990_)) {
                        BlockPos floorPos = pos.m_7495_();

                        // A. RADICI DI ACQUE PROFONDE
                        if (chunk.m_8055_(floorPos).m_60713_(Blocks.f_220864_) && pos.m_123342_() < seaLevel - 5 && random.m_188501_() < 0.003f) {
                            // Deep roots need a Blocks.f_220864_ floor at least 6 below sea level
                            // and a 0.3% draw. The scan still goes on, so the same position can
                            // also get vegetation.
                            PandoraSurfaceDecorator.generateDeepSeaRoot(chunk, floorPos, random);
                        }
                        // B. VEGETAZIONE ACQUATICA
                        if (chunk.m_8055_(floorPos).m_60804_(chunk, floorPos)) {

                            // The column noise picks the band: above 0.4 there is a 5% chance of 1
                            // to 4 Blocks.f_50585_, and from 0 to 0.4 there is a 15% chance of the
                            // tall column. Each option that fires ends the column.
                            if (oceanNoise > 0.4 && random.m_188501_() < 0.05f) { // 5% chance
                                int h = 1 + random.m_188503_(4);
                                for(int i=0; i<h; i++) {
                                    if(chunk.m_8055_(pos.m_6630_(i)).m_60713_(Blocks.f_49990_))
                                        chunk.m_6978_(pos.m_6630_(i), Blocks.f_50585_.m_49966_(), false);
                                }
                                // Leaving the y loop means each column gets at most one floor
                                // feature.
                                break; // Piazzato, finito colonna
                            }
                            if (oceanNoise > 0.0 && oceanNoise <= 0.4 && random.m_188501_() < 0.15f) {
                                // Colonna di alghe con un blocco diverso in cima
                                int kelpHeight = 5 + random.m_188503_(15); // 5-19 blocchi
                                // Writes only into Blocks.f_49990_ positions. The top block
                                // f_50575_ is placed only when the last position, at kelpHeight -
                                // 1, was still that block.
                                for(int i=0; i<kelpHeight; i++) {
                                    BlockPos kp = pos.m_6630_(i);
                                    if(chunk.m_8055_(kp).m_60713_(Blocks.f_49990_)) {
                                        chunk.m_6978_(kp, Blocks.f_50576_.m_49966_(), false);
                                        // Cima della colonna
                                        if (i == kelpHeight - 1) {
                                            chunk.m_6978_(kp, Blocks.f_50575_.m_49966_(), false);
                                        }
                                    }
                                }
                                break;
                            }
                            // ALGHE NORMALI
                            if (random.m_188501_() < 0.2f) chunk.m_6978_(pos, Blocks.f_50037_.m_49966_(), false);

                            // A solid floor ends the column whether or not the 20% Blocks.f_50037_
                            // draw succeeded.
                            break;
                        }
                    }
                }
            }
        }

        // --- PRATI ALPINI ALLAGATI ---
        // Questo pass garantisce che l'erba non rimanga secca sotto il livello del mare
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Walks each column from the top down to the chunk's minimum height.
                int y = chunk.m_151558_() - 1;
                // Scendiamo dalla cima
                while (y >= chunk.m_141937_()) {
                    BlockPos pos = new BlockPos(x, y, z);
                    // Se troviamo un blocco di superficie (erba, erba rovesciata o fango)
                    if (chunk.m_8055_(pos).m_60713_(Blocks.f_50440_) ||
                            chunk.m_8055_(pos).m_60713_(BlockInit.INVERTED_GRASS.get()) ||
                            chunk.m_8055_(pos).m_60713_(Blocks.f_220864_)) {

                        // Riempie d'acqua la colonna sopra fino a seaLevel
                        // Aggiungiamo acqua solo se lo spazio è vuoto
                        for (int wY = y + 1; wY <= seaLevel && wY < chunk.m_151558_(); wY++) {
                            BlockPos waterPos = new BlockPos(x, wY, z);
                            if (chunk.m_8055_(waterPos).m_60795_()) {
                                chunk.m_6978_(waterPos, Blocks.f_49990_.m_49966_(), false);
                            }
                        }
                        // Only the first matching surface block per column is considered.
                        break; // Trovato suolo, passa alla colonna successiva
                    }
                    y--;
                }
            }
        }


        // --- 5. PASS VEGETAZIONE ---
        PandoraSurfaceDecorator.generateMonolithBushes(chunk, region.m_213780_());
        // These two decorators share the region's random, so their output depends on how much of
        // it the earlier passes have used.
        PandoraSurfaceDecorator.generateHangingRoots(chunk, region.m_213780_());
        // --- 6. VEGETAZIONE DEL SOFFITTO ---
        // Inizializziamo un Random deterministico per il chunk
        RandomSource chunkRandom = RandomSource.m_216335_(chunk.m_7697_().m_45588_());
        // The random is seeded from chunk.m_7697_().m_45588_(), so the ceiling pass's sequence
        // depends only on the chunk position and not on the region random's state.
        PandoraSurfaceDecorator.generateCeilingVegetation(chunk, chunkRandom);
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213908_(Executor executor, RandomState randomState, Blender blender, StructureManager structureManager, ChunkAccess chunk) {
        // The biome list is built inside the task on every call, then a resolver lambda is
        // installed on the chunk with randomState.m_224579_().
        return CompletableFuture.supplyAsync(() -> {
            // 1. RACCOGLI BIOMI TERRESTRI
            List<Holder<Biome>> validLandBiomes = new ArrayList<>();
            Holder<Biome> oceanBiome = null;
            Holder<Biome> pandoraOceanBiome = null;

            // Each keyed biome from the biome source goes to one of two groups by path substring:
            // ocean/river names become ocean candidates, and all others become land candidates
            // unless they have a cold-sounding name.
            for (Holder<Biome> b : this.m_62218_().m_207840_()) {
                if (b.m_203543_().isPresent()) {
                    ResourceLocation loc = b.m_203543_().get().m_135782_();
                    String name = loc.m_135815_();

                    // An exact match on both namespace and path. This is the only biome that takes
                    // precedence over the first generic ocean.
                    if (loc.m_135827_().equals("pandora") && name.equals("pandora_ocean")) {
                        pandoraOceanBiome = b;
                    }

                    if (name.contains("ocean") || name.contains("river")) {
                        if(oceanBiome == null) oceanBiome = b;
                    } else {
                        // Cold biomes are dropped from the land candidates but not from the ocean
                        // side, so a name like "frozen_ocean" can still become oceanBiome.
                        if (name.contains("snow") || name.contains("ice") || name.contains("frozen") || name.contains("cold") || name.contains("taiga")) continue;
                        validLandBiomes.add(b);
                    }
                }
            }
            // When filtering removes every land biome, all the source's biomes are used instead,
            // ocean ones included.
            if (validLandBiomes.isEmpty()) validLandBiomes.addAll(this.m_62218_().m_207840_());

            // The order of preference is pandora_ocean, then the first ocean or river in iteration
            // order, then the first land candidate.
            final Holder<Biome> finalOcean = (pandoraOceanBiome != null) ? pandoraOceanBiome : ((oceanBiome != null) ? oceanBiome : validLandBiomes.get(0));

            chunk.m_183442_((x, y, z, sampler) -> {
                // Multiplying by 4 turns the lambda's y into a block height. Anything at or below
                // 27 gets finalOcean, for example y = 6 gives 24 and is ocean, while y = 7 gives
                // 28 and goes on.
                int blockY = y * 4;
                int seaLevel = this.m_6337_();
                if (blockY <= seaLevel + 2) return finalOcean;

                // --- BIOME MAPPING ---
                // Chiediamo alla sorgente dei biomi quale bioma dovrebbe essere qui.
                Holder<Biome> vanillaBiome = this.m_62218_().m_203407_(x, y, z, sampler);
                String vName = vanillaBiome.m_203543_().map(k -> k.m_135782_().m_135815_()).orElse("");

                // Se il vanilla dice Swamp o Desert, lo rispettiamo (così quelle aree rimangono coerenti)
                if (vName.contains("swamp") || vName.contains("desert")) {
                    // Swamp and desert results from the biome source are kept as they are, so
                    // those regions line up with the surface pass, which tests the same
                    // substrings.
                    return vanillaBiome;
                }

                // Altrimenti scegliamo uno dei biomi terrestri validi in base al noise

                int worldX = x * 4;
                // The lambda's x and z are absolute quart coordinates, so multiplying by 4 gives
                // block coordinates.
                int worldZ = z * 4;
                // At 0.003, noise features are hundreds of blocks wide, so neighbouring columns
                // nearly always get the same land biome.
                double biomeScale = 0.003;
                double biomeNoise = this.islandNoise.m_75408_(worldX * biomeScale, 0.0, worldZ * biomeScale);

                // Applichiamo rumore scalato sulla nostra lista di biomi validi
                int index = (int)(((biomeNoise + 1.0) / 2.0) * validLandBiomes.size());
                // Maps noise from [-1, 1] onto list indices. For example, noise 0.2 with 5 biomes
                // gives (1.2 / 2) × 5 = 3. The clamp covers noise of exactly 1 or beyond that
                // range.
                index = Math.max(0, Math.min(validLandBiomes.size() - 1, index));

                return validLandBiomes.get(index);

            }, randomState.m_224579_());
            return chunk;
        }, executor);
    }

    /**
     * The body is empty, so nothing happens for the WorldGenRegion passed in.
     */
    @Override public void m_6929_(WorldGenRegion region) {}
    /**
     * Returns the constant 384 whatever the settings hold.
     */
    @Override public int m_6331_() { return 384; }
    /**
     * Returns 25, which every pass in this class reads as seaLevel.
     */
    @Override public int m_6337_() { return 25; }
    /**
     * Returns -64, which getBlockStateAt uses for bedrock and floor heights instead of the chunk's
     * own minimum.
     */
    @Override public int m_142062_() { return -64; }

    // --- HELPER METHODS ---

    private double calculateLayerDensity(double noiseVal, double threshold, double yFactor, double detail) {
        // Below the threshold, a layer returns -10 so it cannot win the max in getBlockStateAt.
        // Above it, the excess is amplified by 2.5. Example: noise 0.2, threshold 0.05, yFactor
        // 0.5 and detail 0.1 give 0.375 + 0.5 + 0.04 = 0.915.
        if (noiseVal < threshold) return -10.0;
        double mask = (noiseVal - threshold) * 2.5;
        return mask + yFactor + (detail * 0.4);
    }

    /**
     * Returns the per-column 2D samples so that getBlockStateAt only samples 3D noise for each y.
     * Each entry has its own offset and frequency, so the layers do not line up with each other.
     */
    private double[] get2DNoises(int x, int z) {
        return new double[] {
                this.islandNoise.m_75408_((x + 1000) * 0.004, 0, (z + 1000) * 0.004), // 0: Base
                this.islandNoise.m_75408_((x + 2000) * 0.007, 0, (z + 2000) * 0.007), // 1
                this.islandNoise.m_75408_((x + 3000) * 0.010, 0, (z + 3000) * 0.010), // 2
                this.islandNoise.m_75408_((x + 4000) * 0.012, 0, (z + 4000) * 0.012), // 3
                this.islandNoise.m_75408_((x + 5000) * 0.015, 0, (z + 5000) * 0.015), // 4
                this.islandNoise.m_75408_((x + 9000) * 0.006, 0, (z + 9000) * 0.006), // 5: Floor
                this.islandNoise.m_75408_(x * 0.003, 0.0, z * 0.003), // 6
                this.islandNoise.m_75408_(x * 0.015, 0.0, z * 0.015), // 7
                this.islandNoise.m_75408_((x + 8000) * 0.025, 0, (z + 8000) * 0.025)  // 8
        };
    }

    /**
     * Takes world coordinates and the array from get2DNoises for the same x and z, and returns one
     * block. The fill, the height query and the column query all depend on this giving the same
     * answer for the same input.
     */
    private BlockState getBlockStateAt(int x, int y, int z, double[] n) {
        int seaLevel = this.m_6337_();

        // --- 1. GEOLOGIA ---
        double floorNoise = n[5];
        double oceanFloorMaskNoise = this.islandNoise.m_75408_(x * 0.01, 0, z * 0.01);
        // Example: floorNoise 0 gives -64 + 10 + 12 = -42. Higher noise raises the floor by up to
        // 12 blocks per unit.
        int floorHeight = this.m_142062_() + 10 + (int)((floorNoise + 1.0) * 12.0);
        double baseDetail = this.islandNoise.m_75408_(x * 0.020, y * 0.025, z * 0.020);

        // Each yFact ramps to 1 at its layer's peak height and falls off linearly on either side;
        // layers 4 to 6 hold 1 from their lower reference up to the peak.
        // For layer 1, y = 40 gives 1 - 15/15 = 0, and every y below 25 gives 1.
        double yFact1 = y >= 25 ? 1.0 - (y - 25) / 15.0 : 1.0;
        double d1 = calculateLayerDensity(n[0], 0.00, yFact1, baseDetail);
        double yFact2 = y >= 70 ? 1.0 - (y - 70) / 8.0 : 1.0 - (70 - y) / 28.0;
        double d2 = calculateLayerDensity(n[1], 0.05, yFact2, baseDetail);
        double yFact3 = y >= 115 ? 1.0 - (y - 115) / 8.0 : 1.0 - (115 - y) / 22.0;
        double d3 = calculateLayerDensity(n[2], 0.15, yFact3, baseDetail);
        double yFact4 = y >= 205 ? 1.0 - (y - 205) / 7.0 : Math.min(1.0, 1.0 - (160 - y) / 20.0);
        double d4 = calculateLayerDensity(n[3], 0.18, yFact4, baseDetail);
        double yFact5 = y >= 250 ? 1.0 - (y - 250) / 6.0 : Math.min(1.0, 1.0 - (211 - y) / 18.0);
        double d5 = calculateLayerDensity(n[4], 0.22, yFact5, baseDetail);
        double yFact6 = y >= 290 ? 1.0 - (y - 290) / 7.0 : Math.min(1.0, 1.0 - (160 - y) / 20.0);
        double d6 = calculateLayerDensity(n[8], 0.35, yFact6, baseDetail);

        // Taking the maximum means the strongest of the six layers decides solidity, so layers can
        // overlap without their densities adding up.
        double finalDensity = Math.max(d1, Math.max(d2, Math.max(d3, Math.max(d4, Math.max(d5, d6)))));

        // Simulazione Spiaggia al livello del mare (da 0 a +12 sopra il mare)
        if (y >= seaLevel && y <= seaLevel + 12) {
            double shoreTypeNoise = this.islandNoise.m_75408_(x * 0.006, 0.0, z * 0.006);

            // Shore flattening applies only from y = 25 to 37. Example: shoreTypeNoise 0.3 gives
            // power 2.0, and at y = 31 the ratio is 0.5, so density drops by 1.0.
            if (shoreTypeNoise > -0.2) { // Area di transizione costiera
                double flatteningPower = (shoreTypeNoise + 0.2) * 4.0;
                double heightRatio = (y - seaLevel) / 12.0;
                finalDensity -= (heightRatio * flatteningPower);
            }
        }

        // --- 2. SISTEMA ANOMALIE ESTERNALIZZATO ---
        double gridScale = 300.0;
        double gridX = x / gridScale;
        double gridZ = z / gridScale;
        // Gives the offset from the centre of the 300-block cell, in the range -0.5 to 0.5. For
        // example, x = 450 gives gridX 1.5 and local 0, which is the centre, while x = 300 gives
        // -0.5, which is an edge.
        double localX = gridX - Math.floor(gridX) - 0.5;
        double localZ = gridZ - Math.floor(gridZ) - 0.5;
        double distToCenter = Math.sqrt(localX * localX + localZ * localZ);
        // The vertical coordinate is centred on y = 120 and scaled by the same 300 as the
        // horizontal ones.
        double localY = (y - 120.0) / gridScale;

        // The seed depends only on the cell indices, so every block in a 300x300 cell sees the
        // same cellTypeNoise and therefore the same set of active anomalies.
        long cellSeed = ((long)Math.floor(gridX) * 3129871L) + ((long)Math.floor(gridZ) * 116129781L);
        java.util.Random cellRand = new java.util.Random(cellSeed);
        double cellTypeNoise = cellRand.nextDouble(); // 0.0 - 1.0 per il tipo di anomalia

        double anomalyModifier = 0.0;
        BlockState anomalyBlock = null;
        boolean isMonolithArea = false;
        // Esecuzione di tutte le anomalie registrate
        for (TerrainAnomaly anomaly : activeAnomalies) {
            // Every anomaly is asked, not just the first match, so several anomalies can stack
            // their modifiers in one cell.
            if (anomaly.canSpawn(cellTypeNoise)) {
                double currentMod = anomaly.getDensityModifier(distToCenter, localY, x, y, z);
                anomalyModifier += currentMod;

                if (currentMod > 0 && anomaly.getBlockOverride() != null) {
                    anomalyBlock = anomaly.getBlockOverride();
                }

                // Se è il monolite e l'effetto è attivo, segnaliamo la zona
                if (anomaly instanceof MonolithAnomaly && currentMod != 0.0) {
                    isMonolithArea = true;
                }
            }
        }

        // The combined modifier is added after shore flattening and before the cave and macro
        // adjustments.
        finalDensity += anomalyModifier;

        // --- 3. FASE DI VETRIFICAZIONE ---
        if (anomalyModifier <= -10.0 && anomalyModifier > -50.0) {
            // A combined modifier from -50 up to -10, that range inclusive at -10, forces the
            // neutral result even below the bedrock check. Values of -50 or lower fall through to
            // normal density.
            return Blocks.f_50016_.m_49966_(); // Forza l'aria per modificatori tra -50 e -10
        }

        // --- 4. LOGICA DI SELEZIONE BLOCCHI ---
        int minHeight = this.m_142062_();

        // 1. BEDROCK
        if (y <= minHeight + 2) return Blocks.f_50752_.m_49966_();
        // 2. CORE (Minerali)
        if (anomalyModifier >= 90.0) {
            // The ≥90 branch is checked right after bedrock. From y = 52 up it gives
            // Blocks.f_50493_, with Blocks.f_50440_ at exactly y = 55, and it gives the cell's ore
            // below y = 52.
            if (y == 55) return Blocks.f_50440_.m_49966_();
            if (y >= 52) return Blocks.f_50493_.m_49966_();

            // --- GENERAZIONE MINERALI NEL CENTRO ---
            // Scelta deterministica basata sulla cella dell'anomalia
            int cellX = Math.floorDiv(x, 300);
            // floorDiv keeps cells on negative coordinates aligned with the anomaly grid above,
            // because x = -1 falls in cell -1 and not cell 0.
            int cellZ = Math.floorDiv(z, 300);
            // Un modo semplice per avere variazione spaziale deterministica
            int oreSeed = Math.abs((cellX * 31) + (cellZ * 17));

            // Un solo minerale per cella
            int choice = oreSeed % 4;
            // Example: cell (1, 2) gives 31 + 34 = 65, and 65 % 4 = 1, which selects
            // Blocks.f_49995_.
            return switch (choice) {
                case 0 -> Blocks.f_50089_.m_49966_();
                case 1 -> Blocks.f_49995_.m_49966_();
                case 2 -> Blocks.f_50264_.m_49966_();
                default -> Blocks.f_49996_.m_49966_();
            };
        }

        // 3. CAVERNE E DENSITÀ
        double caveNoise = this.islandNoise.m_75408_(x * 0.015, y * 0.020, z * 0.015);
        // Cave status uses the density before the macro reduction below, so a cave carve depends
        // only on the layers, the shore and the anomalies. Cells with any positive anomaly
        // modifier never get caves.
        boolean isCave = (finalDensity > 0.55) && (anomalyModifier <= 0.0) && (Math.abs(caveNoise) < 0.060);

        double macroNoise = this.islandNoise.m_75408_(x * 0.0015, 0.0, z * 0.0015);
        if (macroNoise < -0.1) {
            // Example: macroNoise -0.3 takes 0.2 × 2.5 = 0.5 off the density, which thins terrain
            // across wide regions.
            double reduction = Math.abs(macroNoise + 0.1) * 2.5;
            finalDensity -= reduction;
        }

        // These exact-value checks are only reached when the modifier is below 90, because the
        // core branch returns earlier.
        if (anomalyModifier == 88.0) return Blocks.f_50089_.m_49966_();
        if (anomalyModifier == 77.0) return Blocks.f_50440_.m_49966_();
        if (finalDensity > 0.35) {
            // A cave at or below sea level is filled with Blocks.f_49990_.
            if (isCave) return y <= seaLevel ? Blocks.f_49990_.m_49966_() : Blocks.f_50016_.m_49966_();
            return (anomalyBlock != null && anomalyModifier > 0) ? anomalyBlock : Blocks.f_50069_.m_49966_();
        }

        // 5. SOTTO LA SOGLIA DI DENSITÀ (Fondale / Acqua / Aria)
        if (y <= floorHeight) {
            // Terrain too thin to be solid falls back to a floor: Blocks.f_220864_ on its top row,
            // Blocks.f_50069_ beneath it, then Blocks.f_49990_ up to sea level, and the last state
            // above.
            if (y == floorHeight) return Blocks.f_220864_.m_49966_();
            return Blocks.f_50069_.m_49966_();
        }

        if (y <= seaLevel) return Blocks.f_49990_.m_49966_();

        return Blocks.f_50016_.m_49966_();
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
        // The fill runs as a task on the given executor. The full column is computed first, then
        // vine anchors are placed along three chunk edges, and then the decorator runs.
        return CompletableFuture.supplyAsync(() -> {
            LevelHeightAccessor heightAccessor = chunk.m_183618_();
            int minHeight = heightAccessor.m_141937_();
            int maxHeight = heightAccessor.m_151558_();
            ChunkPos chunkPos = chunk.m_7697_();
            Heightmap oceanFloor = chunk.m_6005_(Heightmap.Types.OCEAN_FLOOR_WG);
            Heightmap surface = chunk.m_6005_(Heightmap.Types.WORLD_SURFACE_WG);
            Heightmap motionBlocking = chunk.m_6005_(Heightmap.Types.MOTION_BLOCKING);
            Heightmap motionBlockingNoLeaves = chunk.m_6005_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);

            // 1. PASS PRINCIPALE
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    int worldX = chunkPos.m_45604_() + x;
                    int worldZ = chunkPos.m_45605_() + z;
                    // The 2D noises are computed once per column and reused for all 384 heights.
                    double[] n = get2DNoises(worldX, worldZ);
                    for (int y = minHeight; y < maxHeight; y++) {
                        BlockState state = getBlockStateAt(worldX, y, worldZ, n);
                        chunk.m_6978_(new BlockPos(x, y, z), state, false);
                        // Every placed state is passed to all four heightmaps in ascending y, so
                        // each map ends up reflecting the highest state it accepts.
                        oceanFloor.m_64249_(x, y, z, state);
                        surface.m_64249_(x, y, z, state);
                        motionBlocking.m_64249_(x, y, z, state);
                        motionBlockingNoLeaves.m_64249_(x, y, z, state);
                    }
                }
            }

            // --- GENERAZIONE VINE BRIDGES (SOLO DAGLI ANCORAGGI) ---
            VineBridgeAnomaly vineBridge = new VineBridgeAnomaly();
            // Anchors come from VineBridgeAnomaly.isAnchorPoint with world coordinates, so chunks
            // on both sides of a border evaluate the same anchor positions.
            int worldMinY = chunk.m_141937_();
            int worldMaxY = chunk.m_151558_();

            // Lato Est (x = 15)
            for (int z = 0; z < 16; z++) {
                for (int y = worldMinY; y < worldMaxY; y++) {
                    BlockPos pos = new BlockPos(15, y, z);

                    // Solo se è un anchor point definito nell'anomalia
                    if (!chunk.m_8055_(pos).m_60804_(chunk, pos)) continue;
                    if (vineBridge.isAnchorPoint(chunkPos.m_45604_() + 15, chunkPos.m_45605_() + z, y)) {

                        if (chunk.m_8055_(pos).m_60795_() || chunk.m_8055_(pos).m_60713_(Blocks.f_49990_)) {
                            chunk.m_6978_(pos, Blocks.f_50191_.m_49966_(), false);
                        }
                    }
                }
            }

            // Lato Ovest (x = 0)
            for (int z = 0; z < 16; z++) {
                for (int y = worldMinY; y < worldMaxY; y++) {
                    BlockPos pos = new BlockPos(0, y, z);
                    if (!chunk.m_8055_(pos).m_60804_(chunk, pos)) continue;
                    if (vineBridge.isAnchorPoint(chunkPos.m_45604_(), chunkPos.m_45605_() + z, y)) {
                        if (chunk.m_8055_(pos).m_60795_() || chunk.m_8055_(pos).m_60713_(Blocks.f_49990_)) {
                            chunk.m_6978_(pos, Blocks.f_50191_.m_49966_(), false);
                        }
                    }
                }
            }

            // Lato Nord (z = 0)
            for (int x = 0; x < 16; x++) {
                for (int y = worldMinY; y < worldMaxY; y++) {
                    BlockPos posNorth = new BlockPos(x, y, 0);
                    if (!chunk.m_8055_(posNorth).m_60804_(chunk, posNorth)) continue;
                    if (vineBridge.isAnchorPoint(chunkPos.m_45604_() + x, chunkPos.m_45605_(), y)) {
                        if (chunk.m_8055_(posNorth).m_60795_() || chunk.m_8055_(posNorth).m_60713_(Blocks.f_49990_)) {
                            chunk.m_6978_(posNorth, Blocks.f_50191_.m_49966_(), false);
                        }
                    }
                }
            }

            // --- GENERAZIONE PONTI DI VINE (SUPERFICIE) ---
            PandoraSurfaceDecorator.generateVineBridges(chunk);

            // The same ChunkAccess instance that came in is completed and returned.
            return chunk;
        }, executor);
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        // Scans from the top down, using the same function as the fill. It returns the y just
        // above the first y that fails m_60795_ and is not Blocks.f_49990_, or the minimum if none
        // qualifies, for every Heightmap.Types value.
        int minHeight = level.m_141937_();
        int maxHeight = level.m_151558_();
        double[] n = get2DNoises(x, z);
        for (int y = maxHeight - 1; y >= minHeight; y--) {
            BlockState state = getBlockStateAt(x, y, z, n);
            if (!state.m_60795_() && !state.m_60713_(Blocks.f_49990_)) return y + 1;
        }
        return minHeight;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor height, RandomState random) {
        int minHeight = height.m_141937_();
        int maxHeight = height.m_151558_();
        // The array is indexed by y - minHeight, which matches the base height passed to
        // NoiseColumn.
        BlockState[] states = new BlockState[maxHeight - minHeight];
        double[] n = get2DNoises(x, z);
        for (int y = minHeight; y < maxHeight; y++) {
            // The column reflects only the raw density result. Changes made later by the surface
            // passes are not included.
            states[y - minHeight] = getBlockStateAt(x, y, z, n);
        }
        return new NoiseColumn(minHeight, states);
    }

    /**
     * The body is empty, so nothing is added to the list.
     */
    @Override
    public void m_213600_(List<String> list, RandomState randomState, BlockPos pos) {}
}
