/*
 * Declares the mod's sound events in a deferred register under the PandoraMod.MOD_ID namespace and
 * attaches that register to the mod event bus. Each public field is created during class
 * initialization by registerSoundEvent, which queues an entry whose supplier builds the SoundEvent
 * later, so a holder yields its value only after the registry has fired. The same string is both
 * the registry name and the ResourceLocation path, so every sound lives under pandora:<name>.
 */
package com.tallenex.Pandora;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * Must stay above the sound fields: their static initializers call registerSoundEvent, which
     * reads SOUND_EVENTS in textual order, and a later declaration would still be null at that
     * point.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, PandoraMod.MOD_ID);

    /**
     * Numbered variants such as _0, _1 and _2 are separate registry entries; nothing here chooses
     * between them.
     */
    public static final RegistryObject<SoundEvent> CRAWL_0 = registerSoundEvent("snake_ambient_crawl_0");
    public static final RegistryObject<SoundEvent> CRAWL_1 = registerSoundEvent("snake_ambient_crawl_1");
    public static final RegistryObject<SoundEvent> CRAWL_2 = registerSoundEvent("snake_ambient_crawl_2");
    public static final RegistryObject<SoundEvent> CRAWL_LEAF_0 = registerSoundEvent("snake_ambient_crawl_leaf_0");
    public static final RegistryObject<SoundEvent> CRAWL_LEAF_1 = registerSoundEvent("snake_ambient_crawl_leaf_1");
    public static final RegistryObject<SoundEvent> CRAWL_LEAF_2 = registerSoundEvent("snake_ambient_crawl_leaf_2");
    public static final RegistryObject<SoundEvent> CRAWL_STICK_0 = registerSoundEvent("snake_ambient_crawl_stick_0");
    public static final RegistryObject<SoundEvent> CRAWL_STICK_1 = registerSoundEvent("snake_ambient_crawl_stick_1");
    public static final RegistryObject<SoundEvent> CRAWL_STICK_2 = registerSoundEvent("snake_ambient_crawl_stick_2");
    public static final RegistryObject<SoundEvent> CRAWL_STONE_0 = registerSoundEvent("snake_ambient_crawl_stone_0");
    public static final RegistryObject<SoundEvent> CRAWL_STONE_1 = registerSoundEvent("snake_ambient_crawl_stone_1");
    public static final RegistryObject<SoundEvent> CRAWL_STONE_2 = registerSoundEvent("snake_ambient_crawl_stone_2");
    public static final RegistryObject<SoundEvent> AGRO = registerSoundEvent("snake_ambient_agro");
    public static final RegistryObject<SoundEvent> THROW = registerSoundEvent("snake_ambient_throw");

    public static final RegistryObject<SoundEvent> ELYTRA_FLAP = registerSoundEvent("elytra_flap");

    public static final RegistryObject<SoundEvent> HAWK_AMBIENT_1 = registerSoundEvent("hawk_ambient_1");
    public static final RegistryObject<SoundEvent> HAWK_AMBIENT_2 = registerSoundEvent("hawk_ambient_2");
    public static final RegistryObject<SoundEvent> HAWK_AMBIENT_3 = registerSoundEvent("hawk_ambient_3");

    public static final RegistryObject<SoundEvent> WIND_CHIME_AMBIENT = registerSoundEvent("wind_chime_ambient");

    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        // The lambda captures name, so the ResourceLocation is built only when the register runs
        // the supplier.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation(PandoraMod.MOD_ID, name)));
    }

    public static void register(IEventBus eventBus) {
        // Called once from the PandoraMod constructor, before the bus fires registration.
        SOUND_EVENTS.register(eventBus);
    }
}
