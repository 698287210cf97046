/*
 * Declares the mod's blocks in the "pandora" namespace by queuing one supplier per block on a
 * Forge DeferredRegister, so no block object is built when this class loads. Each public static
 * RegistryObject field is a handle to one queued entry, and other code resolves it with get() once
 * the block registry event has run; calling get() earlier fails because the entry is still empty.
 * BLOCKS and BLOCK_ENTITIES hold no state beyond their queued entries, and they must be attached
 * to the mod event bus before that event for anything declared here to exist. Most entries pair a
 * block class from the block package, or a vanilla one, with a chained BlockBehaviour.Properties
 * builder.
 */
package com.tallenex.Pandora;

import com.tallenex.Pandora.block.AeroGeyserBlock;
import com.tallenex.Pandora.block.AzureGrassBlock;
import com.tallenex.Pandora.block.AzureMossyCobblestoneBlock;
import com.tallenex.Pandora.block.BarracksBlock;
import com.tallenex.Pandora.block.BigEtherealTableBlock;
import com.tallenex.Pandora.block.BioluminescentGrassBlock;
import com.tallenex.Pandora.block.BioluminescentLichenBlock;
import com.tallenex.Pandora.block.BluestoneOreBlock;
import com.tallenex.Pandora.block.BottleLiquid;
import com.tallenex.Pandora.block.BouncyMushroomBlock;
import com.tallenex.Pandora.block.BouncyMushroomFruitBlock;
import com.tallenex.Pandora.block.CanvasBlock;
import com.tallenex.Pandora.block.CurtainBlock;
import com.tallenex.Pandora.block.FalseGrassBlock;
import com.tallenex.Pandora.block.FloatingAetherBrazierBlock;
import com.tallenex.Pandora.block.GiantMelonBlock;
import com.tallenex.Pandora.block.GoldenGlassBlock;
import com.tallenex.Pandora.block.GrapeLeavesBlock;
import com.tallenex.Pandora.block.GrapeLogBlock;
import com.tallenex.Pandora.block.GrapePillarBlock;
import com.tallenex.Pandora.block.GrapeSaplingBlock;
import com.tallenex.Pandora.block.GrowingMelonBlock;
import com.tallenex.Pandora.block.HawkNestBlock;
import com.tallenex.Pandora.block.IncubatorBlock;
import com.tallenex.Pandora.block.InvertedGrassBlock;
import com.tallenex.Pandora.block.PandoraBottleBlock;
import com.tallenex.Pandora.block.PandoraDecorBlock;
import com.tallenex.Pandora.block.PandoraMelonStemBlock;
import com.tallenex.Pandora.block.PandoraPaintingBlock;
import com.tallenex.Pandora.block.PandoraPortalBlock;
import com.tallenex.Pandora.block.PandoraRootBlock;
import com.tallenex.Pandora.block.PortalBeaconBlock;
import com.tallenex.Pandora.block.PortalDoorBlock;
import com.tallenex.Pandora.block.QuartzPlateBlock;
import com.tallenex.Pandora.block.QuartzWineRackBlock;
import com.tallenex.Pandora.block.ScriptBlock;
import com.tallenex.Pandora.block.SkyBarrelBlock;
import com.tallenex.Pandora.block.SmartCeilingPlantBlock;
import com.tallenex.Pandora.block.SourceDistributorBlock;
import com.tallenex.Pandora.block.SourceGeneratorBlock;
import com.tallenex.Pandora.block.ThornyDirtBlock;
import com.tallenex.Pandora.block.ThornyVineBlock;
import com.tallenex.Pandora.block.ThornyWallVineBlock;
import com.tallenex.Pandora.block.VineHeartBlock;
import com.tallenex.Pandora.block.WindChimeLanternBlock;
import com.tallenex.Pandora.block.WinePressVatBlock;
import com.tallenex.Pandora.block.WingDisplayStandBlock;
import com.tallenex.Pandora.block.WoodenTrellisBlock;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All state is static, and every field is assigned during class initialization in textual order.
 * Each register call only adds one pair of name and supplier to BLOCKS.
 */
