package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tallenex.Pandora.entity.PandoraFactionNpcEntity;
import com.tallenex.Pandora.entity.TitanoboaBossEntity;
import com.tallenex.Pandora.entity.TitanoboaEntity;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.registry.ModFeatures;
import com.tallenex.Pandora.block.PandoraMelonStemBlock;
import com.tallenex.Pandora.block.ScriptBlock;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** World features in area x 25000: the overworld for most, pandora:pandora for the hawk nest (it needs a jungle biome). */
class J25WorldFeaturesTest extends GameTest {
    private static final int X = 25000;

    private record Case(RegistryObject<Feature<NoneFeatureConfiguration>> feature, ServerLevel level, BlockPos origin,
                        Consumer<BlockPos> setup, Predicate<BlockPos> built) {}

    private static void set(ServerLevel level, BlockPos pos, Block block) { level.setBlock(pos, block.m_49966_(), 2); }

    private static BlockPos y(BlockPos p, int y) { return new BlockPos(p.getX(), y, p.getZ()); }

    private static Block at(ServerLevel level, BlockPos pos) { return level.getBlockState(pos).getBlock(); }

    private static int count(ServerLevel level, BlockPos from, BlockPos to, Block... blocks) {
        int n = 0;
        for (BlockPos p : BlockPos.betweenClosed(from, to)) for (Block b : blocks) if (level.getBlockState(p).m_60713_(b)) n++;
        return n;
    }

    private static boolean place(Case c) {
        return c.feature.get().m_142674_(new FeaturePlaceContext<>(Optional.empty(), c.level, c.level.getGenerator(),
                RandomSource.m_216335_(1L), c.origin, NoneFeatureConfiguration.f_67816_));
    }

    /** Removes what a build spawned, so the level's later ticks don't run it; returns how many there were. */
    private static <T extends Entity> List<T> take(Class<T> type, BlockPos around, int r) {
        List<T> found = overworld().m_45976_(type, new AABB(around).m_82400_(r));
        found.forEach(Entity::m_146870_);
        return found;
    }

    @Test
    void J25_every_registered_feature_is_listed_in_both_pandora_biomes() {
        Set<Holder<Biome>> biomes = pandora().getGenerator().m_62218_().m_207840_();
        assertEquals(2, biomes.size());
        for (Holder<Biome> biome : biomes) {
            Set<Feature<?>> listed = new HashSet<>();
            for (List<PlacedFeature> step : biome.m_203334_().m_47536_().m_47818_())
                for (PlacedFeature placed : step) listed.add(placed.feature().m_203334_().feature());
            for (RegistryObject<Feature<?>> entry : ModFeatures.FEATURES.getEntries())
                assertTrue(listed.contains(entry.get()), entry.getId() + " missing from " + biome.m_203543_().orElseThrow().location());
        }
    }

