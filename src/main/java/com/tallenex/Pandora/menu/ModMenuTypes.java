/*
 * Registers the mod's three menu types under the pandora namespace through one deferred register.
 * That register must be attached to an event bus via register before the RegistryObject entries
 * can be resolved with get, which the menu constructors do.
 */
package com.tallenex.Pandora.menu;

import com.tallenex.Pandora.world.inventory.SourceGeneratorMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    /**
     * The lexicon menu uses a plain MenuType with its two-argument constructor, so it reads no
     * extra client data. The other two use IForgeMenuType.create, which passes a FriendlyByteBuf
     * to their three-argument constructors.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.f_256798_, "pandora");
    
    // 1. حاوية وكر المخطوطات
    public static final RegistryObject<MenuType<LexiconMenu>> LEXICON_MENU = 
            MENUS.register("lexicon_menu", () -> new MenuType<>(LexiconMenu::new, FeatureFlags.f_244332_));
            
    // 2. حاوية مولد المصادر
    public static final RegistryObject<MenuType<SourceGeneratorMenu>> SOURCE_GENERATOR_MENU = 
            MENUS.register("source_generator_menu", () -> IForgeMenuType.create(SourceGeneratorMenu::new));

    // 3. حاوية الوعاء السماوي
    public static final RegistryObject<MenuType<SkyBarrelMenu>> SKY_BARREL_MENU = 
            MENUS.register("sky_barrel_menu", () -> IForgeMenuType.create(SkyBarrelMenu::new));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
