// Stand-in for Forge's net.minecraftforge.client.event.RegisterGuiOverlaysEvent: mod-bus event that places mod HUD layers above or below others.
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterGuiOverlaysEvent extends Event implements IModBusEvent {
    public RegisterGuiOverlaysEvent() {}

    /**
     * Only registerAbove exists; the game's event also has registerBelow, registerAboveAll and
     * registerBelowAll.
     */
    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) { add(GuiOverlayManager.indexOf(other) + 1, id, overlay); }

    private void add(int index, String id, IGuiOverlay overlay) {
        NamedGuiOverlay named = new NamedGuiOverlay(new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), id), overlay);
        GuiOverlayManager.insert(index, named);
    }
}
