/*
 * Registers every world-generation feature of the "pandora" namespace with Forge's feature
 * registry through one DeferredRegister. Each public field holds a RegistryObject whose supplier
 * builds its feature with NoneFeatureConfiguration.f_67815_, so none of these features takes
 * configuration values. The fields only queue entries: nothing is registered until
 * register(IEventBus) attaches FEATURES to an event bus, and a RegistryObject can only be resolved
 * after that registration has run.
 */
package com.tallenex.Pandora.registry;

import com.tallenex.Pandora.world.gen.feature.BottomGrassFeature;
import com.tallenex.Pandora.world.gen.feature.BouncyMushroomFeature;
import com.tallenex.Pandora.world.gen.feature.CaveOasisFloraFeature;
import com.tallenex.Pandora.world.gen.feature.FalseGrassFeature;
import com.tallenex.Pandora.world.gen.feature.GiantRootFeature;
import com.tallenex.Pandora.world.gen.feature.GiantRootsFeature;
import com.tallenex.Pandora.world.gen.feature.GiantVineFeature;
import com.tallenex.Pandora.world.gen.feature.GrapeBushPatchFeature;
import com.tallenex.Pandora.world.gen.feature.HangingVineFeature;
import com.tallenex.Pandora.world.gen.feature.HawkNestFeature;
import com.tallenex.Pandora.world.gen.feature.HighEdgeWaterfallFeature;
import com.tallenex.Pandora.world.gen.feature.JungleMelonFeature;
import com.tallenex.Pandora.world.gen.feature.PandoraVillageFeature;
import com.tallenex.Pandora.world.gen.feature.ScriptBlockFeature;
import com.tallenex.Pandora.world.gen.feature.StoneParkourSpireFeature;
import com.tallenex.Pandora.world.gen.feature.TitanoboaBossLairFeature;
import com.tallenex.Pandora.world.gen.feature.TitanoboaLairFeature;
import com.tallenex.Pandora.world.gen.feature.VineBridgeFeature;
import com.tallenex.Pandora.world.gen.feature.VineHeartFeature;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {
    /**
     * Every entry below goes into this one register, so its id comes out as pandora:<name>. Data
     * files and lookups must use the namespace string here and the name strings below, not the
     * Java field names.
     */
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, "pandora");

    /**
     * The lambda is a supplier, so the PandoraVillageFeature instance is built only when the
     * deferred register runs it during registration, not when this class loads.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> PANDORA_VILLAGES =
            FEATURES.register(
                    "pandora_villages",
                    () -> new PandoraVillageFeature(
                            NoneFeatureConfiguration.f_67815_
                    )
            );

    /**
     * The field name is plural but the id is "script_block". Anything that finds this feature by
     * id must use that string, and changing the string changes the id.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> SCRIPT_BLOCKS =
            FEATURES.register(
                    "script_block",
                    () -> new ScriptBlockFeature(
                            NoneFeatureConfiguration.f_67815_
                    )
            );
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> GIANT_ROOT =
            FEATURES.register(
                    "giant_root",
                    () -> new GiantRootFeature(
                            NoneFeatureConfiguration.f_67815_
                    )
            );
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> HAWK_NEST_FEATURE =
            FEATURES.register(
                    "hawk_nest",
                    () -> new HawkNestFeature(
                            NoneFeatureConfiguration.f_67815_
                    )
            );
    /**
     * GIANT_ROOT above and GIANT_ROOTS here are separate entries with different feature classes.
     * Each id must stay unique within the namespace, because a second register call with the same
     * name is rejected.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> GIANT_ROOTS =
            FEATURES.register(
                    "giant_roots",
                    () -> new GiantRootsFeature(
                            NoneFeatureConfiguration.f_67815_
                    )
            );
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> GIANT_VINES =
            FEATURES.register(
                    "giant_vines",
                    () -> new GiantVineFeature(
                            NoneFeatureConfiguration.f_67815_
                    )
            );
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> TITANOBOA_LAIR =
            FEATURES.register(
                    "titanoboa_lair",
                    () -> new TitanoboaLairFeature(
                            NoneFeatureConfiguration.f_67815_)
            );
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> TITANOBOA_BOSS_LAIR =
            FEATURES.register(
                    "titanoboa_boss_lair",
                    () -> new TitanoboaBossLairFeature(
                            NoneFeatureConfiguration.f_67815_)
            );
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> HANGING_VINES =
            FEATURES.register(
                    "hanging_vines",
                    () -> new HangingVineFeature(
                            NoneFeatureConfiguration.f_67815_
                    )
            );
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> BOTTOM_GRASS =
            FEATURES.register(
                    "bottom_grass",
                    () -> new BottomGrassFeature(
                            NoneFeatureConfiguration.f_67815_
                    )
            );
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> HIGH_EDGE_WATERFALL =
            FEATURES.register(
                    "high_edge_waterfall",
                    () -> new HighEdgeWaterfallFeature(
                            NoneFeatureConfiguration.f_67815_
                    )
            );

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> VINE_BRIDGE =
            FEATURES.register(
                    "vine_bridge",
                    () -> new VineBridgeFeature(
                            NoneFeatureConfiguration.f_67815_
                    )
            );

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> CAVE_OASIS_FLORA =
            FEATURES.register(
                    "cave_oasis_flora",
                    () -> new CaveOasisFloraFeature(
                            NoneFeatureConfiguration.f_67815_
                    )
            );

    /**
     * From here on several ids carry a "_feature" suffix (vine_heart_feature, false_grass_feature,
     * jungle_melon_feature, bouncy_mushroom_feature) and earlier ones do not. The suffix is part
     * of the id, so anything referring to these features must match it exactly.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> VINE_HEART_FEATURE =
            FEATURES.register(
                    "vine_heart_feature",
                    () -> new VineHeartFeature(
                            NoneFeatureConfiguration.f_67815_
                    )
            );
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> FALSE_GRASS_FEATURE =
            FEATURES.register(
                    "false_grass_feature",
                    () -> new FalseGrassFeature(
                            NoneFeatureConfiguration.f_67815_
                    )
            );

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> JUNGLE_MELON_FEATURE =
            FEATURES.register(
                    "jungle_melon_feature",
                    () -> new JungleMelonFeature(
                            NoneFeatureConfiguration.f_67815_
                    )
            );
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> BOUNCY_MUSHROOM_FEATURE =
            FEATURES.register(
                    "bouncy_mushroom_feature",
                    () -> new BouncyMushroomFeature(
                            NoneFeatureConfiguration.f_67815_
                    )
            );
    /**
     * A new feature follows the same pattern: a RegistryObject field, a unique lowercase id, and a
     * supplier that constructs the class with NoneFeatureConfiguration.f_67815_. The field's type
     * parameter must match the configuration the class accepts.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> GRAPE_BUSH_PATCH =
            FEATURES.register(
                    "grape_bush_patch",
                    () -> new GrapeBushPatchFeature(
                            NoneFeatureConfiguration.f_67815_
                    )
            );
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> STONE_PARKOUR_SPIRE =
            FEATURES.register(
                    "stone_parkour_spire",
                    () -> new StoneParkourSpireFeature(
                            NoneFeatureConfiguration.f_67815_
                    )
            );

    /**
     * Must be given the mod's event bus once, during mod construction. Until it runs, none of the
     * entries queued by the static fields exist in the registry, and calling get() on any of them
     * fails.
     */
    public static void register(IEventBus eventBus) {
        // Referencing FEATURES here also initialises this class, which runs every static field
        // initializer above in order, so all entries are queued before the bus listener is added.
        FEATURES.register(eventBus);
    }
}