public class BlockInit {
    /**
     * Each name passed to register below becomes the path of an id in this namespace, so
     * "source_generator" gives "pandora:source_generator". DeferredRegister throws when the same
     * name is registered twice, so every string must stay unique. Saved worlds and data files
     * refer to blocks by that string, not by the Java field name, so renaming a string orphans
     * blocks already placed under the old id.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "pandora");
    /**
     * Separate register for block entity types in the same namespace. This class adds no entries
     * to it, and like BLOCKS it only takes effect once it is attached to the event bus.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "pandora");

    /**
     * The lambda runs when the registry event fires, not during class initialization, and builds
     * the SourceGeneratorBlock at that point. Each call in the Properties chain returns the
     * builder, so the whole chain stays a single expression inside the supplier.
     */
    public static final RegistryObject<Block> SOURCE_GENERATOR = BLOCKS.register("source_generator",
            () -> new SourceGeneratorBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3.5f).m_60999_()));

    /**
     * Builds its properties by passing Blocks.f_50069_ to m_60926_ rather than starting from
     * m_284310_(). The m_60978_ and m_60999_ calls are applied after that base.
     */
    public static final RegistryObject<Block> SOURCE_DISTRIBUTOR = BLOCKS.register("source_distributor",
            () -> new SourceDistributorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60978_(3.0f).m_60999_()));

    /**
     * Base incubator. The two brick variants and eleven plank variants below reuse IncubatorBlock,
     * so fourteen registered ids share one class. They differ only in the Blocks field given to
     * m_60926_ and the float pair given to m_60913_.
     */
    public static final RegistryObject<Block> INCUBATOR = BLOCKS.register("incubator",
            () -> new IncubatorBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0f).m_60999_()));

    /**
     * The lambda passed to m_60953_ ignores its argument and returns 12 for every input. The same
     * constant-lambda pattern appears later with 10, 11 and 15.
     */
    public static final RegistryObject<Block> BLUESTONE_ORE = BLOCKS.register("bluestone_ore",
            () -> new BluestoneOreBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283869_).m_60955_().m_60999_().m_60913_(3.0f, 3.0f).m_60953_(l -> 12)));

    /**
     * Uses the vanilla DropExperienceBlock directly, so no class from the block package is
     * involved. The UniformInt built from the bounds 2 and 5 is the experience provider that this
     * constructor takes as its second argument, and m_60913_ receives 3.0f twice.
     */
    public static final RegistryObject<Block> OVERWORLD_QUARTZ_ORE = BLOCKS.register("overworld_quartz_ore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60999_().m_60913_(3.0f, 3.0f).m_60918_(SoundType.f_56742_),
                    UniformInt.m_146622_(2, 5)));

    /**
     * Built from Blocks.f_50011_ through m_60926_ with one extra m_60955_ call. All of its
     * behaviour beyond those properties lives in GrapePillarBlock.
     */
    public static final RegistryObject<Block> GRAPE_PILLAR = BLOCKS.register("grape_pillar",
            () -> new GrapePillarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50011_).m_60955_()));

    /**
     * Plain vanilla FenceBlock with no subclass. Everything that sets it apart from other fences
     * comes from the Blocks.f_50132_ base and the m_60955_ call.
     */
    public static final RegistryObject<Block> GRAPE_FENCE = BLOCKS.register("grape_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50132_).m_60955_()));

    /**
     * The two stone-brick variants pass 1.5f and 6.0f to m_60913_. Every plank variant from
     * OAK_PLANKS_INC down passes 2.0f and 3.0f, so keep that split when adding a variant of either
     * kind.
     */
    public static final RegistryObject<Block> MOSSY_STONE_BRICKS_INC = BLOCKS.register("mossy_stone_bricks_inc",
            () -> new IncubatorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50223_).m_60913_(1.5f, 6.0f)));

    public static final RegistryObject<Block> STONE_BRICKS_INC = BLOCKS.register("stone_bricks_inc",
            () -> new IncubatorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50222_).m_60913_(1.5f, 6.0f)));

    /**
     * From here to WARPED_PLANKS_INC each entry changes only the name and the Blocks field. Each
     * name ending in "_inc" is a separate block id, even though the instances share
     * IncubatorBlock.
     */
    public static final RegistryObject<Block> OAK_PLANKS_INC = BLOCKS.register("oak_planks_inc",
            () -> new IncubatorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_).m_60913_(2.0f, 3.0f)));

    public static final RegistryObject<Block> SPRUCE_PLANKS_INC = BLOCKS.register("spruce_planks_inc",
            () -> new IncubatorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50741_).m_60913_(2.0f, 3.0f)));

    public static final RegistryObject<Block> BIRCH_PLANKS_INC = BLOCKS.register("birch_planks_inc",
            () -> new IncubatorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50742_).m_60913_(2.0f, 3.0f)));

    public static final RegistryObject<Block> JUNGLE_PLANKS_INC = BLOCKS.register("jungle_planks_inc",
            () -> new IncubatorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50743_).m_60913_(2.0f, 3.0f)));

    public static final RegistryObject<Block> ACACIA_PLANKS_INC = BLOCKS.register("acacia_planks_inc",
            () -> new IncubatorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50744_).m_60913_(2.0f, 3.0f)));

    public static final RegistryObject<Block> DARK_OAK_PLANKS_INC = BLOCKS.register("dark_oak_planks_inc",
            () -> new IncubatorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50745_).m_60913_(2.0f, 3.0f)));

    public static final RegistryObject<Block> MANGROVE_PLANKS_INC = BLOCKS.register("mangrove_planks_inc",
            () -> new IncubatorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_220865_).m_60913_(2.0f, 3.0f)));

    public static final RegistryObject<Block> CHERRY_PLANKS_INC = BLOCKS.register("cherry_planks_inc",
            () -> new IncubatorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_271304_).m_60913_(2.0f, 3.0f)));

    public static final RegistryObject<Block> BAMBOO_PLANKS_INC = BLOCKS.register("bamboo_planks_inc",
            () -> new IncubatorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_244477_).m_60913_(2.0f, 3.0f)));

    public static final RegistryObject<Block> CRIMSON_PLANKS_INC = BLOCKS.register("crimson_planks_inc",
            () -> new IncubatorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50655_).m_60913_(2.0f, 3.0f)));

    public static final RegistryObject<Block> WARPED_PLANKS_INC = BLOCKS.register("warped_planks_inc",
            () -> new IncubatorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50656_).m_60913_(2.0f, 3.0f)));

    /**
     * The first entry in this stretch to call m_60977_. The same call appears again on the melons,
     * the stem and both bouncy mushroom entries.
     */
    public static final RegistryObject<Block> THORNY_DIRT = BLOCKS.register("thorny_dirt",
            () -> new ThornyDirtBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283762_).m_60978_(2.0f).m_60918_(SoundType.f_56736_).m_60977_()));

    /**
     * THORNY_VINE and THORNY_WALL_VINE use identical property chains. Any difference in how they
     * act therefore comes from ThornyVineBlock and ThornyWallVineBlock, not from this
     * registration.
     */
    public static final RegistryObject<Block> THORNY_VINE = BLOCKS.register("thorny_vine",
            () -> new ThornyVineBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60978_(1.5f).m_60918_(SoundType.f_56736_).m_60910_().m_60955_()));

    public static final RegistryObject<Block> THORNY_WALL_VINE = BLOCKS.register("thorny_wall_vine",
            () -> new ThornyWallVineBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60978_(1.5f).m_60918_(SoundType.f_56736_).m_60910_().m_60955_()));

    public static final RegistryObject<Block> FALSE_GRASS = BLOCKS.register("false_grass",
            () -> new FalseGrassBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60978_(0.2f).m_60918_(SoundType.f_56739_).m_60955_()));

    /**
     * InvertedGrassBlock is built with no Properties argument, so its settings are chosen inside
     * that class, and changing them means editing that class rather than this line.
     */
    public static final RegistryObject<Block> INVERTED_GRASS = BLOCKS.register("inverted_grass",
            () -> new InvertedGrassBlock());

    /**
     * SCRIPT_BLOCK and BARRACKS_ANCHOR share the same chain, 0.2f with SoundType.f_56742_. The
     * barracks registry name "barracks_anchor" does not match its class name BarracksBlock.
     */
    public static final RegistryObject<Block> SCRIPT_BLOCK = BLOCKS.register("script_block",
            () -> new ScriptBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.2f).m_60918_(SoundType.f_56742_)));

    public static final RegistryObject<Block> BARRACKS_ANCHOR = BLOCKS.register("barracks_anchor",
            () -> new BarracksBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.2f).m_60918_(SoundType.f_56742_)));

    /**
     * A plain vanilla Block with no subclass, so its properties alone define it. The base is
     * Blocks.f_152544_, with m_60978_(2.0f) and SoundType.f_56760_ applied after.
     */
    public static final RegistryObject<Block> VINE_BLOCK = BLOCKS.register("vine_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152544_).m_60978_(2.0f).m_60918_(SoundType.f_56760_)));

    /**
     * End of a growth chain: SMALL_MELON refers to MEDIUM_MELON, which refers to GIANT_MELON.
     * GiantMelonBlock is given no further stage.
     */
    public static final RegistryObject<Block> GIANT_MELON = BLOCKS.register("giant_melon",
            () -> new GiantMelonBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60978_(1.0f).m_60918_(SoundType.f_56736_)));

    /**
     * Receives the GIANT_MELON RegistryObject itself rather than its block, so GrowingMelonBlock
     * can resolve the next stage with get() after registration. GIANT_MELON is declared above, so
     * that field is already assigned before this supplier can run.
     */
    public static final RegistryObject<Block> MEDIUM_MELON = BLOCKS.register("medium_melon",
            () -> new GrowingMelonBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60978_(1.0f).m_60977_().m_60918_(SoundType.f_56736_), GIANT_MELON));

    /**
     * Second link in the chain, pointing at MEDIUM_MELON. It passes 0.5f to m_60978_, where the
     * two larger melons pass 1.0f.
     */
    public static final RegistryObject<Block> SMALL_MELON = BLOCKS.register("small_melon",
            () -> new GrowingMelonBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60978_(0.5f).m_60977_().m_60918_(SoundType.f_56736_), MEDIUM_MELON));

    /**
     * The stem carries the longest chain of no-argument calls in this group: m_60910_, m_60977_,
     * m_60966_ and m_60955_, plus SoundType.f_56759_.
     */
    public static final RegistryObject<Block> PANDORA_MELON_STEM = BLOCKS.register("pandora_melon_stem",
        () -> new PandoraMelonStemBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56759_).m_60955_()));

    /**
     * BOUNCY_MUSHROOM and BOUNCY_MUSHROOM_FRUIT_BLOCK both use SoundType.f_56711_ but start from
     * different Blocks fields. Only the fruit gets a constant lambda, which returns 10.
     */
    public static final RegistryObject<Block> BOUNCY_MUSHROOM = BLOCKS.register("bouncy_mushroom",
        () -> new BouncyMushroomBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50181_).m_60977_().m_60918_(SoundType.f_56711_)));

    public static final RegistryObject<Block> BOUNCY_MUSHROOM_FRUIT_BLOCK = BLOCKS.register("bouncy_mushroom_fruit_block",
        () -> new BouncyMushroomFruitBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50072_).m_60910_().m_60966_().m_60977_().m_60953_(l -> 10).m_60918_(SoundType.f_56711_)));

    /**
     * SMART_CEILING_PLANT and the three root entries below all start from Blocks.f_152548_ and add
     * m_60910_ and m_60966_. They differ in class and sound type.
     */
    public static final RegistryObject<Block> SMART_CEILING_PLANT = BLOCKS.register("smart_ceiling_plant",
        () -> new SmartCeilingPlantBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152548_).m_60910_().m_60966_().m_60918_(SoundType.f_56760_)));

    /**
     * EDGE_ROOTS, CUSTOM_ROOT_MIDDLE and CUSTOM_ROOT_TIP have identical PandoraRootBlock
     * properties. They are still three distinct ids and three instances, and nothing in this class
     * separates them except the name string.
     */
    public static final RegistryObject<Block> EDGE_ROOTS =BLOCKS.register("edge_roots",
        () -> new PandoraRootBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152548_).m_60910_().m_60966_().m_60918_(SoundType.f_56712_)));

    public static final RegistryObject<Block> CUSTOM_ROOT_MIDDLE =BLOCKS.register("custom_root_middle",
        () -> new PandoraRootBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152548_).m_60910_().m_60966_().m_60918_(SoundType.f_56712_)));

    public static final RegistryObject<Block> CUSTOM_ROOT_TIP =BLOCKS.register("custom_root_tip",
        () -> new PandoraRootBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152548_).m_60910_().m_60966_().m_60918_(SoundType.f_56712_)));

    /**
     * A vanilla RotatedPillarBlock with properties taken from Blocks.f_50686_ and no further
     * calls, so it has no mod-specific behaviour of its own.
     */
    public static final RegistryObject<Block> PULSATING_VINE =BLOCKS.register("pulsating_vine",
        () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50686_)));

    /**
     * PANDORA_GRASS and PANDORA_LICHEN both pass a lambda that returns 11 regardless of input. The
     * grass also overrides the sound with SoundType.f_56740_.
     */
    public static final RegistryObject<Block> PANDORA_GRASS = BLOCKS.register("pandora_grass",
        () -> new BioluminescentGrassBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50359_).m_60953_(l -> 11).m_60918_(SoundType.f_56740_)));

    /**
     * The only entry in this class that calls m_222979_, here with BlockBehaviour.OffsetType.XZ.
     */
    public static final RegistryObject<Block> AZURE_GRASS = BLOCKS.register("azure_grass",
        () -> new AzureGrassBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60910_().m_60966_().m_60918_(SoundType.f_56740_).m_222979_(BlockBehaviour.OffsetType.XZ)));

    public static final RegistryObject<Block> PANDORA_LICHEN = BLOCKS.register("pandora_lichen",
        () -> new BioluminescentLichenBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152475_).m_60953_(l -> 11)));

    /**
     * Uses MapColor.f_283784_, which no other entry here uses, together with m_60978_(3.0f) and
     * m_60955_.
     */
    public static final RegistryObject<Block> VINE_HEART = BLOCKS.register("vine_heart",
        () -> new VineHeartBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283784_).m_60978_(3.0f).m_60955_().m_60918_(SoundType.f_56736_)));

    /**
     * Starts from Blocks.f_50050_, the same base as GRAPE_LEAVES, then applies its own m_60978_
     * and sound type on top.
     */
    public static final RegistryObject<Block> HAWK_NEST = BLOCKS.register("hawk_nest",
        () -> new HawkNestBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50050_).m_60955_().m_60978_(0.5f).m_60918_(SoundType.f_56736_)));

    /**
     * Passes 3.0f and 6.0f to m_60913_ and adds both m_60955_ and m_60910_, without any base
     * Blocks field.
     */
    public static final RegistryObject<Block> PORTAL_DOOR = BLOCKS.register("portal_door",
        () -> new PortalDoorBlock(BlockBehaviour.Properties.m_284310_().m_60955_().m_60913_(3.0f, 6.0f).m_60910_()));
        
    /**
     * The largest m_60913_ pair in this class, 5.0f and 12.0f, together with a constant lambda
     * returning 12.
     */
    public static final RegistryObject<Block> PORTAL_BEACON = BLOCKS.register("portal_beacon",
        () -> new PortalBeaconBlock(BlockBehaviour.Properties.m_284310_().m_60913_(5.0f, 12.0f).m_60953_(l -> 12)));

    public static final RegistryObject<Block> AERO_GEYSER = BLOCKS.register("aero_geyser",
            () -> new AeroGeyserBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60918_(SoundType.f_56718_)));

    /**
     * Uses the same m_60913_ pair as the stone-brick incubators, 1.5f and 6.0f, but starts from
     * m_284310_() instead of a vanilla block.
     */
    public static final RegistryObject<Block> AZURE_MOSSY_COBBLESTONE = BLOCKS.register("azure_mossy_cobblestone",
            () -> new AzureMossyCobblestoneBlock(BlockBehaviour.Properties.m_284310_().m_60913_(1.5f, 6.0f).m_60918_(SoundType.f_56740_)));

    /**
     * Like INVERTED_GRASS, PandoraPortalBlock takes no Properties here, so its settings are fixed
     * inside that class.
     */
    public static final RegistryObject<Block> PANDORA_PORTAL = BLOCKS.register("pandora_portal",
            () -> new PandoraPortalBlock());

    /**
     * Blocks.f_50074_ is also the base for the golden glass, the astrolabe and the weather vane.
     * This entry adds nothing to that base.
     */
    public static final RegistryObject<Block> FLOATING_AETHER_BRAZIER = BLOCKS.register("floating_aether_brazier",
            () -> new FloatingAetherBrazierBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50074_)));

    /**
     * Its constant lambda returns 15, the highest such value in this class, and it also calls
     * m_60955_.
     */
    public static final RegistryObject<Block> WIND_CHIME_LANTERN = BLOCKS.register("wind_chime_lantern",
            () -> new WindChimeLanternBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50681_).m_60953_(l -> 15).m_60955_()));

    /**
     * Blocks.f_50333_ is the base for the wine rack, big table, plate, aether table and wing
     * display stand.
     */
    public static final RegistryObject<Block> QUARTZ_WINE_RACK = BLOCKS.register("quartz_wine_rack",
            () -> new QuartzWineRackBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50333_).m_60955_()));

    /**
     * The two bottle entries share class and properties and differ only in the BottleLiquid
     * constant. Their registry names, "empty_bottle" and "wine_bottle", are the ids that persist,
     * not the field names.
     */
    public static final RegistryObject<Block> EMPTY_BOTTLE_BLOCK = BLOCKS.register("empty_bottle",
            () -> new PandoraBottleBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_).m_60955_(), BottleLiquid.EMPTY));

    public static final RegistryObject<Block> WINE_BOTTLE_BLOCK = BLOCKS.register("wine_bottle",
            () -> new PandoraBottleBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_).m_60955_(), BottleLiquid.WINE));

    /**
     * Passes false as GoldenGlassBlock's boolean argument and registers under "golden_glass".
     */
    public static final RegistryObject<Block> GOLDEN_GLASS_BLOCK = BLOCKS.register("golden_glass",
            () -> new GoldenGlassBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50074_).m_60966_().m_60955_(), false));

    public static final RegistryObject<Block> SKY_BARREL = BLOCKS.register("sky_barrel",
            () -> new SkyBarrelBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50618_)));

    public static final RegistryObject<Block> BIG_ETHEREAL_TABLE = BLOCKS.register("big_ethereal_table",
            () -> new BigEtherealTableBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50333_)));

    public static final RegistryObject<Block> QUARTZ_PLATE = BLOCKS.register("quartz_plate",
            () -> new QuartzPlateBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50333_).m_60966_()));

    public static final RegistryObject<Block> CURTAIN = BLOCKS.register("curtain",
            () -> new CurtainBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50041_)));

    public static final RegistryObject<Block> CANVAS = BLOCKS.register("canvas",
            () -> new CanvasBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));

    /**
     * PandoraDecorBlock takes a shape constant from its own class. The three decor entries reuse
     * that class and vary only by that constant and their base Blocks field.
     */
    public static final RegistryObject<Block> AETHER_TABLE = BLOCKS.register("aether_table",
            () -> new PandoraDecorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50333_).m_60955_(), PandoraDecorBlock.TABLE_SHAPE));

    public static final RegistryObject<Block> AETHER_ASTROLABE = BLOCKS.register("aether_astrolabe",
            () -> new PandoraDecorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50074_).m_60955_(), PandoraDecorBlock.ASTROLABE_SHAPE));

    public static final RegistryObject<Block> SKY_WEATHER_VANE = BLOCKS.register("sky_weather_vane",
            () -> new PandoraDecorBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50074_).m_60955_(), PandoraDecorBlock.WEATHER_VANE_SHAPE));

    /**
     * Starts from Blocks.f_50705_ like the paintings, but then applies m_60978_(2.0f),
     * SoundType.f_56736_ and m_60955_ on top.
     */
    public static final RegistryObject<Block> GRAPE_LOG = BLOCKS.register("grape_log",
            () -> new GrapeLogBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_).m_60978_(2.0f).m_60918_(SoundType.f_56736_).m_60955_()));

    public static final RegistryObject<Block> WING_DISPLAY_STAND = BLOCKS.register("wing_display_stand",
            () -> new WingDisplayStandBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50333_)));

    public static final RegistryObject<Block> WOODEN_TRELLIS = BLOCKS.register("wooden_trellis",
            () -> new WoodenTrellisBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));

    /**
     * The only entry built from Blocks.f_50746_, with no further calls.
     */
    public static final RegistryObject<Block> GRAPE_SAPLING_BLOCK = BLOCKS.register("grape_sapling",
            () -> new GrapeSaplingBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50746_)));

    public static final RegistryObject<Block> GRAPE_LEAVES = BLOCKS.register("grape_leaves",
            () -> new GrapeLeavesBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50050_)));

    public static final RegistryObject<Block> WINE_PRESS_VAT = BLOCKS.register("wine_press_vat",
            () -> new WinePressVatBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));

    /**
     * The ten PandoraPaintingBlock entries from here to the end are built identically from
     * Blocks.f_50705_ with no other calls. Nothing in this class distinguishes them except the
     * registry name string.
     */
    public static final RegistryObject<Block> ECHO_OF_THE_FIRST_MEETING = BLOCKS.register("echo_of_the_first_meeting",
            () -> new PandoraPaintingBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));

    public static final RegistryObject<Block> PORTRAIT_OF_THE_FIRST_NAVIGATOR = BLOCKS.register("portrait_of_the_first_navigator",
            () -> new PandoraPaintingBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));

    public static final RegistryObject<Block> RADIANCE_OF_THE_WHITE_MONOLITH = BLOCKS.register("radiance_of_the_white_monolith",
            () -> new PandoraPaintingBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));

    public static final RegistryObject<Block> THE_ARCHITECTS_BLUEPRINT = BLOCKS.register("the_architects_blueprint",
            () -> new PandoraPaintingBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));

    public static final RegistryObject<Block> THE_FRACTURE_OF_THE_HORIZONS = BLOCKS.register("the_fracture_of_the_horizons",
            () -> new PandoraPaintingBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));

    public static final RegistryObject<Block> FIRST_GLIDER = BLOCKS.register("first_glider",
            () -> new PandoraPaintingBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));

    public static final RegistryObject<Block> GEOMETRY_OF_PURE_AETHER = BLOCKS.register("geometry_of_pure_aether",
            () -> new PandoraPaintingBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));

    public static final RegistryObject<Block> THE_GAZE_BELOW = BLOCKS.register("the_gaze_below",
            () -> new PandoraPaintingBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));

    public static final RegistryObject<Block> TORNADO_ISLAND_THROUGH_THE_CALM = BLOCKS.register("tornado_island_through_the_calm",
            () -> new PandoraPaintingBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));

    /**
     * Last entry in the register. A new block needs only its own field and a unique name string
     * here, because nothing else in this class lists the entries.
     */
    public static final RegistryObject<Block> WONDROUS_MASTER_OF_WHITE_WINGS = BLOCKS.register("wondrous_master_of_white_wings",
            () -> new PandoraPaintingBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));
}
