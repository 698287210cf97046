/*
 * Drives the lexicon's dictionary screen end to end: the player opens it by using the lexicon
 * item, and the test reads the texts the render records and clicks widgets found by their label.
 * It checks the faction tabs, the masking of unknown words and the document slot, where a document
 * is translated only when the player's tier is high enough, both on the screen and on the server.
 * Words are set on the server and client players before the screen opens, so the screen shows the
 * same knowledge a sync would give it.
 */
package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.*;

import com.tallenex.Pandora.client.screen.LexiconScreen;
import com.tallenex.Pandora.item.EncryptedDocumentItem;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.language.PandoraDocumentRegistry;
import com.tallenex.Pandora.menu.LexiconMenu;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class J11DictionaryTest extends GameTest {
    /**
     * Matches the whole label text exactly and takes the first match, so labels that carry a
     * suffix such as "[✓]" or "[50%]" must be passed in full; with no match the test fails at
     * once.
     */
    static AbstractWidget button(Screen screen, String label) {
        return screen.children().stream().filter(w -> w.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    /** A mouse click on the button, as the screen receives it. */
    static boolean click(Screen screen, String label) {
        AbstractWidget b = button(screen, label);
        // Clicks 2 pixels inside the widget's top-left corner with button 0, so the point lies
        // inside its bounds and goes through the screen's own dispatch. Returns whether the screen
        // handled the click.
        return screen.mouseClicked(b.x + 2, b.y + 2, 0);
    }

    static List<String> shown() {
        return mc.render().texts();
    }

    @Test
    void J11_lexicon_screen_lists_words_and_translates_a_document_when_the_tier_allows() {
        place(new BlockPos(11000, 100, 0), Blocks.f_50069_.m_49966_());
        // With no block in sight, using the lexicon opens the dictionary menu (asserted below) and
        // does not start a block scan.
        player.m_8999_(overworld(), 11000.5, 101, 0.5, 0F, -90F); // looking at the sky
        player.m_6915_();
        J14DialogTradeTest.know(FactionType.ENGINEERS, 4); // 4 of 14: 29%, tier 2
        J10LexiconScanTest.cap(mc.f_91074_).deserializeNBT(new CompoundTag()); // the client learns it from the sync
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemInit.LEXICON.get()));
        // Inventory slots 9 and 10 map to menu slots 1 and 2, which the shift-clicks below rely
        // on.
        player.m_150109_().m_6836_(9, PandoraDocumentRegistry.createSpecificDocument(ItemInit.ENCRYPTED_DOCUMENT.get(), "eng_redstone_2"));
        player.m_150109_().m_6836_(10, PandoraDocumentRegistry.createSpecificDocument(ItemInit.ENCRYPTED_DOCUMENT.get(), "eng_research_3"));

        ItemInit.LEXICON.get().m_7203_(overworld(), player, InteractionHand.MAIN_HAND);
        LexiconMenu menu = assertInstanceOf(LexiconMenu.class, player.containerMenu);
        LexiconScreen screen = assertInstanceOf(LexiconScreen.class, mc.f_91080_);
        // The engineers' page: tier and progress, and the first 8 words, the learned ones spelled out.
        List<String> texts = shown();
        assertTrue(texts.containsAll(List.of("Красные Инженеры", "Тир 2 (Гость) — 29%", "стена (тир 1)", "закон (тир 1)",
                "грязь (тир 1)", "ток (тир 1)", "Положите")), texts.toString());
        // The other 4 of the 8 listed words are unknown and shown masked: 4 spelled out plus 4
        // masked makes 8.
        assertEquals(4, texts.stream().filter("??? (тир 1)"::equals).count());
        // Another tab, another dictionary.
        assertTrue(click(screen, "Прыгуны"));
        texts = shown();
        assertTrue(texts.contains("Тир 0 (Немой) — 0%"), texts.toString());
        // know reset both players before teaching only engineers' words, so all 8 jumpers entries
        // are masked. Their tiers differ, so the match is on the prefix.
        assertEquals(8, texts.stream().filter(t -> t.startsWith("??? (тир")).count());

        // A tier-2 document, shift-clicked into the slot (menu slot 1 is inventory slot 9), is translated by the button.
        menu.m_7648_(player, 1);
        tick(1);
        // The tick lets the screen redraw, so shown() reflects the document that now sits in the
        // slot.
        assertTrue(shown().contains("Нужен тир 2"));
        assertTrue(click(screen, "Перевести"));
        ItemStack doc = menu.getDocumentStack();
        assertTrue(EncryptedDocumentItem.isTranslated(doc));
        // Translating also fixes the document's target position.
        assertNotNull(EncryptedDocumentItem.getTargetPos(doc));
        tick(1);
        assertTrue(shown().contains("Переведён"));
        assertFalse(button(screen, "Перевести").isActive());

        // A tier-3 document is refused, even by a click that reaches the server.
        menu.m_7648_(player, 0);
        // Menu slot 0 holds the translated document and is emptied first, so the tier-3 document
        // from menu slot 2 (inventory slot 10) can take its place.
        menu.m_7648_(player, 2);
        tick(1);
        // The raw text is still the translation key, so nothing was translated on insertion.
        assertEquals("doc.pandora.eng_research_3.text", EncryptedDocumentItem.getRawText(menu.getDocumentStack()));
        assertTrue(shown().contains("Нужен тир 3"));
        assertFalse(button(screen, "Перевести").isActive());
        // Button 0 is sent with this menu's container id. The document staying untranslated shows
        // the server rechecks the tier and does not rely on the disabled widget.
        mc.f_91072_.m_105208_(menu.f_38840_, 0);
        assertFalse(EncryptedDocumentItem.isTranslated(menu.getDocumentStack()));

        // Closing the dictionary gives the document back.
        mc.f_91074_.m_6915_();
        // The document lands back in the main inventory, matched by its raw text.
        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(s -> EncryptedDocumentItem.getRawText(s).equals("doc.pandora.eng_research_3.text")));
    }
}
