package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tallenex.Pandora.block.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

class J07GrapesTest extends AwayTest {
    // Through the long waits the player stands on stone (no vine heart appears there), out of the plants' random-tick range.
    @BeforeEach
    void park() {
        place(new BlockPos(7000, 100, 300), STONE);
        standAt(7000.5, 101, 300.5);
        overworld().setDayTime(1000); // saplings grow in daylight
    }

    private static boolean meal(BlockPos pos) { return BoneMealItem.applyBonemeal(new ItemStack(Items.BONE_MEAL), overworld(), pos, player); }

    private static int age(BlockPos pos) { return at(pos).m_61143_(GrapeLeavesBlock.AGE); }
    private static int stage(BlockPos pos) { return at(pos).m_61143_(WoodenTrellisBlock.STAGE); }

    @Test
    void J07_sapling_grows_a_bush_whose_leaves_ripen_and_give_bunches_and_a_log_regrows_a_lost_leaf() {
        ServerLevel level = overworld();
        BlockPos log = new BlockPos(7000, 101, 0);
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) place(new BlockPos(7000 + dx, 100, dz), GRASS);
        place(log, st(BlockInit.GRAPE_SAPLING_BLOCK));
        for (int i = 0; i < 500 && !is(log, BlockInit.GRAPE_LOG.get()); i++) randomTick(log);
        assertTrue(is(log, BlockInit.GRAPE_LOG.get()));
        for (Direction d : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST, Direction.UP}) {
            BlockPos leaf = log.m_121945_(d);
            assertTrue(is(leaf, BlockInit.GRAPE_LEAVES.get()), "leaf on " + d);
            assertEquals(0, age(leaf));
            assertTrue(level.m_183326_().m_183582_(leaf, BlockInit.GRAPE_LEAVES.get()), "growth tick queued " + d);
        }

        // Bone meal: one stage per use; a ripe leaf takes none. Picking it gives a bunch and sets it back to 2.
        BlockPos leaf = log.m_122012_();
        ItemStack meal = new ItemStack(Items.BONE_MEAL, 8);
        for (int i = 1; i <= 3; i++) {
            assertTrue(BoneMealItem.applyBonemeal(meal, level, leaf, player));
            assertEquals(i, age(leaf));
        }
        assertFalse(BoneMealItem.applyBonemeal(meal, level, leaf, player));
        assertEquals(5, meal.getCount());
        assertEquals(InteractionResult.CONSUME, use(leaf, ItemStack.EMPTY));
        assertEquals(1, dropped(leaf, ItemInit.GRAPE_BUNCH.get()));
        assertEquals(2, age(leaf));
        assertEquals(InteractionResult.PASS, use(leaf, ItemStack.EMPTY));
        assertEquals(0, dropped(leaf, ItemInit.GRAPE_BUNCH.get()));

        // A lost leaf comes back on the log's 12000-tick timer; queued growth ticks ripen the leaves.
        BlockPos east = log.m_122029_();
        level.m_7731_(east, AIR, 3);
        assertTrue(level.m_183326_().m_183582_(log, BlockInit.GRAPE_LOG.get()));
        tick(11990);
        assertTrue(at(east).m_60795_());
        tick(20);
        assertTrue(is(east, BlockInit.GRAPE_LEAVES.get()));
        tick(12000);
        assertEquals(1, age(log.m_122024_()));
        // The harvested leaf's tick still pending from its first stage does not cut the ripening short.
        assertEquals(2, age(leaf));
        tick(48000);
        assertEquals(3, age(leaf));

        // Without the log every leaf breaks at once with its drops, the ripe one with its bunch; the unripe ones,
        // whose queued growth ticks would keep a later break tick out, go as well.
        level.m_7731_(log, AIR, 3);
        for (Direction d : Direction.values()) assertTrue(at(log.m_121945_(d)).m_60795_() || d == Direction.DOWN, "leaf on " + d);
        assertEquals(1, dropped(leaf, ItemInit.GRAPE_BUNCH.get()));
        assertEquals(5, dropped(leaf, ItemInit.GRAPE_LEAVES_ITEM.get()), "the loot table's drop of each leaf, with the bunch");
    }

    @Test
    void J07_trellis_is_planted_grows_by_stages_and_harvests_eight_bunches() {
        BlockPos pos = new BlockPos(7010, 101, 0);
        place(pos.m_7495_(), GRASS);
        place(pos, st(BlockInit.WOODEN_TRELLIS));
        assertFalse(meal(pos));
        assertEquals(InteractionResult.PASS, use(pos, ItemStack.EMPTY));
        ItemStack saplings = new ItemStack(ItemInit.GRAPE_SAPLING.get(), 2);
        assertEquals(InteractionResult.CONSUME, use(pos, saplings));
        assertEquals(1, saplings.getCount());
        assertEquals(1, stage(pos));
        assertEquals(InteractionResult.PASS, use(pos, saplings));

        tick(24000);
        assertEquals(2, stage(pos));
        for (int i = 0; i < 500 && stage(pos) == 2; i++) randomTick(pos);
        assertEquals(3, stage(pos));
        assertTrue(meal(pos));
        assertEquals(4, stage(pos));
        assertFalse(at(pos).isRandomlyTicking());
        assertFalse(meal(pos));

        assertEquals(InteractionResult.CONSUME, use(pos, ItemStack.EMPTY));
        assertEquals(8, dropped(pos, ItemInit.GRAPE_BUNCH.get()));
        assertEquals(3, stage(pos));
        // The tick still pending from stage 2 does not cut the three-day wait short.
        tick(71990);
        assertEquals(3, stage(pos));
        tick(11);
        assertEquals(4, stage(pos));
    }
}
