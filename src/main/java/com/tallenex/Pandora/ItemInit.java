/*
 * Declares the mod's items in one DeferredRegister under the "pandora" namespace. Each item is
 * built lazily by its supplier during Forge's item registration, not when this class loads. Most
 * entries are plain Items or BlockItems that wrap a block from BlockInit. The rest use the mod's
 * own item classes, an ArmorItem, or a Forge spawn egg tied to ModEntities. Other code reaches
 * each item through its RegistryObject field, and can call get() on that field only after
 * registration has run.
 */
package com.tallenex.Pandora;

import com.tallenex.Pandora.item.ActiveElytraItem;
import com.tallenex.Pandora.item.AirStreamItem;
import com.tallenex.Pandora.item.BindingStoneItem;
import com.tallenex.Pandora.item.BluecrystalItem;
import com.tallenex.Pandora.item.BluestoneItem;
import com.tallenex.Pandora.item.BouncyMushroomFruitItem;
import com.tallenex.Pandora.item.EncryptedDocumentItem;
import com.tallenex.Pandora.item.FilledGoldenGlassItem;
import com.tallenex.Pandora.item.LexiconItem;
import com.tallenex.Pandora.item.ModArmorMaterials;
import com.tallenex.Pandora.item.MushroomBootsItem;
import com.tallenex.Pandora.item.PandoraSpearItem;
import com.tallenex.Pandora.item.UnbindingStoneItem;
import com.tallenex.Pandora.item.WineBottleItem;
import com.tallenex.Pandora.registry.ModEntities;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The class holds only static fields, so loading it creates the RegistryObject handles but no Item
 * instances. The instances appear only when the register's suppliers are invoked.
 */
public class ItemInit {

    /**
     * Nothing below takes effect until this register is attached to a mod event bus. Every id
     * passed to register must be unique within the "pandora" namespace, so a duplicate id fails
     * registration instead of replacing the earlier entry. For example, "bluestone" becomes the
     * registry key pandora:bluestone.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "pandora");

    /**
     * The supplier form is needed because Forge calls it once, at registration time. Building the
     * item here directly would create it before the registry is open to new entries.
     */
    public static final RegistryObject<Item> BLUESTONE = ITEMS.register("bluestone",
            () -> new BluestoneItem(new Item.Properties()));

    public static final RegistryObject<Item> BLUECRYSTAL = ITEMS.register("bluecrystal",
            () -> new BluecrystalItem(new Item.Properties()));

    public static final RegistryObject<Item> LEXICON = ITEMS.register("lexicon",
            () -> new LexiconItem(new Item.Properties()));

