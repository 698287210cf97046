/*
 * Reads the display lists of the mod's creative tabs in the started game and checks their sizes,
 * titles, order and contents. The adventures tab is checked entry by entry, pairing each
 * untranslated document with its translated twin by position. Two vanilla tabs are read from the
 * built-in registry to see which mod items they carry.
 */
package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tallenex.Pandora.item.EncryptedDocumentItem;
import com.tallenex.Pandora.registry.CreativeModeTabInit;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class J03CreativeTabsTest extends GameTest {
    /**
     * Maps a tab's shown stacks to their items, keeping the tab's order.
     */
    private static List<Item> items(CreativeModeTab tab) {
        return tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList();
    }

    @Test
    void J03_each_tab_lists_its_items_and_the_adventures_tab_lists_documents() {
        // Every pandora tab is built with its entries and a title from the lang file.
        Map<RegistryObject<CreativeModeTab>, Integer> sizes = Map.of(CreativeModeTabInit.BLUESTONE_ENERGY_TAB, 19,
                CreativeModeTabInit.PANDORA_FLORA_TAB, 11, CreativeModeTabInit.PANDORA_FAUNA_TAB, 3,
                CreativeModeTabInit.PANDORA_NATURAL_BLOCKS_TAB, 9, CreativeModeTabInit.PANDORA_EQUIPMENT_TAB, 15,
                CreativeModeTabInit.PANDORA_DECORATIONS_TAB, 24);
        sizes.forEach((tab, size) -> {
            assertEquals(size, tab.get().getDisplayItems().size(), tab.getId().toString());
            // A missing lang entry would leave the title showing its key, which this check takes
            // to begin with creativetab.
            assertFalse(tab.get().m_40786_().getString().startsWith("creativetab"), tab.getId().toString());
        });
        List<Item> bluestone = items(CreativeModeTabInit.BLUESTONE_ENERGY_TAB.get());
        // Order matters: the first three bluestone entries must be exactly these.
        assertEquals(List.of(ItemInit.BLUESTONE.get(), ItemInit.BLUECRYSTAL.get(), ItemInit.SOURCE_GENERATOR_ITEM.get()), bluestone.subList(0, 3));
        // Index 18 is the last of the tab's 19 entries.
        assertEquals(ItemInit.MOSSY_STONE_BRICKS_INC_ITEM.get(), bluestone.get(18));
        // The tab's m_40787_ stack must be the source generator item.
        assertEquals(ItemInit.SOURCE_GENERATOR_ITEM.get(), CreativeModeTabInit.BLUESTONE_ENERGY_TAB.get().m_40787_().m_41720_());
        assertTrue(items(CreativeModeTabInit.PANDORA_FAUNA_TAB.get()).contains(ItemInit.TITANOBOA_SPAWN_EGG.get()));

        // Adventures: 12 items, the plain document, then every template untranslated, then translated with coordinates.
        CreativeModeTab adventures = CreativeModeTabInit.PANDORA_ADVENTURES_TAB.get();
        assertEquals("Приключения Пандоры", adventures.m_40786_().getString());
        List<ItemStack> shown = adventures.getDisplayItems();
        // Indexes 0 to 11 are the 12 items, 12 is the plain document with no tag, and everything
        // from 13 on is a template document.
        List<ItemStack> docs = shown.subList(13, shown.size());
        assertEquals(BlockInit.SCRIPT_BLOCK.get().asItem(), shown.get(11).m_41720_());
        assertFalse(shown.get(12).m_41782_());
        assertEquals(80, docs.size());
        Set<String> titles = new HashSet<>();
        // Document i and document 40 + i come from the same template: same title, the first
        // untranslated, the second translated with TAG_HAS_COORDS set.
        for (int i = 0; i < 40; i++) {
            ItemStack plain = docs.get(i), translated = docs.get(40 + i);
            assertEquals(ItemInit.ENCRYPTED_DOCUMENT.get(), plain.m_41720_());
            assertFalse(EncryptedDocumentItem.isTranslated(plain));
            assertTrue(EncryptedDocumentItem.isTranslated(translated));
            assertTrue(translated.m_41783_().m_128471_(EncryptedDocumentItem.TAG_HAS_COORDS));
            assertEquals(plain.m_41783_().m_128461_(EncryptedDocumentItem.TAG_TITLE), translated.m_41783_().m_128461_(EncryptedDocumentItem.TAG_TITLE));
            titles.add(plain.m_41783_().m_128461_(EncryptedDocumentItem.TAG_TITLE));
        }
        // The set drops repeats, so a size of 40 means no two templates share a title.
        assertEquals(40, titles.size());

        // Vanilla tabs get the inverted grass (natural blocks) and the titanoboa egg (spawn eggs), nothing else of the mod.
        CreativeModeTab natural = BuiltInRegistries.CREATIVE_MODE_TAB.m_7745_(CreativeModeTabs.f_256776_.m_135782_());
        CreativeModeTab eggs = BuiltInRegistries.CREATIVE_MODE_TAB.m_7745_(CreativeModeTabs.f_256731_.m_135782_());
        // Whole lists are compared, so each of these tabs must hold that single item and no other
        // entry.
        assertEquals(List.of(ItemInit.INVERTED_GRASS_ITEM.get()), items(natural));
        assertEquals(List.of(ItemInit.TITANOBOA_SPAWN_EGG.get()), items(eggs));
    }
}
