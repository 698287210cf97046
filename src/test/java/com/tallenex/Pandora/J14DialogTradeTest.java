/*
 * Tests that a faction NPC's speech, dialog and trades are gated by the share of the faction's
 * words the player knows. It also holds the helpers the other tests use: meet builds a small arena
 * with an NPC, know sets the known words on the server and client players, and lastMessage reads
 * chat counted from the end. Knowledge is set directly, not learned, so each step can jump to an
 * exact word count.
 */
package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.*;

import com.tallenex.Pandora.client.screen.NpcInteractionScreen;
import com.tallenex.Pandora.entity.NpcRole;
import com.tallenex.Pandora.entity.PandoraFactionNpcEntity;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.language.ILanguageCapability;
import com.tallenex.Pandora.language.PandoraWordRegistry;
import com.tallenex.Pandora.registry.ModEntities;
import com.tallenex.Pandora.wanted.FactionWantedManager;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class J14DialogTradeTest extends GameTest {
    /** The player at x0 on a floor, an NPC of the faction and role two blocks east. */
    static PandoraFactionNpcEntity meet(int x0, FactionType faction, NpcRole role) {
        // Clears a 7 × 5 area from x0-2 to x0+4, with a floor at y 100 and air from 101 to 103.
        for (int x = x0 - 2; x <= x0 + 4; x++)
            for (int z = -2; z <= 2; z++)
                for (int y = 100; y <= 103; y++) place(new BlockPos(x, y, z), (y == 100 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_());
        // Closes any menu and screen left by an earlier test, so the screen checks see only what
        // this interaction opens.
        player.m_6915_();
        mc.m_91152_(null);
        player.m_8999_(overworld(), x0 + 0.5, 101, 0.5, -90F, 0F);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // Clears any wanted status this faction holds against the player, so an earlier test's
        // standing does not carry over.
        FactionWantedManager.clearWanted(player, faction);
        PandoraFactionNpcEntity npc = ModEntities.FACTION_NPC.get().m_20615_(overworld());
        npc.setFaction(faction);
        npc.setRole(role);
        // Two blocks east of the player, turned to face them (yaw 90 against the player's -90).
        npc.m_7678_(x0 + 2.5, 101, 0.5, 90F, 0F);
        overworld().m_7967_(npc);
        return npc;
    }

    /** The first n words of the faction, known on the server and (as a sync leaves it) on the client. */
    static void know(FactionType faction, int n) {
        for (ILanguageCapability cap : List.of(J10LexiconScanTest.cap(player), J10LexiconScanTest.cap(mc.f_91074_))) {
            // The empty tag wipes knowledge of every faction, not only this one. Then the first n
            // words in registry order are learned; an n above the word count, such as 100, learns
            // them all.
            cap.deserializeNBT(new CompoundTag());
            PandoraWordRegistry.getWordsForFaction(faction).stream().limit(n).forEach(w -> cap.learnWord(faction, w.key()));
        }
    }

    static String lastMessage(int back) {
        // back 0 is the latest message and back 1 the one before.
        return player.receivedMessages.get(player.receivedMessages.size() - 1 - back).getString();
    }

    @Test
    void J14_knowledge_gates_the_talk_and_the_dialog_opens_trade_of_faction_goods() {
        PandoraFactionNpcEntity npc = meet(14000, FactionType.ENGINEERS, NpcRole.PEASANT);

        // 2 of 14 words (14%): only the suspicious line, half masked, and no dialog.
        know(FactionType.ENGINEERS, 2);
        npc.interact(player, InteractionHand.MAIN_HAND);
        assertEquals("<Красные Инженеры — Крестьянин> §fТы чужак... Наша §6[стена]§f§f и §6[закон]§f§f не пускают немых. Иди в §c[???]§f§f, пока не поймешь наш §c[???]§f§f и §c[???]§f§f.",
                lastMessage(1));
        assertEquals("Красные Инженеры не понимают вас: знание языка 14%, нужно 30%.", lastMessage(0));
        assertNull(mc.f_91080_);

        // 5 words (36%): the role line and the dialog; quests open, trade and errands not yet.
        know(FactionType.ENGINEERS, 5);
        npc.interact(player, InteractionHand.MAIN_HAND);
        assertTrue(lastMessage(0).startsWith("<Красные Инженеры — Крестьянин> §fДобро пожаловать"), lastMessage(0));
        NpcInteractionScreen screen = assertInstanceOf(NpcInteractionScreen.class, mc.f_91080_);
        assertTrue(mc.render().texts().contains("Знание языка: 36%"));
        assertFalse(J11DictionaryTest.button(screen, "Торговля [50%]").isActive());
        assertTrue(J11DictionaryTest.button(screen, "Задание [✓]").isActive());
        assertFalse(J11DictionaryTest.button(screen, "Поручение [50%]").isActive());

        // 7 words (50%, tier 3): the trade button opens the NPC's window, 4 + 3 offers paid in cogs.
        know(FactionType.ENGINEERS, 7);
        npc.interact(player, InteractionHand.MAIN_HAND);
        screen = assertInstanceOf(NpcInteractionScreen.class, mc.f_91080_);
        assertTrue(J11DictionaryTest.click(screen, "Торговля [✓]"));
        MerchantMenu trade = assertInstanceOf(MerchantMenu.class, player.containerMenu);
        List<MerchantOffer> offers = trade.m_40075_();
        assertEquals(7, offers.size());
        Set<Item> peasantGoods = Set.of(Items.f_42447_, BlockInit.GIANT_MELON.get().asItem(), Items.f_42515_, Items.f_42451_,
                Items.f_42350_, Items.f_42351_, Items.f_42105_, Items.f_151052_);
        for (MerchantOffer o : offers) {
            boolean sells = o.m_45352_().m_150930_(ItemInit.COG_TOKEN.get());
            // Every offer has cogs on one side: a cog cost means the NPC sells, otherwise its
            // result must be cogs.
            assertTrue(sells || o.m_45368_().m_150930_(ItemInit.COG_TOKEN.get()), o.toString());
            // The other side is whichever is not cogs, and it must be one of the peasant goods.
            assertTrue(peasantGoods.contains((sells ? o.m_45368_() : o.m_45352_()).m_41720_()), o.toString());
        }
        player.m_6915_();
    }

    @Test
    void J14_every_offer_gives_goods_and_a_jumpers_worker_sells_its_mushroom_fruit() {
        PandoraFactionNpcEntity npc = meet(14010, FactionType.JUMPERS, NpcRole.WORKER);
        know(FactionType.JUMPERS, 100);
        npc.interact(player, InteractionHand.MAIN_HAND);
        assertTrue(J11DictionaryTest.click(assertInstanceOf(NpcInteractionScreen.class, mc.f_91080_), "Торговля [✓]"));
        List<MerchantOffer> offers = assertInstanceOf(MerchantMenu.class, player.containerMenu).m_40075_();
        assertEquals(6, offers.size());
        // No offer has an empty result.
        for (MerchantOffer o : offers) assertFalse(o.m_45368_().m_41619_(), o.toString());
        // At least one offer gives a stack of 4 fruit.
        assertTrue(offers.stream().anyMatch(o -> o.m_45368_().m_150930_(ItemInit.BOUNCY_MUSHROOM_FRUIT.get()) && o.m_45368_().m_41613_() == 4));
        player.m_6915_();
    }
}
