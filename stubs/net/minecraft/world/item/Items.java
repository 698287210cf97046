// Stand-in for the host's net.minecraft.world.item.Items: keeps the vanilla items the mod uses, each registered as minecraft:<id> in BuiltInRegistries.ITEM.
// The SRG field names were matched to ids from how the mod uses them; a few (amethyst_block, moss_block, hanging_roots, cobbled_deepslate,
// ancient_debris, gilded_blackstone, glow_berries, mud) are best guesses from their trade and quest context.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.food.FoodProperties;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    /**
     * Both buckets are plain items here, while the game makes them bucket items tied to a fluid
     * that pick up and place liquid.
     */
    public static final Item BUCKET = register("bucket", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42446_ = BUCKET;
    public static final Item WATER_BUCKET = register("water_bucket", new Item(new Item.Properties().m_41495_(BUCKET).m_41487_(1)));
    public static final Item f_42447_ = WATER_BUCKET;
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    /**
     * This and the other block names below are plain items rather than the game's block items, so
     * using them places nothing and they are not entered in Item.BY_BLOCK.
     */
    public static final Item f_41837_ = register("oak_log", new Item(new Item.Properties()));
    public static final Item f_41855_ = register("dispenser", new Item(new Item.Properties()));
    public static final Item f_41862_ = register("sticky_piston", new Item(new Item.Properties()));
    public static final Item f_41869_ = register("piston", new Item(new Item.Properties()));
    public static final Item f_41870_ = register("white_wool", new Item(new Item.Properties()));
    public static final Item f_41902_ = register("sponge", new Item(new Item.Properties()));
    public static final Item f_41904_ = register("glass", new Item(new Item.Properties()));
    public static final Item f_41952_ = register("brown_mushroom", new Item(new Item.Properties()));
    public static final Item f_41953_ = register("red_mushroom", new Item(new Item.Properties()));
    public static final Item f_41996_ = register("tnt", new Item(new Item.Properties()));
    public static final Item f_42000_ = register("torch", new Item(new Item.Properties()));
    public static final Item f_42105_ = register("redstone_lamp", new Item(new Item.Properties()));
    public static final Item f_42155_ = register("hopper", new Item(new Item.Properties()));
    public static final Item f_42157_ = register("quartz_block", new Item(new Item.Properties()));
    public static final Item f_42204_ = register("slime_block", new Item(new Item.Properties()));
    public static final Item f_42206_ = register("sunflower", new Item(new Item.Properties()));
    public static final Item f_42251_ = register("sea_lantern", new Item(new Item.Properties()));
    public static final Item f_42264_ = register("observer", new Item(new Item.Properties()));
    public static final Item f_42329_ = register("dirt", new Item(new Item.Properties()));
    public static final Item f_42350_ = register("repeater", new Item(new Item.Properties()));
    public static final Item f_42351_ = register("comparator", new Item(new Item.Properties()));
    public static final Item f_42383_ = register("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
    /**
     * The game builds these as pickaxe and hoe items; the bare digger item here is neither.
     */
    public static final Item f_42385_ = register("iron_pickaxe", new DiggerItem(1.0F, -2.8F, Tiers.IRON, BlockTags.f_144282_, new Item.Properties()));
    public static final Item f_42386_ = register("iron_axe", new AxeItem(Tiers.IRON, 6.0F, -3.1F, new Item.Properties()));
    public static final Item f_42387_ = register("iron_hoe", new DiggerItem(-2.0F, -1.0F, Tiers.IRON, BlockTags.f_144281_, new Item.Properties()));
    public static final Item f_42401_ = register("string", new Item(new Item.Properties()));
    public static final Item f_42402_ = register("feather", new Item(new Item.Properties()));
    public static final Item f_42403_ = register("gunpowder", new Item(new Item.Properties()));
    public static final Item f_42406_ = register("bread", new Item(new Item.Properties().m_41489_(food(5, 0.6F))));
    /**
     * The game builds leather armour pieces as dyeable armour items; all three here are ordinary
     * armour.
     */
    public static final Item f_42407_ = register("leather_helmet", new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final Item f_42411_ = register("bow", new BowItem(new Item.Properties().m_41503_(384)));
    public static final Item f_42412_ = register("arrow", new Item(new Item.Properties()));
    public static final Item f_42413_ = register("coal", new Item(new Item.Properties()));
    public static final Item f_42414_ = register("charcoal", new Item(new Item.Properties()));
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item f_42430_ = register("golden_sword", new SwordItem(Tiers.GOLD, 3, -2.4F, new Item.Properties()));
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties()));
    public static final Item f_42461_ = register("clay_ball", new Item(new Item.Properties()));
    public static final Item f_42462_ = register("leather_leggings", new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final Item f_42463_ = register("leather_boots", new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.BOOTS, new Item.Properties()));
    public static final Item f_42468_ = register("iron_helmet", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final Item f_42469_ = register("iron_chestplate", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final Item f_42470_ = register("iron_leggings", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final Item f_42471_ = register("iron_boots", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.BOOTS, new Item.Properties()));
    public static final Item f_42476_ = register("golden_helmet", new ArmorItem(ArmorMaterials.GOLD, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final Item f_42478_ = register("golden_leggings", new ArmorItem(ArmorMaterials.GOLD, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final Item f_42479_ = register("golden_boots", new ArmorItem(ArmorMaterials.GOLD, ArmorItem.Type.BOOTS, new Item.Properties()));
    public static final Item f_42487_ = register("painting", new Item(new Item.Properties()));
    public static final Item f_42492_ = register("cyan_dye", new DyeItem(DyeColor.CYAN, new Item.Properties()));
    public static final Item f_42493_ = register("purple_dye", new DyeItem(DyeColor.PURPLE, new Item.Properties()));
    public static final Item f_42494_ = register("blue_dye", new DyeItem(DyeColor.BLUE, new Item.Properties()));
    public static final Item f_42497_ = register("red_dye", new DyeItem(DyeColor.RED, new Item.Properties()));
    public static final Item f_42500_ = register("bone", new Item(new Item.Properties()));
    public static final Item f_42515_ = register("dried_kelp_block", new Item(new Item.Properties()));
    public static final Item f_42516_ = register("paper", new Item(new Item.Properties()));
    public static final Item f_42517_ = register("book", new Item(new Item.Properties()));
    public static final Item f_42518_ = register("slime_ball", new Item(new Item.Properties()));
    public static final Item f_42532_ = register("ink_sac", new Item(new Item.Properties()));
    public static final Item f_42534_ = register("lapis_lazuli", new Item(new Item.Properties()));
    public static final Item f_42535_ = register("white_dye", new DyeItem(DyeColor.WHITE, new Item.Properties()));
    public static final Item f_42538_ = register("light_blue_dye", new DyeItem(DyeColor.LIGHT_BLUE, new Item.Properties()));
    public static final Item f_42539_ = register("yellow_dye", new DyeItem(DyeColor.YELLOW, new Item.Properties()));
    public static final Item f_42542_ = register("magma_cream", new Item(new Item.Properties()));
    public static final Item f_42574_ = register("shears", new ShearsItem(new Item.Properties().m_41503_(238)));
    public static final Item f_42575_ = register("melon_slice", new Item(new Item.Properties().m_41489_(food(2, 0.3F))));
    public static final Item BONE_MEAL = register("bone_meal", new BoneMealItem(new Item.Properties()));
    public static final Item f_42578_ = register("melon_seeds", new Item(new Item.Properties()));
    public static final Item f_42580_ = register("cooked_beef", new Item(new Item.Properties().m_41489_(food(8, 0.8F))));
    /**
     * The game's rotten flesh may also give hunger, as its spider eye gives poison; these
     * definitions set only nutrition and saturation.
     */
    public static final Item f_42583_ = register("rotten_flesh", new Item(new Item.Properties().m_41489_(food(4, 0.1F))));
    /**
     * The game's ender pearls stack to 16 and are thrown; this one keeps the default 64 and has no
     * throw.
     */
    public static final Item f_42584_ = register("ender_pearl", new Item(new Item.Properties()));
    public static final Item f_42591_ = register("spider_eye", new Item(new Item.Properties().m_41489_(food(2, 0.8F))));
    /**
     * A plain item here, while the game's spawn egg spawns a villager.
     */
    public static final Item f_42601_ = register("villager_spawn_egg", new Item(new Item.Properties()));
    /**
     * Not throwable here, and its rarity is dropped by Item.Properties, unlike the game's bottle.
     */
    public static final Item f_42612_ = register("experience_bottle", new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final Item f_42648_ = register("rabbit_foot", new Item(new Item.Properties()));
    public static final Item f_42677_ = register("golden_carrot", new Item(new Item.Properties().m_41489_(food(6, 1.2F))));
    public static final Item f_42678_ = register("skeleton_skull", new Item(new Item.Properties()));
    public static final Item f_42692_ = register("quartz", new Item(new Item.Properties()));
    public static final Item f_42695_ = register("prismarine_shard", new Item(new Item.Properties()));
    public static final Item f_42696_ = register("prismarine_crystals", new Item(new Item.Properties()));
    public static final Item f_42713_ = register("trident", new TridentItem(new Item.Properties().m_41503_(250)));
    public static final Item f_42714_ = register("phantom_membrane", new Item(new Item.Properties()));
    public static final Item f_42715_ = register("nautilus_shell", new Item(new Item.Properties()));
    /**
     * Crossbow and shield are plain items with durability here; in the game one loads and shoots
     * arrows and the other blocks attacks.
     */
    public static final Item f_42717_ = register("crossbow", new Item(new Item.Properties().m_41503_(465)));
    public static final Item f_42737_ = register("spectral_arrow", new Item(new Item.Properties()));
    public static final Item f_42740_ = register("shield", new Item(new Item.Properties().m_41503_(336)));
    public static final Item f_42741_ = register("elytra", new ElytraItem(new Item.Properties().m_41503_(432).m_41497_(Rarity.UNCOMMON)));
    public static final Item f_42770_ = register("ancient_debris", new Item(new Item.Properties()));
    public static final Item f_42778_ = register("gilded_blackstone", new Item(new Item.Properties()));
    public static final Item f_42783_ = register("cartography_table", new Item(new Item.Properties()));
    public static final Item f_42788_ = register("stonecutter", new Item(new Item.Properties()));
    /**
     * The game's honey bottle is drunk and clears poison; here it is eaten like any other food.
     */
    public static final Item f_42799_ = register("honey_bottle", new Item(new Item.Properties().m_41495_(f_42590_).m_41489_(food(6, 0.1F)).m_41487_(16)));
    public static final Item f_151000_ = register("amethyst_block", new Item(new Item.Properties()));
    public static final Item f_151016_ = register("moss_block", new Item(new Item.Properties()));
    public static final Item f_151034_ = register("hanging_roots", new Item(new Item.Properties()));
    public static final Item f_151048_ = register("cobbled_deepslate", new Item(new Item.Properties()));
    public static final Item f_151049_ = register("amethyst_shard", new Item(new Item.Properties()));
    public static final Item f_151050_ = register("raw_iron", new Item(new Item.Properties()));
    public static final Item f_151051_ = register("raw_copper", new Item(new Item.Properties()));
    public static final Item f_151052_ = register("copper_ingot", new Item(new Item.Properties()));
    public static final Item f_151053_ = register("raw_gold", new Item(new Item.Properties()));
    public static final Item f_151056_ = register("glow_ink_sac", new Item(new Item.Properties()));
    /**
     * Spyglass and brush are plain items here, without the game's zoom or brushing use.
     */
    public static final Item f_151059_ = register("spyglass", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_151079_ = register("glow_berries", new Item(new Item.Properties().m_41489_(food(2, 0.1F))));
    public static final Item f_220216_ = register("mud", new Item(new Item.Properties()));
    public static final Item f_271356_ = register("brush", new Item(new Item.Properties().m_41503_(64)));

    private static FoodProperties food(int nutrition, float saturation) {
        return new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation).m_38767_();
    }

    private static Item register(String id, Item item) {
        BuiltInRegistries.ITEM.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