    /**
     * Plain Item entries carry no behaviour of their own beyond default properties. Their use
     * comes from wherever other code or data refers to them by id, such as large_feather here.
     */
    public static final RegistryObject<Item> LARGE_FEATHER = ITEMS.register("large_feather",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> SPRUCE_BARK = ITEMS.register("spruce_bark",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> RESIN = ITEMS.register("resin",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> RESIN_GLUE = ITEMS.register("resin_glue",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> WING_PART = ITEMS.register("wing_part",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> FAT = ITEMS.register("fat",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> SNAKE_SKIN = ITEMS.register("snake_skin",
            () -> new Item(new Item.Properties()));

    /**
     * BlockItem entries call BlockInit's get() inside the supplier, so the block is looked up only
     * when items register. Forge fires block registration before item registration, so the block
     * already exists at that point. Moving the get() call out of the lambda, into field
     * initialisation, would run it before blocks register and fail.
     */
    public static final RegistryObject<Item> OVERWORLD_QUARTZ_ORE = ITEMS.register("overworld_quartz_ore",
            () -> new BlockItem(BlockInit.OVERWORLD_QUARTZ_ORE.get(), new Item.Properties()));

    /**
     * The items from here on use the mod's own classes, such as AirStreamItem. Each receives fresh
     * default properties, so its behaviour lives entirely in those classes.
     */
    public static final RegistryObject<Item> AIR_STREAM = ITEMS.register("air_stream",
            () -> new AirStreamItem(new Item.Properties()));

    public static final RegistryObject<Item> MUSHROOM_BOOTS = ITEMS.register("mushroom_boots",
            () -> new MushroomBootsItem(new Item.Properties()));

    public static final RegistryObject<Item> PANDORA_SPEAR = ITEMS.register("pandora_spear",
            () -> new PandoraSpearItem(new Item.Properties()));

    public static final RegistryObject<Item> ENCRYPTED_DOCUMENT = ITEMS.register("encrypted_document",
            () -> new EncryptedDocumentItem(new Item.Properties()));

    /**
     * The field name ends in _ITEM but the id does not: this registers pandora:bluestone_ore. Code
     * that looks the item up by id must use "bluestone_ore".
     */
    public static final RegistryObject<Item> BLUESTONE_ORE_ITEM = ITEMS.register("bluestone_ore",
            () -> new BlockItem(BlockInit.BLUESTONE_ORE.get(), new Item.Properties()));

    public static final RegistryObject<Item> SCRIPT_BLOCK_ITEM = ITEMS.register("script_block",
            () -> new BlockItem(BlockInit.SCRIPT_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> SOURCE_GENERATOR_ITEM = ITEMS.register("source_generator",
            () -> new BlockItem(BlockInit.SOURCE_GENERATOR.get(), new Item.Properties()));

    public static final RegistryObject<Item> SOURCE_DISTRIBUTOR_ITEM = ITEMS.register("source_distributor",
            () -> new BlockItem(BlockInit.SOURCE_DISTRIBUTOR.get(), new Item.Properties()));

    public static final RegistryObject<Item> GRAPE_PILLAR_ITEM = ITEMS.register("grape_pillar",
            () -> new BlockItem(BlockInit.GRAPE_PILLAR.get(), new Item.Properties()));

    public static final RegistryObject<Item> GRAPE_FENCE_ITEM = ITEMS.register("grape_fence",
            () -> new BlockItem(BlockInit.GRAPE_FENCE.get(), new Item.Properties()));

    /**
     * The planks_inc entries, from oak through warped, follow one pattern. Each one wraps the
     * BlockInit block of the same name, and its id matches that block's name.
     */
    public static final RegistryObject<Item> OAK_PLANKS_INC_ITEM = ITEMS.register("oak_planks_inc",
            () -> new BlockItem(BlockInit.OAK_PLANKS_INC.get(), new Item.Properties()));

    public static final RegistryObject<Item> SPRUCE_PLANKS_INC_ITEM = ITEMS.register("spruce_planks_inc",
            () -> new BlockItem(BlockInit.SPRUCE_PLANKS_INC.get(), new Item.Properties()));

    public static final RegistryObject<Item> BIRCH_PLANKS_INC_ITEM = ITEMS.register("birch_planks_inc",
            () -> new BlockItem(BlockInit.BIRCH_PLANKS_INC.get(), new Item.Properties()));

    public static final RegistryObject<Item> JUNGLE_PLANKS_INC_ITEM = ITEMS.register("jungle_planks_inc",
            () -> new BlockItem(BlockInit.JUNGLE_PLANKS_INC.get(), new Item.Properties()));

    public static final RegistryObject<Item> ACACIA_PLANKS_INC_ITEM = ITEMS.register("acacia_planks_inc",
            () -> new BlockItem(BlockInit.ACACIA_PLANKS_INC.get(), new Item.Properties()));

    public static final RegistryObject<Item> DARK_OAK_PLANKS_INC_ITEM = ITEMS.register("dark_oak_planks_inc",
            () -> new BlockItem(BlockInit.DARK_OAK_PLANKS_INC.get(), new Item.Properties()));

    public static final RegistryObject<Item> MANGROVE_PLANKS_INC_ITEM = ITEMS.register("mangrove_planks_inc",
            () -> new BlockItem(BlockInit.MANGROVE_PLANKS_INC.get(), new Item.Properties()));

    public static final RegistryObject<Item> CHERRY_PLANKS_INC_ITEM = ITEMS.register("cherry_planks_inc",
            () -> new BlockItem(BlockInit.CHERRY_PLANKS_INC.get(), new Item.Properties()));

    public static final RegistryObject<Item> BAMBOO_PLANKS_INC_ITEM = ITEMS.register("bamboo_planks_inc",
            () -> new BlockItem(BlockInit.BAMBOO_PLANKS_INC.get(), new Item.Properties()));

    public static final RegistryObject<Item> CRIMSON_PLANKS_INC_ITEM = ITEMS.register("crimson_planks_inc",
            () -> new BlockItem(BlockInit.CRIMSON_PLANKS_INC.get(), new Item.Properties()));

    public static final RegistryObject<Item> WARPED_PLANKS_INC_ITEM = ITEMS.register("warped_planks_inc",
            () -> new BlockItem(BlockInit.WARPED_PLANKS_INC.get(), new Item.Properties()));

    /**
     * The two stone brick entries continue the same one-block-one-item pattern as the planks
     * above.
     */
    public static final RegistryObject<Item> STONE_BRICKS_INC_ITEM = ITEMS.register("stone_bricks_inc",
            () -> new BlockItem(BlockInit.STONE_BRICKS_INC.get(), new Item.Properties()));

    public static final RegistryObject<Item> MOSSY_STONE_BRICKS_INC_ITEM = ITEMS.register("mossy_stone_bricks_inc",
            () -> new BlockItem(BlockInit.MOSSY_STONE_BRICKS_INC.get(), new Item.Properties()));


    /**
     * From here the entries are grouped without blank lines, but they are registered exactly like
     * the others. The order of fields only fixes the order of register calls, and no entry depends
     * on another item.
     */
    public static final RegistryObject<Item> THORNY_DIRT_ITEM = ITEMS.register("thorny_dirt",
            () -> new BlockItem(BlockInit.THORNY_DIRT.get(), new Item.Properties()));
    public static final RegistryObject<Item> THORNY_VINE_ITEM = ITEMS.register("thorny_vine",
            () -> new BlockItem(BlockInit.THORNY_VINE.get(), new Item.Properties()));
    public static final RegistryObject<Item> THORNY_WALL_VINE_ITEM = ITEMS.register("thorny_wall_vine",
            () -> new BlockItem(BlockInit.THORNY_WALL_VINE.get(), new Item.Properties()));
    /**
     * FALSE_GRASS and PANDORA_GRASS drop the _ITEM suffix the neighbouring fields use. Their ids
     * still match their BlockInit block names.
     */
    public static final RegistryObject<Item> FALSE_GRASS = ITEMS.register("false_grass",
            () -> new BlockItem(BlockInit.FALSE_GRASS.get(), new Item.Properties()));
    public static final RegistryObject<Item> PANDORA_GRASS = ITEMS.register("pandora_grass",
            () -> new BlockItem(BlockInit.PANDORA_GRASS.get(), new Item.Properties()));

    public static final RegistryObject<Item> AZURE_GRASS_ITEM = ITEMS.register("azure_grass",
            () -> new BlockItem(BlockInit.AZURE_GRASS.get(), new Item.Properties()));

    public static final RegistryObject<Item> INVERTED_GRASS_ITEM = ITEMS.register("inverted_grass",
            () -> new BlockItem(BlockInit.INVERTED_GRASS.get(), new Item.Properties()));

    public static final RegistryObject<Item> VINE_BLOCK_ITEM = ITEMS.register("vine_block",
            () -> new BlockItem(BlockInit.VINE_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> GIANT_MELON_ITEM = ITEMS.register("giant_melon",
            () -> new BlockItem(BlockInit.GIANT_MELON.get(), new Item.Properties()));

    public static final RegistryObject<Item> BOUNCY_MUSHROOM_ITEM = ITEMS.register("bouncy_mushroom",
            () -> new BlockItem(BlockInit.BOUNCY_MUSHROOM.get(), new Item.Properties()));

    /**
     * The bouncy mushroom has two entries. BOUNCY_MUSHROOM_ITEM places the block, while this fruit
     * uses its own item class and is not tied to any block here.
     */
    public static final RegistryObject<Item> BOUNCY_MUSHROOM_FRUIT = ITEMS.register("bouncy_mushroom_fruit",
            () -> new BouncyMushroomFruitItem(new Item.Properties()));

    public static final RegistryObject<Item> PULSATING_VINE_ITEM = ITEMS.register("pulsating_vine",
            () -> new BlockItem(BlockInit.PULSATING_VINE.get(), new Item.Properties()));

    /**
     * PANDORA_LICHEN wraps the BlockInit block PANDORA_LICHEN under the id pandora_lichen.
     */
    public static final RegistryObject<Item> PANDORA_LICHEN = ITEMS.register("pandora_lichen",
            () -> new BlockItem(BlockInit.PANDORA_LICHEN.get(), new Item.Properties()));
    public static final RegistryObject<Item> VINE_HEART_ITEM = ITEMS.register("vine_heart",
            () -> new BlockItem(BlockInit.VINE_HEART.get(), new Item.Properties()));
    public static final RegistryObject<Item> HAWK_NEST_ITEM = ITEMS.register("hawk_nest",
            () -> new BlockItem(BlockInit.HAWK_NEST.get(), new Item.Properties()));
    /**
     * The portal door, the portal beacon, and the pandora portal below each get their own
     * BlockItem, so each of these blocks can exist as an inventory item.
     */
    public static final RegistryObject<Item> PORTAL_DOOR_ITEM = ITEMS.register("portal_door",
            () -> new BlockItem(BlockInit.PORTAL_DOOR.get(), new Item.Properties()));
    public static final RegistryObject<Item> PORTAL_BEACON_ITEM = ITEMS.register("portal_beacon",
            () -> new BlockItem(BlockInit.PORTAL_BEACON.get(), new Item.Properties()));

    public static final RegistryObject<Item> AERO_GEYSER_ITEM = ITEMS.register("aero_geyser",
            () -> new BlockItem(BlockInit.AERO_GEYSER.get(), new Item.Properties()));

    public static final RegistryObject<Item> AZURE_MOSSY_COBBLESTONE_ITEM = ITEMS.register("azure_mossy_cobblestone",
            () -> new BlockItem(BlockInit.AZURE_MOSSY_COBBLESTONE.get(), new Item.Properties()));

    public static final RegistryObject<Item> PANDORA_PORTAL_ITEM = ITEMS.register("pandora_portal",
            () -> new BlockItem(BlockInit.PANDORA_PORTAL.get(), new Item.Properties()));

    /**
     * The FoodProperties is built fresh each time the supplier runs. The builder chain passes 4
     * and 0.4f, then makes a final call, before build() produces the value handed to m_41489_.
     * This is the only food entry in this register.
     */
    public static final RegistryObject<Item> GRAPE_BUNCH = ITEMS.register("grape_bunch",
            () -> new Item(new Item.Properties()
                    .m_41489_(new FoodProperties.Builder()
                            .m_38760_(4)
                            .m_38758_(0.4f)
                            .m_38767_()
                    )
            ));

    /**
     * The sapling's BlockInit field is GRAPE_SAPLING_BLOCK, while the id is "grape_sapling". The
     * item therefore places that block even though the names differ.
     */
    public static final RegistryObject<Item> GRAPE_SAPLING = ITEMS.register("grape_sapling",
            () -> new BlockItem(BlockInit.GRAPE_SAPLING_BLOCK.get(), new Item.Properties()));

    /**
     * The empty bottle, the wine bottle and the empty golden glass each pass 16 to m_41487_. The
     * plain BlockItem entries leave that value at the Item.Properties default.
     */
    public static final RegistryObject<Item> EMPTY_BOTTLE = ITEMS.register("empty_bottle",
            () -> new BlockItem(BlockInit.EMPTY_BOTTLE_BLOCK.get(), new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> WINE_BOTTLE = ITEMS.register("wine_bottle",
            () -> new WineBottleItem(BlockInit.WINE_BOTTLE_BLOCK.get(), new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> EMPTY_GOLDEN_GLASS = ITEMS.register("empty_golden_glass",
            () -> new BlockItem(BlockInit.GOLDEN_GLASS_BLOCK.get(), new Item.Properties().m_41487_(16)));

    /**
     * This entry and EMPTY_GOLDEN_GLASS both take BlockInit.GOLDEN_GLASS_BLOCK, so one block has
     * two items. This one uses FilledGoldenGlassItem and registers under the id "golden_glass",
     * not "filled_golden_glass".
     */
    public static final RegistryObject<Item> FILLED_GOLDEN_GLASS = ITEMS.register("golden_glass",
            () -> new FilledGoldenGlassItem(BlockInit.GOLDEN_GLASS_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> FLOATING_AETHER_BRAZIER_ITEM = ITEMS.register("floating_aether_brazier",
            () -> new BlockItem(BlockInit.FLOATING_AETHER_BRAZIER.get(), new Item.Properties()));

    public static final RegistryObject<Item> WIND_CHIME_LANTERN_ITEM = ITEMS.register("wind_chime_lantern",
            () -> new BlockItem(BlockInit.WIND_CHIME_LANTERN.get(), new Item.Properties()));

    public static final RegistryObject<Item> QUARTZ_WINE_RACK_ITEM = ITEMS.register("quartz_wine_rack",
            () -> new BlockItem(BlockInit.QUARTZ_WINE_RACK.get(), new Item.Properties()));

    /**
     * SKY_BARREL, like FALSE_GRASS, omits the _ITEM suffix. It is still an ordinary BlockItem for
     * BlockInit.SKY_BARREL.
     */
    public static final RegistryObject<Item> SKY_BARREL = ITEMS.register("sky_barrel",
            () -> new BlockItem(BlockInit.SKY_BARREL.get(), new Item.Properties()));

    /**
     * WINE_BUCKET is a plain Item, not a BlockItem, and is tied to no block in this register. Its
     * properties pass 1 to m_41487_ and the vanilla Items.f_42446_ to m_41495_.
     */
    public static final RegistryObject<Item> WINE_BUCKET = ITEMS.register("wine_bucket", 
    	    () -> new Item(new Item.Properties().m_41487_(1).m_41495_(Items.f_42446_)));
    

    public static final RegistryObject<Item> AETHER_TABLE_ITEM = ITEMS.register("aether_table",
            () -> new BlockItem(BlockInit.AETHER_TABLE.get(), new Item.Properties()));

    public static final RegistryObject<Item> SKY_WEATHER_VANE_ITEM = ITEMS.register("sky_weather_vane",
            () -> new BlockItem(BlockInit.SKY_WEATHER_VANE.get(), new Item.Properties()));

    public static final RegistryObject<Item> AETHER_ASTROLABE_ITEM = ITEMS.register("aether_astrolabe",
            () -> new BlockItem(BlockInit.AETHER_ASTROLABE.get(), new Item.Properties()));


    /**
     * The wing display stand continues the run of decorative BlockItems. Like them, it has no
     * custom item class and no changed properties.
     */
    public static final RegistryObject<Item> WING_DISPLAY_STAND_ITEM = ITEMS.register("wing_display_stand",
            () -> new BlockItem(BlockInit.WING_DISPLAY_STAND.get(), new Item.Properties()));

    public static final RegistryObject<Item> WOODEN_TRELLIS_ITEM = ITEMS.register("wooden_trellis",
            () -> new BlockItem(BlockInit.WOODEN_TRELLIS.get(), new Item.Properties()));

    public static final RegistryObject<Item> GRAPE_LOG_ITEM = ITEMS.register("grape_log",
            () -> new BlockItem(BlockInit.GRAPE_LOG.get(), new Item.Properties()));

    public static final RegistryObject<Item> GRAPE_LEAVES_ITEM = ITEMS.register("grape_leaves",
            () -> new BlockItem(BlockInit.GRAPE_LEAVES.get(), new Item.Properties()));

    public static final RegistryObject<Item> WINE_PRESS_VAT_ITEM = ITEMS.register("wine_press_vat",
            () -> new BlockItem(BlockInit.WINE_PRESS_VAT.get(), new Item.Properties()));

    public static final RegistryObject<Item> BIG_ETHEREAL_TABLE_ITEM = ITEMS.register("big_ethereal_table",
            () -> new BlockItem(BlockInit.BIG_ETHEREAL_TABLE.get(), new Item.Properties()));

    public static final RegistryObject<Item> QUARTZ_PLATE_ITEM = ITEMS.register("quartz_plate",
            () -> new BlockItem(BlockInit.QUARTZ_PLATE.get(), new Item.Properties()));

    public static final RegistryObject<Item> CURTAIN_ITEM = ITEMS.register("curtain",
            () -> new BlockItem(BlockInit.CURTAIN.get(), new Item.Properties()));

    public static final RegistryObject<Item> CANVAS_ITEM = ITEMS.register("canvas",
            () -> new BlockItem(BlockInit.CANVAS.get(), new Item.Properties()));

    /**
     * The painting-like entries from here to WONDROUS_MASTER_OF_WHITE_WINGS_ITEM are all
     * BlockItems with default properties. Each id matches its BlockInit field name, lowercased.
     */
    public static final RegistryObject<Item> ECHO_OF_THE_FIRST_MEETING_ITEM = ITEMS.register("echo_of_the_first_meeting",
            () -> new BlockItem(BlockInit.ECHO_OF_THE_FIRST_MEETING.get(), new Item.Properties()));
    public static final RegistryObject<Item> PORTRAIT_OF_THE_FIRST_NAVIGATOR_ITEM = ITEMS.register("portrait_of_the_first_navigator",
            () -> new BlockItem(BlockInit.PORTRAIT_OF_THE_FIRST_NAVIGATOR.get(), new Item.Properties()));
    public static final RegistryObject<Item> RADIANCE_OF_THE_WHITE_MONOLITH_ITEM = ITEMS.register("radiance_of_the_white_monolith",
            () -> new BlockItem(BlockInit.RADIANCE_OF_THE_WHITE_MONOLITH.get(), new Item.Properties()));
    public static final RegistryObject<Item> THE_ARCHITECTS_BLUEPRINT_ITEM = ITEMS.register("the_architects_blueprint",
            () -> new BlockItem(BlockInit.THE_ARCHITECTS_BLUEPRINT.get(), new Item.Properties()));
    public static final RegistryObject<Item> THE_FRACTURE_OF_THE_HORIZONS_ITEM = ITEMS.register("the_fracture_of_the_horizons",
            () -> new BlockItem(BlockInit.THE_FRACTURE_OF_THE_HORIZONS.get(), new Item.Properties()));
    public static final RegistryObject<Item> FIRST_GLIDER_ITEM = ITEMS.register("first_glider",
            () -> new BlockItem(BlockInit.FIRST_GLIDER.get(), new Item.Properties()));
    public static final RegistryObject<Item> GEOMETRY_OF_PURE_AETHER_ITEM = ITEMS.register("geometry_of_pure_aether",
            () -> new BlockItem(BlockInit.GEOMETRY_OF_PURE_AETHER.get(), new Item.Properties()));
    public static final RegistryObject<Item> THE_GAZE_BELOW_ITEM = ITEMS.register("the_gaze_below",
            () -> new BlockItem(BlockInit.THE_GAZE_BELOW.get(), new Item.Properties()));
    public static final RegistryObject<Item> TORNADO_ISLAND_THROUGH_THE_CALM_ITEM = ITEMS.register("tornado_island_through_the_calm",
            () -> new BlockItem(BlockInit.TORNADO_ISLAND_THROUGH_THE_CALM.get(), new Item.Properties()));
    public static final RegistryObject<Item> WONDROUS_MASTER_OF_WHITE_WINGS_ITEM = ITEMS.register("wondrous_master_of_white_wings",
            () -> new BlockItem(BlockInit.WONDROUS_MASTER_OF_WHITE_WINGS.get(), new Item.Properties()));


    /**
     * ActiveElytraItem gets m_41503_(432), so this value is fixed here rather than inside the item
     * class. Changing it here changes it for every instance of the item.
     */
    public static final RegistryObject<Item> ACTIVE_ELYTRA = ITEMS.register("active_elytra",
            () -> new ActiveElytraItem(new Item.Properties().m_41503_(432)));

    /**
     * The helmet uses the stock ArmorItem with the mod's FACE_MASK material and the HELMET type,
     * so it has no custom class. It passes 120 to m_41503_ in the same way ACTIVE_ELYTRA passes
     * 432.
     */
    public static final RegistryObject<Item> FACE_MASK = ITEMS.register("face_mask",
            () -> new ArmorItem(ModArmorMaterials.FACE_MASK, ArmorItem.Type.HELMET, new Item.Properties().m_41503_(120)));

    /**
     * The binding and unbinding stones use separate classes. Only the unbinding stone's properties
     * also call m_41486_.
     */
    public static final RegistryObject<Item> BINDING_STONE = ITEMS.register("binding_stone",
            () -> new BindingStoneItem(new Item.Properties()));

    public static final RegistryObject<Item> UNBINDING_STONE = ITEMS.register("unbinding_stone",
            () -> new UnbindingStoneItem(new Item.Properties().m_41486_()));

    /**
     * ModEntities.TITANOBOA is passed to ForgeSpawnEggItem as a supplier rather than resolved with
     * get(). The entity type is therefore looked up only when the egg needs it, which may be after
     * entity registration has run. The two int arguments are packed 0xRRGGBB values.
     */
    public static final RegistryObject<Item> TITANOBOA_SPAWN_EGG = ITEMS.register("titanoboa_spawn_egg",
            () -> new ForgeSpawnEggItem(
                    ModEntities.TITANOBOA,
                    0x4B5320, // Primary color
                    0x2A2E1B, // Secondary color
                    new Item.Properties()
            ));

    /**
     * The five token-style items from here to the end are plain Items that each pass 64 to
     * m_41487_. Only the id tells them apart.
     */
    public static final RegistryObject<Item> AETHER_TOKEN = ITEMS.register("aether_token",
            () -> new Item(new Item.Properties().m_41487_(64)));

    /**
     * The field is COG_TOKEN but the id is "cogs_token", with an s. Any recipe, loot table or
     * look-up by id must use "cogs_token".
     */
    public static final RegistryObject<Item> COG_TOKEN = ITEMS.register("cogs_token",
            () -> new Item(new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Item> ORE_CREDIT = ITEMS.register("ore_credit",
            () -> new Item(new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Item> SPORE_TOKEN = ITEMS.register("spore_token",
            () -> new Item(new Item.Properties().m_41487_(64)));

    /**
     * ABYSSAL_PEARL is the last register call. Adding new fields after it keeps the existing ids
     * and order unchanged.
     */
    public static final RegistryObject<Item> ABYSSAL_PEARL = ITEMS.register("abyssal_pearl",
            () -> new Item(new Item.Properties().m_41487_(64)));

}
