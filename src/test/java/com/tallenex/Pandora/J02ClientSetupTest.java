/*
 * Drives the client side of the started game to check what client setup registered: entity and
 * block-entity renderers, menu screens, an item property, block and item colours, particle
 * providers and GUI overlays. Renderer maps are built fresh from new contexts, while screens,
 * colours and particles are read from the game's shared tables. The last part sends a wanted state
 * over the mod's network to the shared player, renders a frame through mc.render() and reads back
 * the texts it drew.
 */
package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tallenex.Pandora.client.renderer.PortalDoorRenderer;
import com.tallenex.Pandora.client.renderer.QuartzPlateRenderer;
import com.tallenex.Pandora.client.renderer.SnakeEatingHawkRenderer;
import com.tallenex.Pandora.client.renderer.TitanoboaRenderer;
import com.tallenex.Pandora.client.screen.LexiconScreen;
import com.tallenex.Pandora.item.EncryptedDocumentItem;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.menu.ModMenuTypes;
import com.tallenex.Pandora.network.PandoraNetwork;
import com.tallenex.Pandora.particle.PandoraParticles;
import com.tallenex.Pandora.particle.client.AzurePollenParticle;
import com.tallenex.Pandora.particle.client.DustMoteParticle;
import com.tallenex.Pandora.particle.client.LightMoteParticle;
import com.tallenex.Pandora.particle.client.MossMoteParticle;
import com.tallenex.Pandora.registry.ModEntities;

