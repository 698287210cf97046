// Stand-in for the host's net.minecraftforge.network.NetworkHooks: keeps openScreen, which opens the menu on the server player, sends the extra data as bytes, on the client builds the menu through its MenuType's factory and opens the screen registered for it in MenuScreens, then keeps the client menu's slots and data in step with the server menu.
package net.minecraftforge.network;

import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public class NetworkHooks {
    private static int containerCounter;

    public static void openScreen(ServerPlayer player, MenuProvider provider) { openScreen(player, provider, buf -> { }); }

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) { openScreen(player, provider, buf -> buf.writeBlockPos(pos)); }

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.containerMenu != player.inventoryMenu) player.closeContainer();
        containerCounter = containerCounter % 100 + 1;
        int id = containerCounter;
        AbstractContainerMenu menu = provider.createMenu(id, player.getInventory(), player);
        if (menu == null) return;
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraDataWriter.accept(extraData);
        player.containerMenu = menu;
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null && mc.getServerPlayer() != null && mc.getServerPlayer().m_20148_().equals(player.m_20148_())) {
            openOnClient(mc, menu, menu.getType(), id, provider.getDisplayName(), extraData.toByteArray());
        }
    }

    private static <T extends AbstractContainerMenu> void openOnClient(Minecraft mc, AbstractContainerMenu serverMenu, MenuType<T> type, int id, Component title, byte[] extraData) {
        T menu = type.create(id, mc.f_91074_.m_150109_(), new FriendlyByteBuf(extraData));
        MenuScreens.open(type, menu, title);
        serverMenu.setSynchronizer(new ContainerSynchronizer() {
            @Override
            public void sendSlotChange(AbstractContainerMenu from, int slot, ItemStack stack) {
                AbstractContainerMenu open = clientMenu(from);
                if (open != null) open.getSlot(slot).set(stack.m_41777_());
            }

            @Override
            public void sendDataChange(AbstractContainerMenu from, int index, int value) {
                AbstractContainerMenu open = clientMenu(from);
                if (open != null) open.setData(index, value);
            }
        });
    }

    // The client applies a menu update only to its open menu of the same container id.
    private static AbstractContainerMenu clientMenu(AbstractContainerMenu serverMenu) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null) return null;
        AbstractContainerMenu open = mc.f_91074_.containerMenu;
        return open.f_38840_ == serverMenu.f_38840_ ? open : null;
    }
}