    @Test
    void J25_each_feature_places_its_build() {
        ServerLevel ow = overworld(), pa = pandora();
        int[] slot = {0};
        // Each feature gets its own slot 64 blocks apart along z; y 100+ is open sky over the overworld.
        java.util.function.IntFunction<BlockPos> o = y -> new BlockPos(X, y, 64 * slot[0]++ + 8);
        List<Case> cases = List.of(
                new Case(ModFeatures.BOTTOM_GRASS, ow, o.apply(-64), p -> set(ow, p.offset(3, 184, 3), Blocks.f_50069_),
                        p -> at(ow, p.offset(3, 184, 3)) == BlockInit.INVERTED_GRASS.get()),
                new Case(ModFeatures.BOUNCY_MUSHROOM_FEATURE, ow, o.apply(120), p -> set(ow, p.m_7495_(), Blocks.f_50069_),
                        p -> at(ow, p) == Blocks.f_50182_ && count(ow, p.offset(-5, 3, -5), p.offset(5, 14, 5), BlockInit.BOUNCY_MUSHROOM.get()) > 0),
                // The oasis grows only in the anomaly cells whose type lies in (0.5, 0.53): cell (83, -4) is one.
                new Case(ModFeatures.CAVE_OASIS_FLORA, ow, new BlockPos(X, 120, -1000), p -> set(ow, p.m_7495_(), Blocks.f_50440_),
                        p -> List.of(Blocks.f_49999_, Blocks.f_50112_, Blocks.f_50111_, Blocks.f_50034_, Blocks.f_50359_).contains(at(ow, p))),
                new Case(ModFeatures.FALSE_GRASS_FEATURE, ow, o.apply(120), p -> set(ow, p.offset(1, 0, 0), Blocks.f_50440_),
                        p -> at(ow, p) == BlockInit.FALSE_GRASS.get()),
                new Case(ModFeatures.GIANT_ROOT, ow, o.apply(120), p -> set(ow, p.m_7494_(), Blocks.f_50069_),
                        p -> at(ow, p.m_7495_()) == Blocks.f_50014_),
                // The roots start from a mud floor under water, searched from y 20 down near the chunk.
                new Case(ModFeatures.GIANT_ROOTS, ow, o.apply(-64), p -> {
                    for (BlockPos q : BlockPos.betweenClosed(p.offset(-26, 64, -26), p.offset(26, 64, 26))) {
                        set(ow, q, Blocks.f_220864_);
                        set(ow, q.m_7494_(), Blocks.f_49990_);
                    }
                }, p -> count(ow, p.offset(-26, 64, -26), p.offset(26, 65, 26), BlockInit.VINE_BLOCK.get(), Blocks.f_50012_, Blocks.f_50043_, Blocks.f_152544_) > 10),
                // An island block with a ring of others 10 to 14 blocks away: vines hang between them.
                new Case(ModFeatures.GIANT_VINES, ow, o.apply(120), p -> {
                    set(ow, p, Blocks.f_50069_);
                    for (BlockPos q : BlockPos.betweenClosed(p.offset(-14, 0, -14), p.offset(14, 0, 14)))
                        if (q.distSqr(p) >= 100 && q.distSqr(p) <= 196) set(ow, q, Blocks.f_50069_);
                }, p -> count(ow, p.offset(-14, -8, -14), p.offset(14, 0, 14), BlockInit.VINE_BLOCK.get()) > 5),
                new Case(ModFeatures.GRAPE_BUSH_PATCH, ow, o.apply(120), p -> {
                    for (BlockPos q : BlockPos.betweenClosed(p.offset(-4, -1, -4), p.offset(4, -1, 4))) set(ow, q, Blocks.f_50440_);
                }, p -> count(ow, p.offset(-3, 0, -3), p.offset(3, 0, 3), BlockInit.GRAPE_LOG.get()) > 0
                        && count(ow, p.offset(-4, 0, -4), p.offset(4, 1, 4), BlockInit.GRAPE_LEAVES.get()) > 0),
                new Case(ModFeatures.HANGING_VINES, ow, o.apply(120), p -> set(ow, p.offset(0, 0, -1), Blocks.f_50069_),
                        p -> ow.getBlockState(p).m_60713_(Blocks.f_50191_) && ow.getBlockState(p).m_61143_(VineBlock.f_57834_) && at(ow, p.m_6625_(3)) == Blocks.f_50191_),
                // A block above y 300 in the jungle: the nest tops it.
                new Case(ModFeatures.HAWK_NEST_FEATURE, pa, new BlockPos(X, 0, 8), p -> set(pa, y(p, 310), Blocks.f_50069_),
                        p -> at(pa, y(p, 311)) == BlockInit.HAWK_NEST.get()),
                new Case(ModFeatures.HIGH_EDGE_WATERFALL, ow, o.apply(160), p -> set(ow, p, Blocks.f_50069_),
                        p -> at(ow, p.offset(0, 0, -1)) == Blocks.f_49990_),
                // A moss block 5 above: the stem hangs under it, the melon under the stem.
                new Case(ModFeatures.JUNGLE_MELON_FEATURE, ow, o.apply(160), p -> set(ow, p.m_6630_(5), Blocks.f_152544_),
                        p -> ow.getBlockState(p.m_6630_(4)).m_60713_(BlockInit.PANDORA_MELON_STEM.get()) && ow.getBlockState(p.m_6630_(4)).m_61143_(PandoraMelonStemBlock.AGE) == 7
                                && at(ow, p.m_6630_(3)) == BlockInit.GIANT_MELON.get()),
                // Seed 1 draws village kind 0: the sky village, over the chunk centre at y 282..293.
                new Case(ModFeatures.PANDORA_VILLAGES, ow, o.apply(-64), p -> {}, p -> {
                    BlockPos c = new BlockPos((p.getX() & ~15) + 8, 0, (p.getZ() & ~15) + 8);
                    List<PandoraFactionNpcEntity> npcs = take(PandoraFactionNpcEntity.class, y(c, 290), 24);
                    return count(ow, y(c, 282), y(c, 293), Blocks.f_50714_) == 1 && npcs.size() == 4
                            && npcs.stream().allMatch(n -> n.getFaction() == FactionType.SKY_CITIZENS);
                }),
                // The ruin stands on a floor with room above, in the middle of the chunk (here a stone shelf at
                // y 130 besides the ground); its script block's faction is the one of its height.
                new Case(ModFeatures.SCRIPT_BLOCKS, ow, o.apply(-64), p -> {
                    for (BlockPos q : BlockPos.betweenClosed(new BlockPos((p.getX() & ~15) + 5, 130, (p.getZ() & ~15) + 5), new BlockPos((p.getX() & ~15) + 10, 130, (p.getZ() & ~15) + 10)))
                        set(ow, q, Blocks.f_50069_);
                }, p -> {
                    int cx = p.getX() & ~15, cz = p.getZ() & ~15, found = 0;
                    for (BlockPos q : BlockPos.betweenClosed(new BlockPos(cx + 5, 0, cz + 5), new BlockPos(cx + 10, 140, cz + 10)))
                        if (ow.getBlockState(q).m_60713_(BlockInit.SCRIPT_BLOCK.get())) {
                            found++;
                            assertEquals(FactionType.getByHeight(q.getY()), ow.getBlockState(q).m_61143_(ScriptBlock.FACTION));
                        }
                    return found == 1;
                }),
                // 200 blocks of spire, 4x4 then narrowing to 1x1 from 150 up, with cobblestone steps.
                new Case(ModFeatures.STONE_PARKOUR_SPIRE, ow, o.apply(100), p -> set(ow, p.m_7495_(), Blocks.f_50069_),
                        p -> at(ow, p.offset(2, 49, 2)) == Blocks.f_50069_ && at(ow, p.offset(0, 199, 0)) == Blocks.f_50069_
                                && at(ow, p.offset(1, 149, 1)) == Blocks.f_50069_ && at(ow, p.offset(1, 150, 1)) == Blocks.f_50016_ && count(ow, p.offset(-3, 0, -3), p.offset(3, 199, 3), Blocks.f_50652_) > 20),
                // The lairs are carved out of the stone at y 0, with a mud or mossy floor and their snake.
                new Case(ModFeatures.TITANOBOA_BOSS_LAIR, ow, o.apply(0), p -> {},
                        p -> at(ow, p) == Blocks.f_50016_ && at(ow, p.offset(21, 0, 0)) == Blocks.f_50016_ && at(ow, p.offset(23, 0, 0)) == Blocks.f_50069_
                                && List.of(Blocks.f_220864_, Blocks.f_50079_).contains(at(ow, p.m_6625_(7))) && take(TitanoboaBossEntity.class, p, 8).size() == 1),
                new Case(ModFeatures.TITANOBOA_LAIR, ow, o.apply(0), p -> {},
                        p -> at(ow, p) == Blocks.f_50016_ && at(ow, p.offset(10, 0, 0)) == Blocks.f_50069_
                                && List.of(Blocks.f_220864_, Blocks.f_50079_).contains(at(ow, p.m_6625_(4))) && take(TitanoboaEntity.class, p, 8).size() == 1),
                // Two root blocks 12 apart on the anchor grid, in a flooded channel: a vine bridge joins them.
                new Case(ModFeatures.VINE_BRIDGE, ow, o.apply(-64), p -> {
                    BlockPos a = new BlockPos(p.getX() & ~15, 10, p.getZ() & ~15);
                    for (BlockPos q : BlockPos.betweenClosed(a.offset(0, -5, -1), a.offset(12, 1, 1))) set(ow, q, Blocks.f_49990_);
                    set(ow, a, BlockInit.VINE_BLOCK.get());
                    set(ow, a.offset(12, 0, 0), BlockInit.VINE_BLOCK.get());
                }, p -> count(ow, new BlockPos(p.getX() & ~15, 5, (p.getZ() & ~15) - 1), new BlockPos((p.getX() & ~15) + 12, 11, (p.getZ() & ~15) + 1), BlockInit.VINE_BLOCK.get()) > 8),
                new Case(ModFeatures.VINE_HEART_FEATURE, ow, o.apply(120), p -> {
                    set(ow, p.m_7495_(), Blocks.f_50440_);
                    set(ow, p.offset(3, -1, 0), Blocks.f_49990_);
                }, p -> at(ow, p) == BlockInit.VINE_HEART.get()));
        assertEquals(ModFeatures.FEATURES.getEntries().size(), cases.size());
        for (Case c : cases) {
            c.setup.accept(c.origin);
            assertTrue(place(c), c.feature.getId() + " refused its origin");
            assertTrue(c.built.test(c.origin), c.feature.getId() + " build missing");
        }
    }

