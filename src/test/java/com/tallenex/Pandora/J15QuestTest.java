/*
 * Tests faction quests driven through the client-to-server action packet: taking, advancing and
 * handing in hunt, supply, visit and height-scan quests from geologist NPCs. The quest state sits
 * in the player's persistent data under the manager's root tag. The tests read its Type, Required,
 * Progress and target fields directly and check rewards by counting credit items. Each start
 * clears the quest, the inventory and the known words, so the tests do not share state.
 */
package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.*;

import com.tallenex.Pandora.entity.NpcRole;
import com.tallenex.Pandora.entity.PandoraFactionNpcEntity;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.network.NpcActionC2SPacket;
import com.tallenex.Pandora.network.PandoraNetwork;
import com.tallenex.Pandora.quest.FactionQuestManager;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class J15QuestTest extends GameTest {
    /**
     * Reads the quest sub-tag under the root key; hasQuest below tells whether that key exists at
     * all.
     */
    static CompoundTag quest() { return player.getPersistentData().m_128469_(FactionQuestManager.NBT_QUEST_ROOT); }
    static boolean hasQuest() { return player.getPersistentData().m_128441_(FactionQuestManager.NBT_QUEST_ROOT); }

    static int count(Item item) {
        // Sums the stack sizes of the item across the main inventory list.
        return player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    static void action(PandoraFactionNpcEntity npc, int action) {
        // Sent as the client would send it; the assertions that follow expect the action to have
        // taken effect by the time the send returns.
        PandoraNetwork.CHANNEL.sendToServer(new NpcActionC2SPacket(npc.m_19879_(), action));
    }

    /** A geologist of the role, no quest, an empty inventory and the first words of the faction known. */
    static PandoraFactionNpcEntity start(int x0, NpcRole role, int words) {
        player.getPersistentData().remove(FactionQuestManager.NBT_QUEST_ROOT);
        PandoraFactionNpcEntity npc = J14DialogTradeTest.meet(x0, FactionType.GEOLOGISTS, role);
        J14DialogTradeTest.know(FactionType.GEOLOGISTS, words);
        // Empties inventory slots 0 to 35, so reward counts start from zero.
        for (int i = 0; i < 36; i++) player.m_150109_().m_6836_(i, ItemStack.f_41583_);
        return npc;
    }

    static LivingEntity spawn(EntityType<?> type, double z) {
        LivingEntity mob = (LivingEntity) type.m_20615_(overworld());
        // Mobs appear one block east of the NPC at x 15002.5; z chooses which side.
        mob.m_6034_(15003.5, 101, z);
        overworld().m_7967_(mob);
        return mob;
    }

    @Test
    void J15_a_hunt_is_given_progresses_with_the_players_kills_and_is_handed_in() {
        // 3 of 9 words is 33%.
        PandoraFactionNpcEntity guard = start(15000, NpcRole.GUARD, 3); // 3 of 9 words: 33%
        action(guard, NpcActionC2SPacket.ACTION_ACCEPT_QUEST);
        CompoundTag q = quest();
        assertEquals("HUNT", q.m_128461_("Type"));
        assertEquals("geologists", q.m_128461_("Faction"));
        // The marker is 1 for a quest, 2 for an errand (see the supply test) and 0 for none.
        assertEquals(1, guard.getQuestMarkerType());
        int required = q.m_128451_("Required");
        assertTrue(required >= 2 && required <= 4);
        EntityType<?> prey = BuiltInRegistries.ENTITY_TYPE.m_7745_(new ResourceLocation(q.m_128461_("TargetId")));

        // Killed by a damage source that is not the player, so progress stays at 0.
        spawn(prey, 3.5).m_6469_(overworld().m_269111_().m_269264_(), 1000F); // not the player's kill
        assertEquals(0, quest().m_128451_("Progress"));
        for (int i = 0; i < required; i++) {
            LivingEntity mob = spawn(prey, -3.5);
            // Handing in before enough kills leaves the quest in place.
            action(guard, NpcActionC2SPacket.ACTION_COMPLETE_TASK); // too early: nothing happens
            assertTrue(hasQuest());
            mob.m_6469_(player.m_269291_().m_269075_(player), 1000F);
        }
        assertEquals(required, quest().m_128451_("Progress"));

        action(guard, NpcActionC2SPacket.ACTION_COMPLETE_TASK);
        assertFalse(hasQuest());
        // For example, 3 kills give 10 + 9 = 19 credits.
        assertEquals(10 + required * 3, count(ItemInit.ORE_CREDIT.get()));
        // A reward word, synced to the client.
        assertEquals(4, J10LexiconScanTest.cap(mc.f_91074_).getLearnedWords(FactionType.GEOLOGISTS).size());
        assertEquals(0, guard.getQuestMarkerType());
    }

    @Test
    void J15_supply_errand_visit_and_height_scan_quests() {
        PandoraFactionNpcEntity worker = start(15020, NpcRole.WORKER, 3);
        action(worker, NpcActionC2SPacket.ACTION_ACCEPT_ERRAND); // errands need 50%
        // 3 of 9 is 33%, under the 50% errands need, so no quest is given.
        assertFalse(hasQuest());
        J14DialogTradeTest.know(FactionType.GEOLOGISTS, 5); // 56%
        action(worker, NpcActionC2SPacket.ACTION_ACCEPT_ERRAND);
        assertEquals("SUPPLY", quest().m_128461_("Type"));
        assertEquals(2, worker.getQuestMarkerType());
        Item goods = BuiltInRegistries.ITEM.m_7745_(new ResourceLocation(quest().m_128461_("TargetId")));
        int required = quest().m_128451_("Required");
        player.m_150109_().m_6836_(5, new ItemStack(goods, required - 1));
        action(worker, NpcActionC2SPacket.ACTION_COMPLETE_TASK); // too few: progress noted, errand kept
        assertEquals(required - 1, quest().m_128451_("Progress"));
        // This adds 5 more, making required + 4; the hand-in takes exactly the required number and
        // leaves 4.
        player.m_150109_().m_6836_(6, new ItemStack(goods, 5));
        action(worker, NpcActionC2SPacket.ACTION_COMPLETE_TASK);
        assertFalse(hasQuest());
        assertEquals(4, count(goods));
        // Integer division: 8 required gives 10 credits, and 6 required gives 8 + 1 = 9.
        assertEquals(8 + required / 4, count(ItemInit.ORE_CREDIT.get()));

        // An archivist gives a visit or a height scan; each completes where the player goes.
        PandoraFactionNpcEntity archivist = start(15040, NpcRole.ARCHIVIST, 3);
        Set<String> done = new HashSet<>();
        // Takes and hands in up to 20 quests until both types have appeared.
        for (int i = 0; i < 20 && done.size() < 2; i++) {
            action(archivist, NpcActionC2SPacket.ACTION_ACCEPT_QUEST);
            CompoundTag q = quest();
            boolean visit = q.m_128461_("Type").equals("VISIT_COORDS");
            BlockPos target = visit ? new BlockPos(q.m_128451_("TargetX"), q.m_128451_("TargetY"), q.m_128451_("TargetZ"))
                    : new BlockPos(15040, q.m_128451_("TargetY"), 10);
            place(target.m_7495_(), Blocks.f_50069_.m_49966_());
            place(target, Blocks.f_50016_.m_49966_());
            // A floor under the target and two air blocks, so the player can stand there.
            place(target.m_7494_(), Blocks.f_50016_.m_49966_());
            player.m_8999_(overworld(), target.m_123341_() + 0.5, target.m_123342_(), target.m_123343_() + 0.5, 0F, 0F);
            // 20 ticks give the quest check time to notice the player's position.
            tick(20);
            assertEquals(1, quest().m_128451_("Progress"));
            assertEquals(visit ? "Место найдено!" : "Письмена изучены!", J14DialogTradeTest.lastMessage(0));
            // Back to 2 blocks west of the archivist to hand the quest in.
            player.m_8999_(overworld(), archivist.m_20185_() - 2, archivist.m_20186_(), archivist.m_20189_(), 0F, 0F);
            int credits = count(ItemInit.ORE_CREDIT.get());
            action(archivist, NpcActionC2SPacket.ACTION_COMPLETE_TASK);
            assertFalse(hasQuest());
            // A visit pays 14 credits and a height scan 12.
            assertEquals(visit ? 14 : 12, count(ItemInit.ORE_CREDIT.get()) - credits);
            done.add(q.m_128461_("Type"));
        }
        assertEquals(Set.of("VISIT_COORDS", "ELEVATION_SCAN"), done);
    }
}
