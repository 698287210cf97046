/*
 * Checks, on the already started game, that every deferred register filled all its entries, that
 * the game's built-in registries hold exact counts of pandora ids, and that common setup ran for
 * attributes, spawn rules and the language capability. It ends by reading pack.mcmeta from the
 * test classpath. The counts are fixed numbers, so adding or removing any block, block entity
 * type, item, sound, particle, menu, tab or feature means changing the matching assertion.
 */
package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tallenex.Pandora.language.PlayerLanguageProvider;
import com.tallenex.Pandora.menu.ModMenuTypes;
import com.tallenex.Pandora.particle.PandoraParticles;
import com.tallenex.Pandora.registry.CreativeModeTabInit;
import com.tallenex.Pandora.registry.ModEntities;
import com.tallenex.Pandora.registry.ModFeatures;
import com.tallenex.Pandora.world.gen.PandoraWorldGen;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.DeferredRegister;

import org.junit.jupiter.api.Test;

class J01LoadingTest extends GameTest {
    /**
     * Counts the registry ids whose namespace is exactly pandora, so ids of the game or of other
     * mods are left out.
     */
    private static long pandoraEntries(MappedRegistry<?> registry) {
        return registry.m_6566_().stream().filter(id -> id.m_135827_().equals("pandora")).count();
    }

    @Test
    void J01_every_register_entry_exists_and_setup_ran() throws Exception {
        for (DeferredRegister<?> register : List.of(BlockInit.BLOCKS, ItemInit.ITEMS, ModSounds.SOUND_EVENTS, ModFeatures.FEATURES,
                ModEntities.ENTITIES, PandoraParticles.PARTICLES, ModMenuTypes.MENUS, CreativeModeTabInit.TABS, PandoraWorldGen.CHUNK_GENERATORS)) {
            // Each entry's id is the failure message, so a missing entry is named in the report.
            register.getEntries().forEach(entry -> assertTrue(entry.isPresent(), entry.getId().toString()));
        }
        assertEquals(79, pandoraEntries(BuiltInRegistries.BLOCK));
        assertEquals(9, pandoraEntries(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(97, pandoraEntries(BuiltInRegistries.ITEM));
        assertEquals(19, pandoraEntries(BuiltInRegistries.SOUND_EVENT));
        assertEquals(4, pandoraEntries(BuiltInRegistries.PARTICLE_TYPE));
        assertEquals(3, pandoraEntries(BuiltInRegistries.MENU));
        assertEquals(7, pandoraEntries(BuiltInRegistries.CREATIVE_MODE_TAB));
        assertEquals(19, pandoraEntries(BuiltInRegistries.FEATURE));
        // The chunk generator is found by its full id instead of by a count.
        assertNotNull(BuiltInRegistries.CHUNK_GENERATOR.m_7745_(new ResourceLocation("pandora", "pandora_generator")));
        // Common setup: attributes, the hawk's spawn rule and the language capability.
        assertTrue(DefaultAttributes.hasSupplier(ModEntities.TITANOBOA_BOSS.get()));
        // The hawk's placement can only be read back if its spawn rule was registered, and it must
        // be ON_GROUND.
        assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.get(ModEntities.HAWK.get()).placement());
        // The capability is looked up on the shared player that GameTest took from the server's
        // player list.
        assertTrue(player.getCapability(PlayerLanguageProvider.LANGUAGE_CAP).isPresent());
        // Forge loads the mod's data only from a pack with pack.mcmeta at its root, pack format 15 for 1.20.1.
        try (var in = getClass().getClassLoader().getResourceAsStream("pack.mcmeta")) {
            // If the file is missing the stream is null and reading it throws, failing the test;
            // the try block closes the stream afterwards.
            JsonObject pack = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("pack");
            assertEquals(15, pack.get("pack_format").getAsInt());
            assertTrue(pack.has("description"));
        }
    }
}
