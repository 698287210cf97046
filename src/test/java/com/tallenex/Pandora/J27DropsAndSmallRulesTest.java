/*
 * Checks mob drops, bark taken from spruce with an axe, the one-time lexicon gift and melon seeds
 * sown under moss. Most actions go straight through the Forge event bus: right-click, login and
 * clone events are posted by hand, with no input path involved. Results are read from inventories,
 * nearby item entities and block states. The player's held item, spawned mobs, dropped items and
 * placed blocks are put back or removed afterwards so later tests start from the same world.
 */
package com.tallenex.Pandora;

import static com.tallenex.Pandora.J18TitanoboaTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tallenex.Pandora.registry.ModEntities;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.*;
import org.junit.jupiter.api.Test;

class J27DropsAndSmallRulesTest extends GameTest {
    /**
     * Each test file works in its own x area, as the others do at 26000 and 25000, so builds never
     * overlap.
     */
    private static final int X = 27000;

    /** A plain animal: the stand-in has no vanilla animals, so it borrows the enderman's type and attributes. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static class Critter extends Animal {
        // The raw cast lets an Animal subclass take an entity type declared for another class.
        Critter(Level level) { super((EntityType) EntityType.f_20566_, level); }
        @Override public AgeableMob m_142606_(ServerLevel level, AgeableMob other) { return null; }
    }

    /**
     * Sums stack sizes over every slot, so split stacks count together; 0 when the item is absent.
     */
    private static int count(ServerPlayer p, Item item) {
        int n = 0;
        for (int i = 0; i < p.m_150109_().getContainerSize(); i++) if (p.m_150109_().m_8020_(i).m_150930_(item)) n += p.m_150109_().m_8020_(i).m_41613_();
        return n;
    }

    /**
     * The hit lands on the block's centre on the given face; the result is the bus's post result,
     * true when a handler cancelled the event.
     */
    private static boolean rightClick(ServerPlayer p, BlockPos pos, Direction face) {
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, MAIN_HAND, pos, new BlockHitResult(Vec3.m_82512_(pos), face, pos, false)));
    }

    @Test
    void J27_animals_hawks_and_titanoboas_drop_materials_and_an_axe_takes_bark_from_spruce() {
        // A stone row at y 100 so each mob stands at y 101.
        fill(X - 10, 100, -3, X + 10, 100, 3, STONE);
        Entity[] mobs = {new Critter(w()), ModEntities.HAWK.get().m_20615_(w()), ModEntities.TITANOBOA.get().m_20615_(w())};
        Item[] drops = {ItemInit.FAT.get(), ItemInit.LARGE_FEATHER.get(), ItemInit.SNAKE_SKIN.get()};
        for (int i = 0; i < 3; i++) {
            // Mobs stand 6 blocks apart, at x 26994.5, 27000.5 and 27006.5, so each drop box
            // covers only its own mob's items.
            mobs[i].m_7678_(X - 5.5 + 6 * i, 101, 0.5, 0, 0);
            w().m_7967_(mobs[i]);
            BlockPos at = mobs[i].m_20183_();
            mobs[i].m_6469_(w().m_269111_().m_269264_(), 1000.0f);
            Item drop = drops[i];
            int n = w().m_45976_(ItemEntity.class, new AABB(at).m_82400_(2)).stream()
                    .filter(e -> e.getItem().m_150930_(drop)).mapToInt(e -> e.getItem().m_41613_()).sum();
            // The animal's fat may number 1 or 2; feathers and skin 1 to 3.
            assertTrue(n >= 1 && n <= (i == 0 ? 2 : 3), drop + " x" + n);
            mobs[i].m_146870_();
        }
        // Saved so the finally block can hand it back.
        ItemStack held = player.m_21120_(MAIN_HAND);
        BlockPos log = new BlockPos(X, 101, 10);
        int bark = count(player, ItemInit.SPRUCE_BARK.get());
        try {
            place(log, Blocks.f_50000_.m_49966_());
            player.m_21008_(MAIN_HAND, new ItemStack(Items.f_42386_));
            rightClick(player, log, Direction.NORTH);
            // Two clicks giving two bark while the log is still spruce shows the bark comes
            // without changing the log.
            rightClick(player, log, Direction.NORTH);
            assertEquals(bark + 2, count(player, ItemInit.SPRUCE_BARK.get()));
            assertTrue(w().m_8055_(log).m_60713_(Blocks.f_50000_));
        } finally {
            // Runs even when an assertion fails, so no bark, axe or log leaks into later tests.
            J20ActiveElytraTest.clear(ItemInit.SPRUCE_BARK.get());
            player.m_21008_(MAIN_HAND, held);
            place(log, Blocks.f_50016_.m_49966_());
        }
    }

    @Test
    void J27_a_new_player_gets_one_lexicon_and_melon_seeds_plant_under_moss_only_in_pandora() {
        ServerPlayer newcomer = new ServerPlayer(server, w(), "Newcomer");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(newcomer));
        // The second login must not add a second lexicon.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(newcomer));
        assertEquals(1, count(newcomer, ItemInit.LEXICON.get()));
        // Respawned after death, the player is a new one that keeps none of the old data outside PlayerPersisted, as in
        // the game; logging in again gives no second lexicon.
        ServerPlayer respawned = new ServerPlayer(server, w(), "Newcomer");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, newcomer, true));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(respawned));
        // None expected, so the mark that the lexicon was given must reach the respawned player
        // through the clone event.
        assertEquals(0, count(respawned, ItemInit.LEXICON.get()));

        // Under moss in Pandora a seed drops into a gap below y 150 and a stem is planted from 150 up.
        ServerLevel pandora = pandora();
        ServerPlayer sower = new ServerPlayer(server, pandora, "Sower");
        // Three seeds; each sowing, dropped or planted, uses one.
        sower.m_21008_(MAIN_HAND, new ItemStack(Items.f_42578_, 3));
        BlockPos low = new BlockPos(X, 120, 40), high = new BlockPos(X, 170, 40);
        // Both moss blocks get air beneath them for the seed to go into.
        for (BlockPos moss : new BlockPos[] {low, high}) {
            pandora.m_7731_(moss, Blocks.f_152544_.m_49966_(), 3);
            pandora.m_7731_(moss.m_7495_(), Blocks.f_50016_.m_49966_(), 3);
        }
        // Low moss: not cancelled, and the seed leaves the hand as an item in the gap, 3 to 2.
        assertFalse(rightClick(sower, low, Direction.DOWN));
        assertEquals(2, sower.m_21120_(MAIN_HAND).m_41613_());
        assertTrue(pandora.m_45976_(ItemEntity.class, new AABB(low.m_7495_())).stream().anyMatch(e -> e.getItem().m_150930_(Items.f_42578_)));
        // High moss: cancelled, a stem is planted, 2 to 1.
        assertTrue(rightClick(sower, high, Direction.DOWN));
        assertTrue(pandora.m_8055_(high.m_7495_()).m_60713_(BlockInit.PANDORA_MELON_STEM.get()));
        assertEquals(1, sower.m_21120_(MAIN_HAND).m_41613_());
        // Clears the dropped seed so it does not linger in the level.
        pandora.m_45976_(ItemEntity.class, new AABB(low).m_82400_(3)).forEach(ItemEntity::m_146870_);
    }
}
