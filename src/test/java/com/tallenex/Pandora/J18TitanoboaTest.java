/*
 * Covers the titanoboa and its boss form: growth and body parts, sleeping and waking, damage
 * passed on from parts, the boss's lunge, grab and kill of an attacker, its boss bar and loot, and
 * the two lair features. Each test builds stone in its own area near the X offset and spawns
 * entities through the static spawn helper. It discards what it made in a finally block or at the
 * end, restoring player position and day time where it changed them. fill, spawn, w, movePlayer
 * and STONE are static and package visible, and J19HawkTest imports them statically.
 */
package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.*;

import com.tallenex.Pandora.entity.*;
import com.tallenex.Pandora.registry.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class J18TitanoboaTest extends GameTest {
    private static final int X = 18000;
    static final BlockState STONE = Blocks.f_50069_.m_49966_();

    static void fill(int x0, int y0, int z0, int x1, int y1, int z1, BlockState state) {
        // Fills the box with both corners included, one block at a time; for example (X-3,103,-3)
        // to (X+3,103,3) is a 7 by 7 roof of 49 blocks.
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) place(new BlockPos(x, y, z), state);
    }

    static <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        // Creates the entity, moves it into place and adds it to the overworld; the caller is
        // responsible for discarding it.
        T e = type.m_20615_(w());
        e.m_7678_(x, y, z, 0, 0);
        w().m_7967_(e);
        return e;
    }

    static ServerLevel w() { return overworld(); }

    static void movePlayer(Vec3 to) { player.m_7678_(to.f_82479_, to.f_82480_, to.f_82481_, 0, 0); }

    @Test
    void J18_titanoboa_grows_its_parts_follow_it_sleeps_under_cover_and_a_moving_player_wakes_it() {
        long time = w().m_46468_();
        Vec3 playerPos = player.m_20182_();
        // Day time is set to 1000 so the daytime sleep rule applies; the saved time is restored in
        // the finally block.
        w().setDayTime(1000);
        fill(X - 15, 100, -15, X + 15, 100, 15, STONE);
        TitanoboaEntity boa = spawn(ModEntities.TITANOBOA.get(), X + 0.5, 101, 0.5);
        try {
            boa.setAgeTicks(500_000);
            // Starting age 500000 plus 10 ticks at 100 age ticks per tick gives the 501000 checked
            // below.
            tick(10);
            // Awake under open sky it grows 100 age ticks a tick; its box and its ten parts follow the size.
            assertFalse(boa.m_5803_());
            assertEquals(501_000, boa.getAgeTicks());
            double scale = boa.getTitanoboaScale();
            // At age 501000 the scale is 7.01/14, about 0.5007, so the width checked next is about
            // 0.601.
            assertEquals(7.01 / 14, scale, 1e-6);
            assertEquals(1.2 * scale, boa.m_20205_(), 0.01);
            for (int i = 0; i < 10; i++) {
                Entity part = boa.getParts()[i];
                assertEquals(scale, part.m_20205_(), 1e-4);
                // Part i trails the snake by (i + 1) * 1.15 * scale horizontally: about 0.58
                // blocks for part 0 and 5.76 for part 9 at this scale.
                assertEquals((i + 1) * 1.15 * scale, Math.hypot(part.m_20185_() - boa.m_20185_(), part.m_20189_() - boa.m_20189_()), 1e-3);
            }
            // A hit on a part is passed on to the snake.
            float health = boa.m_21223_();
            // Generic damage of 5 on part 4 must succeed and lower the snake's own health by
            // exactly 5.
            assertTrue(boa.getParts()[4].m_6469_(w().m_269111_().m_269264_(), 5.0f));
            assertEquals(health - 5.0f, boa.m_21223_(), 1e-4);

            // Under a roof by day, with no target, it falls asleep and stops growing.
            fill(X - 3, 103, -3, X + 3, 103, 3, STONE);
            // The 7 by 7 roof just placed at y 103 covers the snake at y 101; 25 daytime ticks
            // with no target are enough for it to fall asleep.
            tick(25);
            assertTrue(boa.m_5803_());
            int age = boa.getAgeTicks();
            // Five more ticks with the age unchanged show that growth stops during sleep.
            tick(5);
            assertEquals(age, boa.getAgeTicks());
            // A player walking within 12 blocks wakes it and becomes its target.
            movePlayer(new Vec3(X + 7.5, 101, 0.5));
            // Velocity is set because the test expects a moving player to wake the snake; the
            // player stands 7 blocks east of it.
            player.m_20334_(0.4, 0, 0);
            tick(1);
            assertFalse(boa.m_5803_());
            assertSame(player, boa.m_5448_());
        } finally {
            boa.m_146870_();
            movePlayer(playerPos);
            // Velocity is reset so the player does not keep drifting in later tests.
            player.m_20334_(0, 0, 0);
            w().setDayTime(time);
        }
    }

    // A common titanoboa stops growing at age 576000 (7.76 blocks), short of the 10 blocks a grab needs; the boss has 20.
    @Test
    void J18_boss_lunges_at_an_attacker_grabs_and_eats_it_shows_its_bar_and_leaves_a_filled_chest() {
        Vec3 playerPos = player.m_20182_();
        fill(X - 5, 100, 35, X + 20, 100, 45, STONE);
        TitanoboaBossEntity boss = spawn(ModEntities.TITANOBOA_BOSS.get(), X + 0.5, 101, 40.5);
        // The prey starts 10.1 blocks east of the boss on the same stone floor.
        EnderMan prey = spawn(EntityType.f_20566_, X + 10.6, 101, 40.5);
        try {
            assertEquals(300.0f, boss.m_21233_());
            tick(1);
            // The prey strikes the snake, which turns on it and lunges (wind-up 1, approach 2, strike 3).
            boss.m_6469_(w().m_269111_().m_269333_(prey), 75.0f);
            // The hit above names the prey as its damage source, which gives the snake the prey to
            // turn on instead of the player.
            Set<Integer> states = new HashSet<>();
            boolean grabbed = false;
            // Runs up to 400 ticks, stopping once the prey dies, and records every lunge state
            // seen and any tick on which the grab check holds.
            for (int i = 0; i < 400 && prey.m_6084_(); i++) {
                tick(1);
                states.add(boss.getLungeState());
                grabbed |= prey.m_20202_() == boss;
            }
            assertTrue(states.containsAll(List.of(1, 2, 3)) && grabbed, states.toString());
            // Held in the mouth it is crushed; the kill feeds the snake.
            assertFalse(prey.m_6084_());
            assertEquals(1, boss.getHunger());
            // A player within 25 blocks is shown the bar, at 75 of 300 health lost; away, it drops off.
            Map<UUID, BossEvent> shown = mc.gui.getBossOverlay().events;
            // 4 blocks from the boss is inside the 25-block range; 20 ticks give the bar time to
            // appear in the client's overlay.
            movePlayer(boss.m_20182_().m_82520_(0, 0, 4));
            tick(20);
            assertEquals(1, shown.size());
            // Losing 75 of 300 health leaves 225/300, so the bar's progress is 0.75.
            assertEquals(0.75f, shown.values().iterator().next().m_142717_(), 1e-4);
            movePlayer(playerPos);
            tick(20);
            assertTrue(shown.isEmpty());
            // Killed, it leaves a chest filled from its loot table, and snake skin.
            BlockPos at = boss.m_20183_();
            // The block position read above, before this kill, is where the chest is looked up.
            boss.m_6469_(w().m_269111_().m_269264_(), 1000.0f);
            ChestBlockEntity chest = (ChestBlockEntity) w().m_7702_(at);
            Set<String> items = new HashSet<>();
            // Item ids are collected as strings such as pandora:fat, so the check ignores stack
            // counts and slots.
            for (int i = 0; i < chest.getContainerSize(); i++)
                if (!chest.getItem(i).isEmpty()) items.add(BuiltInRegistries.ITEM.getKey(chest.getItem(i).m_41720_()).toString());
            assertTrue(items.containsAll(List.of("pandora:snake_skin", "pandora:fat")), items.toString());
            // Snake skin must also drop as an item within 2 blocks of that block, separate from
            // the chest.
            assertTrue(w().m_45976_(ItemEntity.class, new AABB(at).m_82400_(2)).stream().anyMatch(e -> e.getItem().m_150930_(ItemInit.SNAKE_SKIN.get())));
        } finally {
            boss.m_146870_();
            prey.m_146870_();
            movePlayer(playerPos);
        }
    }

    @Test
    void J18_each_lair_carves_its_arena_in_stone_and_spawns_its_snake() {
        // r and ry are the lair's horizontal and vertical radii, z keeps the two lairs apart, and
        // snake is the exact class expected inside.
        record Lair(Feature<NoneFeatureConfiguration> feature, int r, int ry, int z, Class<? extends TitanoboaEntity> snake) {}
        for (Lair lair : List.of(new Lair(ModFeatures.TITANOBOA_LAIR.get(), 9, 5, 200, TitanoboaEntity.class),
                new Lair(ModFeatures.TITANOBOA_BOSS_LAIR.get(), 22, 8, 300, TitanoboaBossEntity.class))) {
            BlockPos origin = new BlockPos(X, 80, lair.z());
            // Solid stone reaching one block past each radius, so both carved air and untouched
            // stone at the edge can be checked; for the small lair this is x X-10 to X+10 and y 74
            // to 86.
            fill(X - lair.r() - 1, 79 - lair.ry(), lair.z() - lair.r() - 1, X + lair.r() + 1, 81 + lair.ry(), lair.z() + lair.r() + 1, STONE);
            // The fixed seed 7 makes placement repeat the same way each run; the feature must
            // report success.
            assertTrue(lair.feature().m_142674_(new FeaturePlaceContext<>(Optional.empty(), w(), w().getGenerator(), RandomSource.m_216335_(7), origin, NoneFeatureConfiguration.f_67816_)));
            // East of the origin, r - 1 must be carved to air and r + 1 left as stone: X+8 and
            // X+10 for the small lair, X+21 and X+23 for the boss lair.
            assertTrue(w().m_8055_(origin.m_7918_(lair.r() - 1, 0, 0)).m_60795_());
            assertTrue(w().m_8055_(origin.m_7918_(lair.r() + 1, 0, 0)).m_60713_(Blocks.f_50069_));
            // The floor sits ry - 1 below the origin (y 76 in the small lair, y 73 in the boss
            // lair) and must be one of two allowed blocks.
            BlockState floor = w().m_8055_(origin.m_6625_(lair.ry() - 1));
            assertTrue(floor.m_60713_(Blocks.f_220864_) || floor.m_60713_(Blocks.f_50079_));
            // Looks for the lair's class within radius r of the origin; exactly one match is
            // expected.
            List<? extends TitanoboaEntity> snakes = w().m_45976_(lair.snake(), new AABB(origin).m_82400_(lair.r()));
            assertEquals(1, snakes.size());
            // An exact class check is needed because the boss class extends TitanoboaEntity, so a
            // boss in the small lair would also match its query.
            assertEquals(lair.snake(), snakes.get(0).getClass());
            // The snake stands one block above the floor, ry - 2 below the origin: y 77 in the
            // small lair and y 74 in the boss lair.
            assertEquals(origin.m_6625_(lair.ry() - 2), snakes.get(0).m_20183_());
            snakes.get(0).m_146870_();
        }
    }
}
