/*
 * Checks how an encrypted document reads at different levels of knowledge: the chat lines sent
 * when it is used, its tooltip, the masking of unknown words and its target position. The target
 * is fixed on the first read and kept on later reads. A document carrying the "Translated" tag
 * reads in full and is named by its title. Each test stands the player at its own x, so floors and
 * targets from different tests do not overlap.
 */
package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.*;

import com.tallenex.Pandora.item.EncryptedDocumentItem;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.language.PandoraDocumentRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class J12EncryptedDocumentTest extends GameTest {
    /** Reads the document in the main hand; returns the chat lines it sent. */
    private static List<String> read(ItemStack doc) {
        player.m_21008_(InteractionHand.MAIN_HAND, doc);
        // Counting the messages first lets the method return only the lines this read sent, not
        // chat left by earlier tests.
        int before = player.receivedMessages.size();
        doc.m_41720_().m_7203_(overworld(), player, InteractionHand.MAIN_HAND);
        return player.receivedMessages.subList(before, player.receivedMessages.size()).stream().map(Component::getString).toList();
    }

    private static List<String> tooltip(ItemStack doc) {
        List<Component> lines = new ArrayList<>();
        doc.m_41720_().m_7373_(doc, mc.f_91073_, lines, TooltipFlag.f_256752_);
        return lines.stream().map(Component::getString).toList();
    }

    private static ItemStack lawDocument() {
        // Always the same document id, so the expected text and word slots are fixed.
        return PandoraDocumentRegistry.createSpecificDocument(ItemInit.ENCRYPTED_DOCUMENT.get(), "eng_law_1");
    }

    private static void stand(int x) {
        place(new BlockPos(x, 100, 0), Blocks.f_50069_.m_49966_());
        player.m_8999_(overworld(), x + 0.5, 101, 0.5, 0F, 0F);
    }

    @Test
    void J12_unknown_words_are_masked_and_the_target_is_fixed_on_first_use() {
        stand(12000);
        J14DialogTradeTest.know(FactionType.ENGINEERS, 1); // "стена" only: tier 1
        ItemStack doc = lawDocument();
        assertEquals("Зашифрованный документ", doc.m_41786_().getString());
        // No target exists before the first read.
        assertNull(EncryptedDocumentItem.getTargetPos(doc));
        // Before a target exists, the tooltip masks all three coordinates.
        assertEquals(List.of("Язык: Красные Инженеры", "Нужен тир: 1", "📍 [??? / ??? / ???]"), tooltip(doc));

        List<String> lines = read(doc);
        assertEquals(List.of("Черновик — Красные Инженеры",
                "§fЗапись о порядке в городе. Наш §6[стена]§f§f хранит §c[???]§f§f, и тот, кто знает §c[???]§f§f, найдёт путь.",
                "Наводка: §fИщи, где §c[???]§f§f встречает §6[стена]§f§f.",
                "Координаты зашифрованы.", "Переведите в лексиконе (тир 1)"), lines);
        // No structure is near: 280 to 799 blocks away, at the engineers' heights.
        BlockPos target = EncryptedDocumentItem.getTargetPos(doc);
        // Horizontal distance from the player at (12000, 0). For example, a target at (12300, y,
        // 400) gives hypot(300, 400) = 500, which is inside the range.
        double dist = Math.hypot(target.m_123341_() - 12000, target.m_123343_());
        assertTrue(dist >= 279 && dist <= 800 && target.m_123342_() >= 232 && target.m_123342_() < 262, target.toString());

        // Read again elsewhere with tier 2 (стена, закон, грязь, ток): the same target, its hundreds shown.
        stand(12010);
        J14DialogTradeTest.know(FactionType.ENGINEERS, 4);
        lines = read(doc);
        // Standing 10 blocks away does not move the target.
        assertEquals(target, EncryptedDocumentItem.getTargetPos(doc));
        assertTrue(lines.get(1).contains("§6[ток]") && lines.get(1).contains("§c[???]"), lines.get(1));
        // Integer division hides the last two digits. For example, X 12534 shows "125??", and Z
        // -350 shows "-3??" because Java division truncates toward zero.
        assertEquals("Координаты: X " + target.m_123341_() / 100 + "??, Y " + target.m_123342_() + ", Z " + target.m_123343_() / 100 + "??", lines.get(3));
    }

    @Test
    void J12_a_translated_document_reads_in_full() {
        stand(12020);
        J14DialogTradeTest.know(FactionType.ENGINEERS, 0);
        ItemStack doc = lawDocument();
        // With no words known, the whole body comes back as one line behind formatting codes, the
        // words themselves in plain text.
        assertEquals("§8§kЗапись о порядке в городе. Наш стена хранит ток, и тот, кто знает дом, найдёт путь.", read(doc).get(1));
        // Setting the tag directly stands for a translation without going through the lexicon, and
        // the displayed name switches to the document's title.
        doc.m_41784_().m_128379_("Translated", true);
        assertEquals("Документ: Свод законов", doc.m_41786_().getString());
        List<String> lines = read(doc);
        BlockPos t = EncryptedDocumentItem.getTargetPos(doc);
        assertEquals(List.of("Запись о порядке в городе. Наш стена хранит ток, и тот, кто знает дом, найдёт путь.",
                "✦ Наводка: Ищи, где ток встречает стена."), lines.subList(1, 3));
        // Only the prefix with all three full coordinates is checked; the text after " — " is
        // free.
        assertTrue(lines.get(3).startsWith("Зал закона: X " + t.m_123341_() + ", Y " + t.m_123342_() + ", Z " + t.m_123343_() + " — "), lines.get(3));
    }
}