import java.util.List;
import java.util.Map;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class J02ClientSetupTest extends GameTest {

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void J02_client_setup_registers_renderers_screens_colours_particles_and_overlays() {
        // A renderer for every entity type, built from a renderer context as the game does.
        Map<?, ?> entityRenderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        // Every entity type the mod registers must map to some renderer; the id names any that is
        // missing.
        ModEntities.ENTITIES.getEntries().forEach(e -> assertNotNull(entityRenderers.get(e.get()), e.getId().toString()));
        // The two entities with their own renderer classes are checked by type, not just by
        // presence.
        assertInstanceOf(TitanoboaRenderer.class, entityRenderers.get(ModEntities.TITANOBOA_BOSS.get()));
        assertInstanceOf(SnakeEatingHawkRenderer.class, entityRenderers.get(ModEntities.HAWK.get()));
        // Block-entity renderers are checked only for the two types that have a dedicated renderer
        // class.
        Map<?, ?> beRenderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context());
        assertInstanceOf(PortalDoorRenderer.class, beRenderers.get(ModEntities.PORTAL_DOOR_BE.get()));
        assertInstanceOf(QuartzPlateRenderer.class, beRenderers.get(ModEntities.QUARTZ_PLATE_BE.get()));

        // A screen for each of the 3 menus; the lexicon menu needs no extra data, so its screen is built.
        for (MenuType<?> type : List.of(ModMenuTypes.LEXICON_MENU.get(), ModMenuTypes.SKY_BARREL_MENU.get(), ModMenuTypes.SOURCE_GENERATOR_MENU.get()))
            assertTrue(MenuScreens.SCREENS.containsKey(type), String.valueOf(type));
        MenuScreens.ScreenConstructor lexicon = MenuScreens.SCREENS.get(ModMenuTypes.LEXICON_MENU.get());
        // m_39985_ with container id 1 and the client's inventory supplies the menu that the
        // stored constructor wraps into a screen.
        Screen screen = lexicon.create(ModMenuTypes.LEXICON_MENU.get().m_39985_(1, mc.f_91074_.getInventory()), mc.f_91074_.getInventory(), Component.m_237113_("Lexicon"));
        assertInstanceOf(LexiconScreen.class, screen);

        // The spear's throwing property reads whether its holder is using that very stack.
        ItemStack spear = new ItemStack(ItemInit.PANDORA_SPEAR.get());
        // A freshly made spear that nobody is using reads 0.0 for throwing.
        assertEquals(0.0F, ItemProperties.getProperty(ItemInit.PANDORA_SPEAR.get(), new ResourceLocation("throwing")).call(spear, mc.f_91073_, mc.f_91074_, 0));

        // Block colours: lichen follows its position gradient in a level (0x26BA0D at the origin), cyan without one.
        BlockColors blockColors = BlockColors.INSTANCE;
        // Lichen is sampled in the client's level at the origin, where its colour must be
        // 0x26BA0D.
        assertEquals(0x26BA0D, blockColors.getColor(BlockInit.PANDORA_LICHEN.get().m_49966_(), mc.f_91073_, BlockPos.f_121853_, 0));
        // With a null level and position there is nowhere to sample, and pandora grass falls back
        // to 0x00FFFF.
        assertEquals(0x00FFFF, blockColors.getColor(BlockInit.PANDORA_GRASS.get().m_49966_(), null, null, 0));
        // Item colours: only a translated engineers' document shows its overlay colour on layer 1.
        ItemStack doc = EncryptedDocumentItem.createDocument(ItemInit.ENCRYPTED_DOCUMENT.get(), FactionType.ENGINEERS, 1, "t", "r");
        // An untranslated document gives 0xFFFFFFFF on layer 1, which leaves that layer untinted.
        assertEquals(0xFFFFFFFF, ItemColors.INSTANCE.getColor(doc, 1));
        // Setting the translated flag in the stack's data switches layer 1 to the document's own
        // overlay colour.
        doc.m_41783_().m_128379_(EncryptedDocumentItem.TAG_TRANSLATED, true);
        assertEquals(EncryptedDocumentItem.getOverlayColor(doc), ItemColors.INSTANCE.getColor(doc, 1));
        assertEquals(0x00FFFF, ItemColors.INSTANCE.getColor(new ItemStack(ItemInit.FALSE_GRASS.get()), 0));

        // Each mote type spawns its own particle class through its provider.
        Map<ParticleType<?>, Class<?>> kinds = Map.of(PandoraParticles.DUST_MOTE.get(), DustMoteParticle.class,
                PandoraParticles.LIGHT_MOTE.get(), LightMoteParticle.class, PandoraParticles.MOSS_MOTE.get(), MossMoteParticle.class,
                PandoraParticles.AZURE_POLLEN.get(), AzurePollenParticle.class);
        kinds.forEach((type, cls) -> {
            // Each type is spawned at 2000.5, 101, 0.5 with zero speed; the type is the failure
            // message.
            Particle p = mc.particleEngine.createParticle((net.minecraft.core.particles.ParticleOptions) type, 2000.5, 101, 0.5, 0, 0, 0);
            assertInstanceOf(cls, p, String.valueOf(type));
        });
        // Providers are bound to registered particle types alone.
        ParticleEngine.PROVIDERS.keySet().forEach(type -> assertNotNull(ForgeRegistries.PARTICLE_TYPES.getKey(type)));

        // GUI overlays: the lexicon ring sits right above the crosshair, and the wanted HUD draws its
        // text when the GUI renders after the server sends the wanted state.
        assertEquals(GuiOverlayManager.indexOf(VanillaGuiOverlay.CROSSHAIR.id()) + 1,
                GuiOverlayManager.indexOf(new ResourceLocation("pandora", "lexicon_scan_ring")));
        // Remaining ticks are stored under Ticks_ plus the faction's m_7912_ value; 30000 ticks at
        // 20 ticks a second is 1500 seconds, the 25:00 in the expected text.
        CompoundTag wanted = new CompoundTag();
        wanted.m_128405_("Ticks_" + FactionType.ENGINEERS.m_7912_(), 30000);
        // The state goes from the server to the client over the mod's network, and the very next
        // rendered frame must already show it.
        PandoraNetwork.sendWantedSync(player, wanted);
        GuiGraphics graphics = mc.render();
        assertTrue(graphics.texts().contains("2 дн. (25:00)"), graphics.texts().toString());
        // The HUD title is the translated wanted.pandora.hud_title with the faction's short tab
        // name filled in.
        assertTrue(graphics.texts().contains(Component.m_237110_("wanted.pandora.hud_title", FactionType.ENGINEERS.getShortTabName()).getString()));
        // An empty tag clears the wanted state, after which no drawn text may carry the day
        // marker.
        PandoraNetwork.sendWantedSync(player, new CompoundTag());
        assertTrue(mc.render().texts().stream().noneMatch(t -> t.contains("дн.")));
    }
}