    @Test
    void J25_features_refuse_origins_outside_their_rules() {
        ServerLevel ow = overworld();
        BlockPos p = new BlockPos(X, 0, 2000);
        // Right above the ground (where a surface heightmap puts it) false grass refuses: it needs air under it.
        set(ow, y(p, 119), Blocks.f_50440_);
        set(ow, p.offset(1, 120, 0), Blocks.f_50440_);
        assertFalse(place(new Case(ModFeatures.FALSE_GRASS_FEATURE, ow, y(p, 120), q -> {}, q -> true)));
        assertEquals(Blocks.f_50016_, at(ow, y(p, 120)));
        // The waterfall and the melon keep to y 150 and up; the mushroom to y 150 and down.
        set(ow, p.offset(8, 149, 0), Blocks.f_50069_);
        assertFalse(place(new Case(ModFeatures.HIGH_EDGE_WATERFALL, ow, p.offset(8, 149, 0), q -> {}, q -> true)));
        set(ow, p.offset(16, 154, 0), Blocks.f_152544_);
        assertFalse(place(new Case(ModFeatures.JUNGLE_MELON_FEATURE, ow, p.offset(16, 149, 0), q -> {}, q -> true)));
        set(ow, p.offset(24, 150, 0), Blocks.f_50069_);
        assertFalse(place(new Case(ModFeatures.BOUNCY_MUSHROOM_FEATURE, ow, p.offset(24, 151, 0), q -> {}, q -> true)));
        // The nest wants a forest, savanna or jungle biome: the overworld's plains get none.
        set(ow, p.offset(32, 310, 0), Blocks.f_50069_);
        assertFalse(place(new Case(ModFeatures.HAWK_NEST_FEATURE, ow, p.offset(32, 0, 0), q -> {}, q -> true)));
        // The oasis flora grows in no cell but its own kind (cell (83, 6) is a tornado cell).
        set(ow, p.offset(40, 119, 0), Blocks.f_50440_);
        assertFalse(place(new Case(ModFeatures.CAVE_OASIS_FLORA, ow, p.offset(40, 120, 0), q -> {}, q -> true)));
        // None of them built anything.
        for (BlockPos q : List.of(p.offset(8, 149, -1), p.offset(16, 153, 0), p.offset(24, 151, 0), p.offset(32, 311, 0), p.offset(40, 120, 0)))
            assertEquals(Blocks.f_50016_, at(ow, q), q.toString());
    }
}
