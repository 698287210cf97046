/*
 * Declares the mod's entity types in the ENTITIES DeferredRegister and, alongside them, its block
 * entity types in BlockInit.BLOCK_ENTITIES. Each one comes from a supplier, so the builders and
 * the BlockInit lookups run only when the matching register is processed. register attaches
 * ENTITIES to the mod bus and hooks registerAttributes for the attribute-creation event. Because
 * register is static, calling it initialises the class first, so every static register call below,
 * the block-entity ones included, has already run by the time ENTITIES is attached. BLOCK_ENTITIES
 * itself is not attached in this class.
 */
package com.tallenex.Pandora.registry;

import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.blockentity.BarracksBlockEntity;
import com.tallenex.Pandora.blockentity.HawkNestBlockEntity;
import com.tallenex.Pandora.blockentity.IncubatorBlockEntity;
import com.tallenex.Pandora.blockentity.PortalDoorBlockEntity;
import com.tallenex.Pandora.blockentity.QuartzPlateBlockEntity;
import com.tallenex.Pandora.blockentity.SkyBarrelBlockEntity;
import com.tallenex.Pandora.blockentity.SourceGeneratorBlockEntity;
import com.tallenex.Pandora.blockentity.VineHeartBlockEntity;
import com.tallenex.Pandora.blockentity.WingDisplayStandBlockEntity;
import com.tallenex.Pandora.entity.PandoraFactionNpcEntity;
import com.tallenex.Pandora.entity.SnakeEatingHawkEntity;
import com.tallenex.Pandora.entity.ThrownSpearEntity;
import com.tallenex.Pandora.entity.TitanoboaBossEntity;
import com.tallenex.Pandora.entity.TitanoboaEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    /**
     * Every entity type below is entered here under the "pandora" namespace. For example,
     * TITANOBOA gets the id pandora:titanoboa.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "pandora");

    /**
     * TITANOBOA and TITANOBOA_BOSS are built with identical arguments and differ only in their
     * constructor reference and name.
     */
    public static final RegistryObject<EntityType<TitanoboaEntity>> TITANOBOA =
            ENTITIES.register("titanoboa", () -> EntityType.Builder.m_20704_(TitanoboaEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.5F, 0.6F)
                    .m_20702_(10)
                    .m_20712_("titanoboa"));


    public static final RegistryObject<EntityType<TitanoboaBossEntity>> TITANOBOA_BOSS =
            ENTITIES.register("titanoboa_boss", () -> EntityType.Builder.m_20704_(TitanoboaBossEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.5F, 0.6F)
                    .m_20702_(10)
                    .m_20712_("titanoboa_boss"));


    /**
     * The field is named HAWK, but the registry path and the name passed to the builder are both
     * "snake_eating_hawk". It is the only type here in MobCategory.CREATURE.
     */
    public static final RegistryObject<EntityType<SnakeEatingHawkEntity>> HAWK =
            ENTITIES.register("snake_eating_hawk", () -> EntityType.Builder.m_20704_(SnakeEatingHawkEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.875F, 1.2F)
                    .m_20702_(10)
                    .m_20712_("snake_eating_hawk"));

    //Block Entities
    public static final RegistryObject<BlockEntityType<SourceGeneratorBlockEntity>> SOURCE_GENERATOR_BE =
            BlockInit.BLOCK_ENTITIES.register("source_generator_be",
                    () -> BlockEntityType.Builder
                            .m_155273_(SourceGeneratorBlockEntity::new, new Block[]{BlockInit.SOURCE_GENERATOR.get()})
                            .m_58966_(null));

    public static final RegistryObject<BlockEntityType<SkyBarrelBlockEntity>> SKY_BARREL_BE =
            BlockInit.BLOCK_ENTITIES.register("sky_barrel_be",
                    () -> BlockEntityType.Builder
                            .m_155273_(SkyBarrelBlockEntity::new, new Block[]{BlockInit.SKY_BARREL.get()})
                            .m_58966_(null));

    /**
     * A single IncubatorBlockEntity type serves all thirteen incubator blocks. Adding an incubator
     * block means adding it to this array as well as to the tab list in CreativeModeTabInit.
     */
    public static final RegistryObject<BlockEntityType<IncubatorBlockEntity>> INCUBATOR_BE =
            BlockInit.BLOCK_ENTITIES.register("incubator_be",
                    () -> BlockEntityType.Builder
                            .m_155273_(IncubatorBlockEntity::new, new Block[]{
                                    BlockInit.MOSSY_STONE_BRICKS_INC.get(),
                                    BlockInit.STONE_BRICKS_INC.get(),
                                    BlockInit.OAK_PLANKS_INC.get(),
                                    BlockInit.SPRUCE_PLANKS_INC.get(),
                                    BlockInit.BIRCH_PLANKS_INC.get(),
                                    BlockInit.JUNGLE_PLANKS_INC.get(),
                                    BlockInit.ACACIA_PLANKS_INC.get(),
                                    BlockInit.DARK_OAK_PLANKS_INC.get(),
                                    BlockInit.MANGROVE_PLANKS_INC.get(),
                                    BlockInit.CHERRY_PLANKS_INC.get(),
                                    BlockInit.BAMBOO_PLANKS_INC.get(),
                                    BlockInit.CRIMSON_PLANKS_INC.get(),
                                    BlockInit.WARPED_PLANKS_INC.get()})
                            .m_58966_(null));

    /**
     * This registry path is "hawk_nest", without the "_be" suffix used by the other block entity
     * types, so its id is pandora:hawk_nest.
     */
    public static final RegistryObject<BlockEntityType<HawkNestBlockEntity>> HAWK_NEST_BE =
            BlockInit.BLOCK_ENTITIES.register("hawk_nest",
                    () -> BlockEntityType.Builder
                            .m_155273_(HawkNestBlockEntity::new, new Block[]{BlockInit.HAWK_NEST.get()})
                            .m_58966_(null));

    public static final RegistryObject<BlockEntityType<WingDisplayStandBlockEntity>> WING_DISPLAY_STAND_BE =
            BlockInit.BLOCK_ENTITIES.register("wing_display_stand_be",
                    () -> BlockEntityType.Builder
                            .m_155273_(WingDisplayStandBlockEntity::new, new Block[]{BlockInit.WING_DISPLAY_STAND.get()})
                            .m_58966_(null));

    /**
     * BARRACKS_BE is bound to BlockInit.BARRACKS_ANCHOR rather than to a block with a matching
     * name.
     */
    public static final RegistryObject<BlockEntityType<BarracksBlockEntity>> BARRACKS_BE =
            BlockInit.BLOCK_ENTITIES.register("barracks_be",
                    () -> BlockEntityType.Builder
                            .m_155273_(BarracksBlockEntity::new, new Block[]{BlockInit.BARRACKS_ANCHOR.get()})
                            .m_58966_(null));

    public static final RegistryObject<BlockEntityType<VineHeartBlockEntity>> VINE_HEART_BE =
            BlockInit.BLOCK_ENTITIES.register("vine_heart_be",
                    () -> BlockEntityType.Builder
                            .m_155273_(VineHeartBlockEntity::new, new Block[]{BlockInit.VINE_HEART.get()})
                            .m_58966_(null));

    public static final RegistryObject<BlockEntityType<QuartzPlateBlockEntity>> QUARTZ_PLATE_BE =
            BlockInit.BLOCK_ENTITIES.register("quartz_plate_be",
                    () -> BlockEntityType.Builder
                            .m_155273_(QuartzPlateBlockEntity::new, new Block[]{BlockInit.QUARTZ_PLATE.get()})
                            .m_58966_(null));

    public static final RegistryObject<BlockEntityType<PortalDoorBlockEntity>> PORTAL_DOOR_BE =
            BlockInit.BLOCK_ENTITIES.register("portal_door_be",
                    () -> BlockEntityType.Builder
                            .m_155273_(PortalDoorBlockEntity::new, new Block[]{BlockInit.PORTAL_DOOR.get()})
                            .m_58966_(null));

    /**
     * Unlike the types above, which pass a bare name, this one passes the ResourceLocation as a
     * string, giving "pandora:faction_npc".
     */
    public static final RegistryObject<EntityType<PandoraFactionNpcEntity>> FACTION_NPC =
            ENTITIES.register("faction_npc", () -> EntityType.Builder.m_20704_(PandoraFactionNpcEntity::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20712_(new ResourceLocation("pandora", "faction_npc").toString()));

    /**
     * The explicit type witness on m_20704_ fixes the builder to ThrownSpearEntity. This is the
     * only type with an extra m_20717_(20) call, and it passes 4 instead of 10 to m_20702_.
     */
    public static final RegistryObject<EntityType<ThrownSpearEntity>> THROWN_SPEAR =
            ENTITIES.register("thrown_spear", () -> EntityType.Builder.<ThrownSpearEntity>m_20704_(ThrownSpearEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(4)
                    .m_20717_(20)
                    .m_20712_(new ResourceLocation("pandora", "thrown_spear").toString()));

    public static void register(IEventBus eventBus) {
        // Calling this method first runs every static field above, so the block-entity entries are
        // also queued in BLOCK_ENTITIES by this point.
        ENTITIES.register(eventBus);
        // addListener takes the event type from the method's parameter,
        // EntityAttributeCreationEvent. The handler is therefore wired here by that parameter, not
        // through the @SubscribeEvent annotation.
        eventBus.addListener(ModEntities::registerAttributes);
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Only FACTION_NPC receives attributes in this handler. The builder returned by
        // createAttributes is finished with m_22265_ and stored against that type.
        event.put(FACTION_NPC.get(), PandoraFactionNpcEntity.createAttributes().m_22265_());
    }
}
