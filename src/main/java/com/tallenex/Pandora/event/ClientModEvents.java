/*
 * Client setup on the mod event bus. Entity and block-entity renderers are bound during renderer
 * registration, while onClientSetup queues menu screens, item model properties and block render
 * layers. The item property functions run per stack whenever a model is picked, so they read NBT
 * on every call and return floats that model override predicates compare against.
 * registerItemColors adds a tint for the encrypted document that depends on the same faction and
 * translation state as its doc_variant property.
 */
package com.tallenex.Pandora.event;

import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.ItemInit;
import com.tallenex.Pandora.client.gui.SourceGeneratorScreen;
import com.tallenex.Pandora.client.renderer.FactionNpcRenderer;
import com.tallenex.Pandora.client.renderer.PortalDoorRenderer;
import com.tallenex.Pandora.client.renderer.QuartzPlateRenderer;
import com.tallenex.Pandora.client.renderer.SnakeEatingHawkRenderer;
import com.tallenex.Pandora.client.renderer.ThrownSpearRenderer;
import com.tallenex.Pandora.client.renderer.TitanoboaRenderer;
import com.tallenex.Pandora.client.screen.LexiconScreen;
import com.tallenex.Pandora.client.screen.SkyBarrelScreen;
import com.tallenex.Pandora.item.EncryptedDocumentItem;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.menu.ModMenuTypes;
import com.tallenex.Pandora.registry.ModEntities;

