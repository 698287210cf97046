/*
 * Builds the mod's creative-inventory tabs and fills each one with items from ItemInit, plus one
 * block from BlockInit. Each tab is a RegistryObject added to the TABS DeferredRegister through a
 * supplier, so the builder chain and every ItemInit lookup inside it run later, when the register
 * is processed, not when this class loads. The (parameters, output) lambda of each tab pushes
 * entries into output one statement at a time, so the statement order is the order in which the
 * tab receives them. register must be called with the mod event bus. Calling it also initialises
 * the class first, so every static TABS.register entry below already exists by the time the
 * register is attached.
 */
package com.tallenex.Pandora.registry;

import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.ItemInit;
import com.tallenex.Pandora.language.PandoraDocumentRegistry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static registry fields and one static entry point, so no instance of this class is
 * ever needed.
 */
public class CreativeModeTabInit {
    /**
     * Every tab below is entered here under the "pandora" namespace. The first tab's id is
     * therefore pandora:bluestone_energy, and each later path follows the same pattern.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "pandora");
    /* ---------- Bluestone tab ---------- */
    public static final RegistryObject<CreativeModeTab> BLUESTONE_ENERGY_TAB =
            TABS.register("bluestone_energy", () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ItemInit.SOURCE_GENERATOR_ITEM.get()))
                    .m_257941_(Component.m_237115_("creativetab.pandora.bluestone_energy"))
                    .m_257501_((parameters, output) -> {
                        // The icon supplier and this list both resolve ItemInit entries inside
                        // lambdas, so those items must be registered by the time the tab is built.
                        // BLUESTONE and BLUECRYSTAL open the list as raw materials, ahead of the
                        // machine items.
                        output.m_246326_(ItemInit.BLUESTONE.get());
                        output.m_246326_(ItemInit.BLUECRYSTAL.get());

                        // SOURCE_GENERATOR_ITEM is listed here and also supplies the tab's icon
                        // stack. The two uses are separate: the icon gets a new ItemStack, and
                        // this line adds the ItemLike.
                        output.m_246326_(ItemInit.SOURCE_GENERATOR_ITEM.get());
                        output.m_246326_(ItemInit.SOURCE_DISTRIBUTOR_ITEM.get());
                        output.m_246326_(ItemInit.PORTAL_DOOR_ITEM.get());
                        output.m_246326_(ItemInit.PORTAL_BEACON_ITEM.get());

                        //incubator variants
                        output.m_246326_(ItemInit.OAK_PLANKS_INC_ITEM.get());
                        // The incubator entries, from OAK_PLANKS_INC_ITEM down to
                        // MOSSY_STONE_BRICKS_INC_ITEM, number thirteen. That matches the thirteen
                        // blocks handed to INCUBATOR_BE in ModEntities, so any new variant needs
                        // an entry in both places.
                        output.m_246326_(ItemInit.SPRUCE_PLANKS_INC_ITEM.get());
                        output.m_246326_(ItemInit.BIRCH_PLANKS_INC_ITEM.get());
                        output.m_246326_(ItemInit.JUNGLE_PLANKS_INC_ITEM.get());
                        output.m_246326_(ItemInit.ACACIA_PLANKS_INC_ITEM.get());
                        output.m_246326_(ItemInit.DARK_OAK_PLANKS_INC_ITEM.get());
                        output.m_246326_(ItemInit.MANGROVE_PLANKS_INC_ITEM.get());
                        output.m_246326_(ItemInit.CHERRY_PLANKS_INC_ITEM.get());
                        output.m_246326_(ItemInit.BAMBOO_PLANKS_INC_ITEM.get());
                        output.m_246326_(ItemInit.CRIMSON_PLANKS_INC_ITEM.get());
                        output.m_246326_(ItemInit.WARPED_PLANKS_INC_ITEM.get());
                        // Here the two stone-brick incubators follow the eleven plank ones, while
                        // INCUBATOR_BE lists them first. Only this list decides the order in the
                        // tab.
                        output.m_246326_(ItemInit.STONE_BRICKS_INC_ITEM.get());
                        output.m_246326_(ItemInit.MOSSY_STONE_BRICKS_INC_ITEM.get());
                    })
                    .m_257652_());
    /* ---------- Pandora Flora ---------- */
    public static final RegistryObject<CreativeModeTab> PANDORA_FLORA_TAB =
            TABS.register("pandora_flora", () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ItemInit.GIANT_MELON_ITEM.get()))
                    .m_257941_(Component.m_237115_("creativetab.pandora.pandora_flora"))
                    .m_257501_((parameters, output) -> {
                        // The flora tab takes its icon from GIANT_MELON_ITEM, which appears again
                        // further down this list. The icon is a separate stack and does not change
                        // where the item sits in the list.
                        output.m_246326_(ItemInit.THORNY_VINE_ITEM.get());
                        output.m_246326_(ItemInit.THORNY_WALL_VINE_ITEM.get());
                        output.m_246326_(ItemInit.FALSE_GRASS.get());
                        output.m_246326_(ItemInit.PANDORA_GRASS.get());
                        output.m_246326_(ItemInit.AZURE_GRASS_ITEM.get());
                        output.m_246326_(ItemInit.GRAPE_SAPLING.get());
                        output.m_246326_(ItemInit.GRAPE_LEAVES_ITEM.get());
                        output.m_246326_(ItemInit.GRAPE_BUNCH.get());
                        // Adding the icon item as a normal entry is what puts it in the tab's
                        // contents. The icon supplier on its own contributes no entry.
                        output.m_246326_(ItemInit.GIANT_MELON_ITEM.get());
                        output.m_246326_(ItemInit.BOUNCY_MUSHROOM_FRUIT.get());
                        output.m_246326_(ItemInit.PANDORA_LICHEN.get());
                    })
                    .m_257652_());
     /* ---------- Pandora Fauna ---------- */
    public static final RegistryObject<CreativeModeTab> PANDORA_FAUNA_TAB =
            TABS.register("pandora_fauna", () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ItemInit.HAWK_NEST_ITEM.get()))
                    .m_257941_(Component.m_237115_("creativetab.pandora.pandora_fauna"))
                    .m_257501_((parameters, output) -> {
                        // The fauna tab has three entries: two placeable items and
                        // TITANOBOA_SPAWN_EGG. HAWK_NEST_ITEM doubles as the icon.
                        output.m_246326_(ItemInit.VINE_HEART_ITEM.get());
                        output.m_246326_(ItemInit.HAWK_NEST_ITEM.get());
                        output.m_246326_(ItemInit.TITANOBOA_SPAWN_EGG.get());
                    })
                    .m_257652_());
    /* ---------- Pandora: Natural Blocks ---------- */
    public static final RegistryObject<CreativeModeTab> PANDORA_NATURAL_BLOCKS_TAB =
            TABS.register("pandora_natural_blocks", () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ItemInit.AZURE_MOSSY_COBBLESTONE_ITEM.get()))
                    .m_257941_(Component.m_237115_("creativetab.pandora.pandora_natural_blocks"))
                    .m_257501_((parameters, output) -> {
                        // The natural-blocks tab ends with AZURE_MOSSY_COBBLESTONE_ITEM, which is
                        // also its icon. The earlier entries appear in statement order.
                        output.m_246326_(ItemInit.THORNY_DIRT_ITEM.get());
                        output.m_246326_(ItemInit.INVERTED_GRASS_ITEM.get());
                        output.m_246326_(ItemInit.VINE_BLOCK_ITEM.get());
                        output.m_246326_(ItemInit.BLUESTONE_ORE_ITEM.get());
                        output.m_246326_(ItemInit.PULSATING_VINE_ITEM.get());
                        output.m_246326_(ItemInit.BOUNCY_MUSHROOM_ITEM.get());
                        output.m_246326_(ItemInit.OVERWORLD_QUARTZ_ORE.get());
                        output.m_246326_(ItemInit.AERO_GEYSER_ITEM.get());
                        output.m_246326_(ItemInit.AZURE_MOSSY_COBBLESTONE_ITEM.get());
                    })
                    .m_257652_());
    /* ---------- Pandora Equipment ---------- */
    public static final RegistryObject<CreativeModeTab> PANDORA_EQUIPMENT_TAB =
            TABS.register("pandora_equipment", () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ItemInit.ACTIVE_ELYTRA.get()))
                    .m_257941_(Component.m_237115_("creativetab.pandora.pandora_equipment"))
                    .m_257501_((parameters, output) -> {
                       // ACTIVE_ELYTRA is both the icon and the first entry of the equipment tab.
                       // Crafting parts, from LARGE_FEATHER to WING_PART, follow the wearable and
                       // usable items.
                       output.m_246326_(ItemInit.ACTIVE_ELYTRA.get());
                       output.m_246326_(ItemInit.FACE_MASK.get());
                       output.m_246326_(ItemInit.BINDING_STONE.get());
                       output.m_246326_(ItemInit.UNBINDING_STONE.get());
                       output.m_246326_(ItemInit.AIR_STREAM.get());
                       output.m_246326_(ItemInit.MUSHROOM_BOOTS.get());
                       output.m_246326_(ItemInit.PANDORA_SPEAR.get());
                       output.m_246326_(ItemInit.WINE_BUCKET.get());
                       output.m_246326_(ItemInit.LARGE_FEATHER.get());
                       output.m_246326_(ItemInit.SPRUCE_BARK.get());
                       output.m_246326_(ItemInit.RESIN.get());
                       output.m_246326_(ItemInit.FAT.get());
                       output.m_246326_(ItemInit.SNAKE_SKIN.get());
                       output.m_246326_(ItemInit.RESIN_GLUE.get());
                       output.m_246326_(ItemInit.WING_PART.get());
                    })
                    .m_257652_());
    /* ---------- Adventures tab ---------- */
    public static final RegistryObject<CreativeModeTab> PANDORA_ADVENTURES_TAB =
            TABS.register("pandora_adventures_tab", () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ItemInit.ENCRYPTED_DOCUMENT.get()))
                    .m_257941_(Component.m_237115_("itemGroup.pandora.adventures"))
                    .m_257501_((parameters, output) -> {
                        // The adventures tab builds its title from the key
                        // "itemGroup.pandora.adventures". The other tabs use keys beginning
                        // "creativetab.", so a language file has to supply this key in that form.
                        output.m_246326_(ItemInit.AETHER_TOKEN.get());
                        output.m_246326_(ItemInit.COG_TOKEN.get());
                        output.m_246326_(ItemInit.ORE_CREDIT.get());
                        output.m_246326_(ItemInit.SPORE_TOKEN.get());
                        output.m_246326_(ItemInit.ABYSSAL_PEARL.get());

                        // These five ..._ITEM entries form a group after the tokens and pearl, in
                        // the order written.
                        output.m_246326_(ItemInit.ECHO_OF_THE_FIRST_MEETING_ITEM.get());
                        output.m_246326_(ItemInit.PORTRAIT_OF_THE_FIRST_NAVIGATOR_ITEM.get());
                        output.m_246326_(ItemInit.RADIANCE_OF_THE_WHITE_MONOLITH_ITEM.get());
                        output.m_246326_(ItemInit.THE_ARCHITECTS_BLUEPRINT_ITEM.get());
                        output.m_246326_(ItemInit.THE_FRACTURE_OF_THE_HORIZONS_ITEM.get());

                        // LEXICON comes from ItemInit, while SCRIPT_BLOCK is read from BlockInit
                        // and passed as an ItemLike in the same way as the items.
                        output.m_246326_(ItemInit.LEXICON.get());
                        output.m_246326_(BlockInit.SCRIPT_BLOCK.get());

                        // From this line on, entries are added as ItemStack values through
                        // m_246342_ rather than as ItemLike values through m_246326_. That lets
                        // several distinct stacks of the single ENCRYPTED_DOCUMENT item each get
                        // their own slot. The plain stack comes first.
                        output.m_246342_(new ItemStack(ItemInit.ENCRYPTED_DOCUMENT.get()));

                        // createAllDocuments is given the ENCRYPTED_DOCUMENT item and returns
                        // stacks that are each passed to output in the order the result yields
                        // them. An empty result adds nothing and leaves the rest of the tab
                        // unchanged.
                        PandoraDocumentRegistry.createAllDocuments(ItemInit.ENCRYPTED_DOCUMENT.get())
                                .forEach(output::m_246342_);

                        // The translated documents are added after all the others, so they always
                        // come last in this tab. They are built from the same ENCRYPTED_DOCUMENT
                        // item as the stacks above.
                        PandoraDocumentRegistry.createAllTranslatedDocuments(ItemInit.ENCRYPTED_DOCUMENT.get())
                                .forEach(output::m_246342_);
                    })
                    .m_257652_());
    /* ---------- Decorations tab ---------- */
    public static final RegistryObject<CreativeModeTab> PANDORA_DECORATIONS_TAB =
            TABS.register("pandora_decorations_tab", () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ItemInit.FLOATING_AETHER_BRAZIER_ITEM.get()))
                    .m_257941_(Component.m_237115_("creativetab.pandora_decorations_tab"))
                    .m_257501_((parameters, output) -> {
                        // The decorations tab builds its title from
                        // "creativetab.pandora_decorations_tab", which has no separate namespace
                        // segment, unlike "creativetab.pandora.pandora_flora". The language entry
                        // must use this exact key.
                        output.m_246326_(ItemInit.FLOATING_AETHER_BRAZIER_ITEM.get());
                        output.m_246326_(ItemInit.WIND_CHIME_LANTERN_ITEM.get());
                        output.m_246326_(ItemInit.AETHER_TABLE_ITEM.get());
                        output.m_246326_(ItemInit.SKY_WEATHER_VANE_ITEM.get());
                        output.m_246326_(ItemInit.AETHER_ASTROLABE_ITEM.get());
                        output.m_246326_(ItemInit.WING_DISPLAY_STAND_ITEM.get());
                        output.m_246326_(ItemInit.QUARTZ_WINE_RACK_ITEM.get());
                        output.m_246326_(ItemInit.QUARTZ_PLATE_ITEM.get());
                        output.m_246326_(ItemInit.CURTAIN_ITEM.get());
                        output.m_246326_(ItemInit.CANVAS_ITEM.get());
                        output.m_246326_(ItemInit.EMPTY_BOTTLE.get());
                        output.m_246326_(ItemInit.WINE_BOTTLE.get());
                        output.m_246326_(ItemInit.EMPTY_GOLDEN_GLASS.get());
                        output.m_246326_(ItemInit.SKY_BARREL.get());
                        output.m_246326_(ItemInit.WINE_PRESS_VAT_ITEM.get());
                        output.m_246326_(ItemInit.WOODEN_TRELLIS_ITEM.get());
                        output.m_246326_(ItemInit.BIG_ETHEREAL_TABLE_ITEM.get());
                        output.m_246326_(ItemInit.FIRST_GLIDER_ITEM.get());
                        output.m_246326_(ItemInit.GRAPE_FENCE_ITEM.get());
                        output.m_246326_(ItemInit.GRAPE_PILLAR_ITEM.get());

                        // The last four ..._ITEM entries form a group after the furniture and
                        // drink items. Nothing follows them, so they close the tab.
                        output.m_246326_(ItemInit.GEOMETRY_OF_PURE_AETHER_ITEM.get());
                        output.m_246326_(ItemInit.THE_GAZE_BELOW_ITEM.get());
                        output.m_246326_(ItemInit.TORNADO_ISLAND_THROUGH_THE_CALM_ITEM.get());
                        output.m_246326_(ItemInit.WONDROUS_MASTER_OF_WHITE_WINGS_ITEM.get());
                    })
                    .m_257652_());
    /* ---------- Register ---------- */
    public static void register(IEventBus modEventBus) {
        // Attaching TABS to the mod bus is what turns the suppliers above into registered tabs. If
        // this call is skipped, none of the RegistryObject fields ever resolves.
        TABS.register(modEventBus);
    }

}
