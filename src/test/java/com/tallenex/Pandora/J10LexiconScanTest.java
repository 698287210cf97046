package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.*;

import com.tallenex.Pandora.block.ScriptBlock;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.language.ILanguageCapability;
import com.tallenex.Pandora.language.PandoraWordRegistry;
import com.tallenex.Pandora.language.PlayerLanguageProvider;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class J10LexiconScanTest extends GameTest {
    static final int JUMPERS_RING = 0xFF000000 | FactionType.JUMPERS.getParticleColor();

    static ILanguageCapability cap(Player p) {
        return p.getCapability(PlayerLanguageProvider.LANGUAGE_CAP).resolve().orElseThrow();
    }

    /** The scan ring's lit dots drawn by the HUD now. */
    private static long litDots() {
        return mc.render().fillColors.stream().filter(c -> c == JUMPERS_RING).count();
    }

    private static boolean studied(BlockPos pos) {
        return overworld().m_8055_(pos).m_61143_(ScriptBlock.STUDIED);
    }

    /** A script block at eye height 2 blocks east of the player, who looks at it holding a lexicon. */
    private static BlockPos setUp(int x0, int scraps) {
        for (int x = x0 - 1; x <= x0 + 3; x++)
            for (int y = 100; y <= 103; y++) place(new BlockPos(x, y, 0), (y == 100 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_());
        BlockPos block = new BlockPos(x0 + 2, 102, 0);
        // Placed in its default state (DEEP_DWELLERS): placing corrects the faction from the height.
        place(block, BlockInit.SCRIPT_BLOCK.get().m_49966_().m_61124_(ScriptBlock.SCRAP_COUNT, scraps));
        assertEquals(FactionType.JUMPERS, overworld().m_8055_(block).m_61143_(ScriptBlock.FACTION));
        player.m_8999_(overworld(), x0 + 0.5, 101, 0.5, -90F, 0F);
        player.stopUsingItem();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemInit.LEXICON.get()));
        return block;
    }

    private static InteractionResult useLexicon() {
        return ItemInit.LEXICON.get().m_7203_(overworld(), player, InteractionHand.MAIN_HAND).m_19089_();
    }

    @Test
    void J10_scan_teaches_words_marks_block_studied_and_syncs_client() {
        BlockPos block = setUp(10000, 3);
        J14DialogTradeTest.know(FactionType.JUMPERS, 1); // "ноги" known: the scan must teach others
        tick(1);
        // A right click: the client uses the item, then the server.
        ItemInit.LEXICON.get().m_7203_(mc.f_91073_, mc.f_91074_, InteractionHand.MAIN_HAND);
        assertEquals(InteractionResult.CONSUME, useLexicon());
        assertEquals(0, litDots());
        tick(25);
        assertEquals(12, litDots()); // half of the ring's 24 dots
        tick(24);
        assertFalse(studied(block));
        assertEquals(1, cap(player).getLearnedWords(FactionType.JUMPERS).size());
        tick(1);

        assertTrue(studied(block));
        assertFalse(player.m_6117_());
        Set<String> learned = cap(player).getLearnedWords(FactionType.JUMPERS);
        assertEquals(4, learned.size()); // 3 scraps: 3 new words of the faction
        assertEquals(4, PandoraWordRegistry.getWordsForFaction(FactionType.JUMPERS).stream().filter(w -> learned.contains(w.key())).count());
        assertEquals(learned, cap(mc.f_91074_).getLearnedWords(FactionType.JUMPERS)); // synced
        assertTrue(player.m_36335_().m_41519_(ItemInit.LEXICON.get()));
        assertEquals(0, litDots());
    }

    @Test
    void J10_scan_refusals_look_away_nothing_left_to_learn_and_studied_block() {
        BlockPos block = setUp(10010, 2);
        J14DialogTradeTest.know(FactionType.JUMPERS, 0);
        useLexicon();
        tick(20);
        player.m_146922_(90F); // looks away mid-scan
        tick(40);
        assertFalse(player.m_6117_());
        assertFalse(studied(block));
        assertTrue(cap(player).getLearnedWords(FactionType.JUMPERS).isEmpty());

        // Every word known: the scan teaches nothing but still marks the block studied.
        J14DialogTradeTest.know(FactionType.JUMPERS, 12);
        player.m_146922_(-90F);
        useLexicon();
        tick(50);
        assertTrue(studied(block));
        assertEquals(12, cap(player).getLearnedWords(FactionType.JUMPERS).size());

        tick(20); // past the lexicon's cooldown: a studied block is not scanned again
        assertEquals(InteractionResult.FAIL, useLexicon());
        assertFalse(player.m_6117_());
    }
}