import net.minecraft.Util;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "pandora", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {
    /**
     * Each call binds a registered type to a renderer factory that the game calls later with a
     * context; both Titanoboa types share TitanoboaRenderer.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.TITANOBOA.get(), TitanoboaRenderer::new);
        event.registerEntityRenderer(ModEntities.TITANOBOA_BOSS.get(), TitanoboaRenderer::new);
        event.registerEntityRenderer(ModEntities.HAWK.get(), SnakeEatingHawkRenderer::new);
        // PortalDoorRenderer ignores the context and takes no arguments, unlike
        // QuartzPlateRenderer, which receives it through the constructor reference.
        event.registerBlockEntityRenderer(ModEntities.PORTAL_DOOR_BE.get(), context -> new PortalDoorRenderer());
        event.registerEntityRenderer(ModEntities.FACTION_NPC.get(), FactionNpcRenderer::new);
        event.registerEntityRenderer(ModEntities.THROWN_SPEAR.get(), ThrownSpearRenderer::new);
        event.registerBlockEntityRenderer(ModEntities.QUARTZ_PLATE_BE.get(), QuartzPlateRenderer::new);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the body to the main thread instead of the parallel setup worker.
        // Each menu type gets a screen constructor that is later called with the menu, the player
        // inventory and the title whenever that menu opens.
        event.enqueueWork(() -> {
            // --- GUI SCREEN REGISTRATIONS ---
            MenuScreens.m_96206_(ModMenuTypes.SKY_BARREL_MENU.get(),
                    (menu, inv, title) -> new SkyBarrelScreen(menu, inv, title));
            MenuScreens.m_96206_(ModMenuTypes.SOURCE_GENERATOR_MENU.get(),
                    (menu, inv, title) -> new SourceGeneratorScreen(menu, inv, title));
            MenuScreens.m_96206_(ModMenuTypes.LEXICON_MENU.get(),
                    (menu, inv, title) -> new LexiconScreen(menu, inv, title));

            // --- EMPTY BOTTLE MODEL STATES ---
            ItemProperties.register(ItemInit.EMPTY_BOTTLE.get(), new ResourceLocation("pandora", "liquid_type"),
                    (stack, level, entity, seed) -> {
                        // A stack with no tag or no LiquidType yields 0, the same value as an
                        // unknown name in the default case below.
                        if (!stack.m_41782_() || !stack.m_41783_().m_128441_("LiquidType"))
                            return 0.0f;

                        // Each liquid name maps to a whole-number step, e.g. "ale" gives 3.0;
                        // matching is exact and case-sensitive, so "Ale" falls to 0.
                        return switch (stack.m_41783_().m_128461_("LiquidType")) {
                            case "wine" -> 1.0f;
                            case "water" -> 2.0f;
                            case "ale" -> 3.0f;
                            case "stout" -> 4.0f;
                            case "cider" -> 5.0f;
                            case "nectar" -> 6.0f;
                            default -> 0.0f;
                        };
                    });

            // --- ENCRYPTED DOCUMENT MODEL STATES ---
            ItemProperties.register(ItemInit.ENCRYPTED_DOCUMENT.get(),
                    new ResourceLocation("pandora", "doc_variant"),
                    (stack, level, entity, seed) -> {
                        // With a Faction tag the value encodes faction and translation:
                        // untranslated returns the texture id, translated adds 10, so id 3 gives
                        // 3.0 or 13.0; the two ranges stay apart while ids are below 10.
                        if (stack.m_41782_() && stack.m_41783_().m_128441_("Faction")) {
                            int textureIndex = EncryptedDocumentItem.getFaction(stack).getTextureId();
                            boolean isTranslated = EncryptedDocumentItem.isTranslated(stack);
                            return isTranslated ? (10.0f + textureIndex) : textureIndex;
                        } else {
                            // Without a faction the value cycles 1 to 5, stepping every 500 units
                            // of Util.m_137550_; e.g. 2300 / 500 = 4, 4 % 5 = 4, giving 5.0.
                            // Because the property is re-read at each render, the icon keeps
                            // changing.
                            long time = Util.m_137550_();
                            int cycleIndex = (int) ((time / 500) % 5);
                            return 1.0f + cycleIndex;
                        }
                    });

            ItemProperties.register(
                    ItemInit.PANDORA_SPEAR.get(),
                    new ResourceLocation("throwing"),
                    (stack, level, entity, seed) -> {
                        // Gives 1 only while the holder passes m_6117_ and its m_21211_ is this
                        // exact stack object (reference ==), so an identical spear in the other
                        // hand stays at 0; a null entity also gives 0.
                        return entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : 0.0F;
                    });

            // --- BLOCK RENDER LAYERS ---
            ItemBlockRenderTypes.setRenderLayer(BlockInit.THORNY_VINE.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.VINE_HEART.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.FALSE_GRASS.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.THORNY_WALL_VINE.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.PANDORA_MELON_STEM.get(), RenderType.m_110463_());
            // These two blocks take m_110457_ instead of the m_110463_ used by the rest of this
            // group; blocks absent from all these calls keep their default render type.
            ItemBlockRenderTypes.setRenderLayer(BlockInit.PANDORA_LICHEN.get(), RenderType.m_110457_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.INVERTED_GRASS.get(), RenderType.m_110457_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.PANDORA_GRASS.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.BOUNCY_MUSHROOM_FRUIT_BLOCK.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.GIANT_MELON.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.HAWK_NEST.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.PORTAL_DOOR.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.FLOATING_AETHER_BRAZIER.get(), RenderType.m_110463_());

            ItemBlockRenderTypes.setRenderLayer(BlockInit.WIND_CHIME_LANTERN.get(), RenderType.m_110463_());

            // --- BOTTLE AND GLASS BLOCK RENDER LAYERS ---
            ItemBlockRenderTypes.setRenderLayer(BlockInit.EMPTY_BOTTLE_BLOCK.get(), RenderType.m_110466_());
            // Bottle and glass blocks share m_110466_, a different layer from the plant, grape and
            // *_INC groups.
            ItemBlockRenderTypes.setRenderLayer(BlockInit.WINE_BOTTLE_BLOCK.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.GOLDEN_GLASS_BLOCK.get(), RenderType.m_110466_());

            // --- GRAPE AND DISPLAY BLOCK RENDER LAYERS ---
            ItemBlockRenderTypes.setRenderLayer(BlockInit.WOODEN_TRELLIS.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.GRAPE_SAPLING_BLOCK.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.GRAPE_LEAVES.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.GRAPE_LOG.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.WING_DISPLAY_STAND.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.GRAPE_FENCE.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.SOURCE_DISTRIBUTOR.get(), RenderType.m_110463_());

            // --- *_INC BLOCK RENDER LAYERS ---
            ItemBlockRenderTypes.setRenderLayer(BlockInit.OAK_PLANKS_INC.get(), RenderType.m_110463_());
            // Every *_INC variant uses m_110463_, the same layer as the plant blocks above.
            ItemBlockRenderTypes.setRenderLayer(BlockInit.SPRUCE_PLANKS_INC.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.BIRCH_PLANKS_INC.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.JUNGLE_PLANKS_INC.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.ACACIA_PLANKS_INC.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.DARK_OAK_PLANKS_INC.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.MANGROVE_PLANKS_INC.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.CHERRY_PLANKS_INC.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.BAMBOO_PLANKS_INC.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.CRIMSON_PLANKS_INC.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.WARPED_PLANKS_INC.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.STONE_BRICKS_INC.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(BlockInit.MOSSY_STONE_BRICKS_INC.get(), RenderType.m_110463_());
        });
    }

    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        // Tint index 1 returns the stored overlay colour only for translated ENGINEERS or
        // SKY_CITIZENS documents; any other layer, faction or untranslated stack gets -1, which
        // leaves the texture colours unchanged.
        event.register((stack, tintIndex) -> {
            if (tintIndex == 1 && EncryptedDocumentItem.isTranslated(stack)) {
                FactionType faction = EncryptedDocumentItem.getFaction(stack);
                if (faction == FactionType.ENGINEERS || faction == FactionType.SKY_CITIZENS) {
                    return EncryptedDocumentItem.getOverlayColor(stack);
                }
            }
            return -1;
        }, ItemInit.ENCRYPTED_DOCUMENT.get());
    }
}
