/*
 * Runs the faction wanted system end to end in a live game: the player hurts or kills a faction
 * resident in a flat arena. The tests then check the manager's wanted state and bribe price, the
 * sync to the client HUD, residents refusing to talk, and how guards act. enterArea saves the
 * player's position, health, persistent data and inventory stacks, then builds the arena;
 * restorePlayer puts all of these back after each test. resident spawns faction NPCs and records
 * them in spawned so teardown can discard them. lastMessage, cogs and hudShowsWanted read the
 * chat, the token count and the drawn HUD text for the assertions.
 */
package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tallenex.Pandora.client.screen.NpcInteractionScreen;
import com.tallenex.Pandora.client.screen.WantedHudOverlay;
import com.tallenex.Pandora.entity.NpcRole;
import com.tallenex.Pandora.entity.PandoraFactionNpcEntity;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.registry.ModEntities;
import com.tallenex.Pandora.wanted.FactionWantedManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class J16WantedBribeTest extends GameTest {
    /**
     * Arena x offset: every block and entity position in this class is built from it, keeping this
     * class's blocks apart from the 17000, 18000 and 19000 regions used by the other test classes.
     */
    static final int X = 16000;
    static final FactionType F = FactionType.ENGINEERS;
    private Vec3 oldPos;
    private float oldHealth;
    private CompoundTag oldData;
    /**
     * Saved copies of the player's inventory stacks, written back by index in restorePlayer; the
     * list is final and never cleared, which works because JUnit makes a new test instance for
     * each test method by default.
     */
    private final List<ItemStack> oldItems = new ArrayList<>();
    /**
     * Every NPC made by resident, discarded in restorePlayer so no guard or villager outlives its
     * test.
     */
    private final List<PandoraFactionNpcEntity> spawned = new ArrayList<>();

    @BeforeEach
    void enterArea() {
        oldPos = player.m_20182_();
        oldHealth = player.m_21223_();
        oldData = player.getPersistentData().m_6426_();
        player.getInventory().f_35974_.forEach(s -> oldItems.add(s.m_41777_()));
        // Builds a 25 by 25 stone floor at y 99 (dx and dz from -12 to 12) with three air blocks
        // above each floor block, so the player and NPCs at y 100 stand on it with headroom.
        for (int dx = -12; dx <= 12; dx++) for (int dz = -12; dz <= 12; dz++) {
            place(new BlockPos(X + dx, 99, dz), Blocks.f_50069_.m_49966_());
            for (int y = 100; y < 103; y++) place(new BlockPos(X + dx, y, dz), Blocks.f_50016_.m_49966_());
        }
        player.m_7678_(X + 0.5, 100, 0.5, 0, 0);
        tick(1);
    }

    @AfterEach
    void restorePlayer() {
        spawned.forEach(e -> e.m_146870_());
        // Wanted state is cleared through the manager for every faction, not just F, before the
        // raw tag is reset.
        for (FactionType f : FactionType.values()) FactionWantedManager.clearWanted(player, f);
        CompoundTag data = player.getPersistentData();
        // Every current key is removed and then each saved key is put back, so keys a test added
        // are dropped as well as changed ones being reset.
        new ArrayList<>(data.getAllKeys()).forEach(data::remove);
        oldData.getAllKeys().forEach(k -> data.put(k, oldData.get(k).m_6426_()));
        // Stacks are written back by index into the same list they were read from, so slot order
        // is kept.
        for (int i = 0; i < oldItems.size(); i++) player.getInventory().f_35974_.set(i, oldItems.get(i));
        player.m_21153_(oldHealth);
        player.m_7678_(oldPos.x, oldPos.y, oldPos.z, 0, 0);
        tick(1);
    }

    /** A resident placed as the village feature places one: spawn finalized, then faction and role set. */
    private PandoraFactionNpcEntity resident(double x, double z, NpcRole role) {
        ServerLevel level = overworld();
        PandoraFactionNpcEntity npc = ModEntities.FACTION_NPC.get().m_20615_(level);
        npc.m_7678_(x, 100, z, 0, 0);
        npc.m_6518_(level, level.m_6436_(npc.blockPosition()), MobSpawnType.STRUCTURE, null, null);
        npc.setFaction(F);
        npc.setRole(role);
        level.addFreshEntity(npc);
        spawned.add(npc);
        return npc;
    }

    private static String lastMessage() {
        // Returns the text of the newest chat message; with no messages received, the get call
        // throws.
        return player.receivedMessages.get(player.receivedMessages.size() - 1).getString();
    }

    private static int cogs() {
        // Sums counts over all matching stacks, so tokens split across slots are counted together;
        // in the first test 3 added minus the 2 paid gives 1.
        return player.getInventory().f_35974_.stream().filter(s -> s.is(ItemInit.COG_TOKEN.get())).mapToInt(ItemStack::getCount).sum();
    }

    private static boolean hudShowsWanted() {
        // Builds the expected HUD title from the same translation key and faction short name, then
        // looks for that text among the strings the renderer recorded.
        return mc.render().texts().contains(Component.translatable("wanted.pandora.hud_title", F.getShortTabName()).getString());
    }

    @Test
    void J16_second_hit_makes_wanted_guard_intercepts_and_bribe_clears() {
        PandoraFactionNpcEntity villager = resident(X + 2.5, 0.5, NpcRole.PEASANT);
        // First hit: the damage call must succeed, but the faction only warns; wanted state begins
        // with the second hit.
        assertTrue(villager.m_6469_(player.m_269291_().playerAttack(player), 1.0F));
        assertFalse(FactionWantedManager.isWanted(player, F), "the first hit only warns");
        assertEquals(Component.translatable("wanted.pandora.first_hit_warning", F.getTranslatedName()).getString(), lastMessage());
        tick(15);
        assertTrue(villager.m_6469_(player.m_269291_().playerAttack(player), 1.0F));
        assertTrue(FactionWantedManager.isWanted(player, F));
        // One wanted day prices the bribe at 2 tokens; in the second test a kill gives five days
        // and a price of 10 tokens.
        assertEquals(1, FactionWantedManager.getWantedDaysCeil(player, F));
        assertEquals(2, FactionWantedManager.getBribeCost(player, F));
        // One tick lets the server's change reach the client-side counter that the overlay reads.
        tick(1);
        assertTrue(WantedHudOverlay.getClientWantedTicks(F) > 0, "the client learns it");
        assertTrue(hudShowsWanted());

        // Residents refuse to talk to a wanted player.
        assertEquals(InteractionResult.CONSUME, villager.interact(player, InteractionHand.MAIN_HAND));
        assertEquals(Component.translatable("wanted.pandora.npc_refuse", F.getTranslatedName()).getString(), lastMessage());

        // A guard walks up and puts the ultimatum on the player's screen.
        PandoraFactionNpcEntity guard = resident(X - 5.5, 0.5, NpcRole.GUARD);
        // The guard spawns 6 blocks west of the player (X - 5.5 against X + 0.5); this loop waits
        // at most 300 ticks for it to open the screen, and a timeout shows up as the wrong-screen
        // failure below.
        for (int i = 0; i < 300 && !(mc.getScreen() instanceof NpcInteractionScreen); i++) tick(1);
        assertInstanceOf(NpcInteractionScreen.class, mc.getScreen());
        // The offer itself sets the refused mark, so a guard offers the bribe only once; paying
        // clears the mark again.
        assertTrue(FactionWantedManager.hasRefusedBribe(player, F), "a guard offers the bribe once");
        assertSame(player, guard.m_5448_());

        // Paying through the screen's button clears the state, takes the price and calms the guard.
        player.getInventory().add(new ItemStack(ItemInit.COG_TOKEN.get(), 3));
        ((Button) mc.getScreen().children().get(0)).onPress();
        // The press above takes the screen's first child widget as the pay button, so this test
        // depends on the screen's widget order.
        assertFalse(FactionWantedManager.isWanted(player, F));
        assertFalse(FactionWantedManager.hasRefusedBribe(player, F));
        // 3 tokens held minus the 2-token price leaves 1.
        assertEquals(1, cogs());
        assertNull(guard.m_5448_());
        tick(1);
        // The extra tick carries the cleared state to the client, where the counter reads 0 and
        // the title is no longer drawn.
        assertEquals(0, WantedHudOverlay.getClientWantedTicks(F));
        assertFalse(hudShowsWanted());
    }

    @Test
    void J16_a_kill_adds_five_days_and_an_unpaid_bribe_turns_guards_hostile() {
        PandoraFactionNpcEntity villager = resident(X + 2.5, 0.5, NpcRole.PEASANT);
        // 1000 damage kills the resident at once, which takes the kill path instead of the
        // warn-then-wanted path for hits.
        villager.m_6469_(player.m_269291_().playerAttack(player), 1000.0F);
        assertFalse(villager.m_6084_());
        // A kill sets exactly five days of wanted ticks, which prices the bribe at 10 tokens.
        assertEquals(5 * FactionWantedManager.TICKS_PER_DAY, FactionWantedManager.getWantedTicks(player, F));

        // The guard talks (bribe mode) only until the bribe has been refused.
        PandoraFactionNpcEntity guard = resident(X - 1.5, 0.5, NpcRole.GUARD);
        // Before any refusal, the guard answers with the bribe screen instead of the refusal
        // message.
        assertEquals(InteractionResult.CONSUME, guard.interact(player, InteractionHand.MAIN_HAND));
        assertInstanceOf(NpcInteractionScreen.class, mc.getScreen());
        // Paying without the 10 tokens fails: nothing is taken and the guard turns on the player.
        player.getInventory().add(new ItemStack(ItemInit.COG_TOKEN.get(), 9));
        ((Button) mc.getScreen().children().get(0)).onPress();
        // Nine tokens are one short of the 10-token price, so payment fails, all nine stay in the
        // inventory, and the bribe counts as refused.
        assertTrue(FactionWantedManager.isWanted(player, F));
        assertTrue(FactionWantedManager.hasRefusedBribe(player, F));
        assertEquals(9, cogs());
        assertSame(player, guard.m_5448_());
        // Once the bribe is refused, the guard refuses to talk just like any resident.
        guard.interact(player, InteractionHand.MAIN_HAND);
        assertEquals(Component.translatable("wanted.pandora.npc_refuse", F.getTranslatedName()).getString(), lastMessage());

        // The wanted time runs down with the player's ticks.
        int before = FactionWantedManager.getWantedTicks(player, F);
        // With the guard removed, 40 ticks take exactly 40 off the wanted time.
        guard.m_146870_();
        tick(40);
        assertEquals(before - 40, FactionWantedManager.getWantedTicks(player, F));
        // The last of it runs out on a pass between two syncs: the client still hears of it, and the HUD clears.
        while (player.f_19797_ % 100 != 0) tick(1);
        // The loop above stepped until the player's tick counter was a multiple of 100. Writing 20
        // straight into the wanted tag makes the time run out 20 ticks after that boundary and 80
        // before the next, so the expiry itself has to reach the client.
        player.getPersistentData().m_128469_("PandoraWantedData").m_128405_("Ticks_" + F.m_7912_(), 20);
        tick(100);
        assertFalse(FactionWantedManager.isWanted(player, F));
        assertEquals(0, WantedHudOverlay.getClientWantedTicks(F));
        assertFalse(hudShowsWanted());
    }
}
