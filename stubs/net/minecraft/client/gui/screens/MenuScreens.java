// Stand-in for the host's net.minecraft.client.gui.screens.MenuScreens: keeps the screen constructor registered for each menu type and opens it when a menu opens on the client.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    public static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        if (SCREENS.put(type, constructor) != null) throw new IllegalStateException("Duplicate screen registration for " + type);
    }

    // The constructor registered for a menu type, asked when that menu opens on the client.
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> Optional<ScreenConstructor<T, ?>> getScreenFactory(MenuType<T> type, Minecraft mc, int windowId, Component title) {
        return Optional.ofNullable((ScreenConstructor<T, ?>) SCREENS.get(type));
    }

    // Opens the screen registered for a menu that has just opened on the client: the menu becomes the local player's open menu.
    public static <T extends AbstractContainerMenu> Screen open(MenuType<T> type, T clientMenu, Component title) {
        ScreenConstructor<T, ?> constructor = getScreenFactory(type, Minecraft.m_91087_(), 0, title)
                .orElseThrow(() -> new IllegalStateException("No screen registered for menu type " + type));
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91074_.containerMenu = clientMenu;
        Screen screen = constructor.create(clientMenu, mc.f_91074_.getInventory(), title);
        mc.m_91152_(screen);
        return screen;
    }
}
