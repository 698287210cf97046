/*
 * Performs one-time mod-bus setup for the custom creatures. It binds built attribute sets to the
 * Titanoboa, boss Titanoboa and hawk entity types, registers the language capability, adds the
 * Titanoboa spawn egg to one creative tab, and registers ground spawn placement for the regular
 * Titanoboa. checkTitanoboaSpawnRules combines a rare random gate, a floor check and a
 * water-or-cover test into one yes/no answer.
 */
package com.tallenex.Pandora.event;

import com.tallenex.Pandora.ItemInit;
import com.tallenex.Pandora.entity.SnakeEatingHawkEntity;
import com.tallenex.Pandora.entity.TitanoboaBossEntity;
import com.tallenex.Pandora.entity.TitanoboaEntity;
import com.tallenex.Pandora.language.ILanguageCapability;
import com.tallenex.Pandora.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pandora", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents {

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Bind attributes to the entities
        event.put(ModEntities.TITANOBOA.get(), TitanoboaEntity.createAttributes().m_22265_());
        // Each put pairs an entity type with its built attribute set, and the boss uses its own
        // builder instead of sharing the regular Titanoboa's.
        event.put(ModEntities.TITANOBOA_BOSS.get(), TitanoboaBossEntity.createBossAttributes().m_22265_());
        event.put(ModEntities.HAWK.get(), SnakeEatingHawkEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.register(ILanguageCapability.class);
    }

    @SubscribeEvent
    public static void addCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // Only the tab keyed CreativeModeTabs.f_256731_ receives the egg, and every other tab is
        // left untouched.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.accept(ItemInit.TITANOBOA_SPAWN_EGG);
        }
    }

    @SubscribeEvent
    public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // REPLACE overrides any placement already registered for this type, and only the regular
        // Titanoboa gets a placement here.
        event.register(ModEntities.TITANOBOA.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                ModEvents::checkTitanoboaSpawnRules,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }

    /**
     * The checks run cheapest first and return false early, so the water scan only runs for
     * positions that pass both the random gate and the floor check.
     */
    public static boolean checkTitanoboaSpawnRules(EntityType<? extends TitanoboaEntity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // 4% chance per spawn check
        if (random.m_188501_() > 0.04f) {
            return false;
        }
        
        // Standard block check
        if (!level.m_8055_(pos.m_7495_()).m_60643_(level, pos.m_7495_(), type)) {
            return false;
        }

        // Check if in/near water: scan every second block within 8 blocks horizontally for water, 2 blocks +/- on the y axis
        boolean isNearWater = false;
        int radius = 8;
        // With radius 8 and step 2, dx and dz each take nine values (-8, -6, … 8) and dy takes
        // five, giving at most 9 × 9 × 5 = 405 fluid lookups. Odd offsets are never sampled.
        for (int dx = -radius; dx <= radius; dx += 2) {
            for (int dz = -radius; dz <= radius; dz += 2) {
                for (int dy = -2; dy <= 2; dy++) {
                    if (level.m_6425_(pos.m_7918_(dx, dy, dz)).m_205070_(FluidTags.f_13131_)) {
                        isNearWater = true;
                        // This break leaves only the dy loop, and the flag check after it then
                        // leaves the dz loop.
                        break;
                    }
                }
                if (isNearWater) break;
            }
        }

        // Check if under canopy: look 3 and 4 blocks above the spawn position for solid blocks
        boolean hasCeiling = level.m_8055_(pos.m_6630_(3)).m_280296_() || level.m_8055_(pos.m_6630_(4)).m_280296_();

        // Either condition is enough, so water in range passes a spot in the open and overhead
        // cover passes a spot with no water nearby.
        return isNearWater || hasCeiling;
    }
}
