// Stand-in for the host's net.minecraft.world.item.CreativeModeTabs: keeps the vanilla tabs the mod adds to, registered under minecraft:<id>.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256776_ = register("natural_blocks");
    public static final ResourceKey<CreativeModeTab> f_256731_ = register("spawn_eggs");

    private static ResourceKey<CreativeModeTab> register(String id) {
        ResourceLocation location = new ResourceLocation("minecraft", id);
        // Tabs get a title only here; the game's tabs also have icons and contents.
        BuiltInRegistries.CREATIVE_MODE_TAB.register(location,
                CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup." + id)).m_257652_());
        return ResourceKey.m_135785_(Registries.f_279569_, location);
    }
}
