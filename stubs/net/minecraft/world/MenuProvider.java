// Stand-in for the host's net.minecraft.world.MenuProvider: keeps a titled factory of a server menu.
package net.minecraft.world;

import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;

public interface MenuProvider extends MenuConstructor {
    Component getDisplayName();
    @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player);
}
