/*
 * Acts as the mod's entry point: the constructor attaches every deferred register and the creative
 * tab to the mod event bus, initializes GeckoLib and subscribes commonSetup. commonSetup then
 * queues networking, word-registry, translator and hawk spawn-placement setup through enqueueWork,
 * which runs after registration, so holders such as ModEntities.HAWK can be resolved there.
 */
package com.tallenex.Pandora;

import com.mojang.logging.LogUtils;
import com.tallenex.Pandora.language.LanguageTranslator;
import com.tallenex.Pandora.language.PandoraWordRegistry;
import com.tallenex.Pandora.menu.ModMenuTypes;
import com.tallenex.Pandora.network.PandoraNetwork;
import com.tallenex.Pandora.particle.PandoraParticles;
import com.tallenex.Pandora.registry.CreativeModeTabInit;
import com.tallenex.Pandora.registry.ModEntities;
import com.tallenex.Pandora.registry.ModFeatures;
import com.tallenex.Pandora.world.gen.PandoraWorldGen;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import software.bernie.geckolib.GeckoLib;

@Mod(PandoraMod.MOD_ID)
public class PandoraMod
{
    /**
     * Shared namespace for the registers and ResourceLocations, such as the pandora:<name> sounds
     * in ModSounds.
     */
    public static final String MOD_ID = "pandora";

    public static final Logger LOGGER = LogUtils.getLogger();

    public PandoraMod()
    {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // These calls only attach the registers; their entries are created later, when the bus
        // fires registry events.
        PandoraWorldGen.register(modEventBus);
        BlockInit.BLOCKS.register(modEventBus);
        BlockInit.BLOCK_ENTITIES.register(modEventBus);
        ItemInit.ITEMS.register(modEventBus);
        ModSounds.register(modEventBus);
        ModFeatures.register(modEventBus);
        ModEntities.register(modEventBus);
        PandoraParticles.PARTICLES.register(modEventBus);
        ModMenuTypes.MENUS.register(modEventBus);

        CreativeModeTabInit.register(modEventBus);

        GeckoLib.initialize();

        modEventBus.addListener(this::commonSetup);

    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {
        // The queued steps run one after another in the order written, on the main thread rather
        // than alongside other mods' parallel setup.
        event.enqueueWork(() -> {
            PandoraNetwork.register();
            PandoraWordRegistry.init();
            LanguageTranslator.init();
            // Sets HAWK's spawn rules: ground spawn type, a heightmap that ignores leaves, and
            // Mob::m_217057_ as the position check; HAWK.get() works here only because entity
            // registration has finished.
            SpawnPlacements.m_21754_(
                ModEntities.HAWK.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Mob::m_217057_
            );
        });
    }
}
