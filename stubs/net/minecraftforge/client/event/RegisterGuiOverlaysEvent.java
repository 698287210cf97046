// Stand-in for Forge's net.minecraftforge.client.event.RegisterGuiOverlaysEvent: mod-bus event that places mod HUD layers above or below others; keeps what was registered.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterGuiOverlaysEvent extends Event implements IModBusEvent {
    private final List<NamedGuiOverlay> registered = new ArrayList<>();

    public RegisterGuiOverlaysEvent() {}

    public List<NamedGuiOverlay> getRegistered() { return registered; }

    public void registerBelow(ResourceLocation other, String id, IGuiOverlay overlay) { add(GuiOverlayManager.indexOf(other), id, overlay); }
    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) { add(GuiOverlayManager.indexOf(other) + 1, id, overlay); }
    public void registerAboveAll(String id, IGuiOverlay overlay) { add(GuiOverlayManager.getOverlays().size(), id, overlay); }

    private void add(int index, String id, IGuiOverlay overlay) {
        NamedGuiOverlay named = new NamedGuiOverlay(new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), id), overlay);
        GuiOverlayManager.insert(index, named);
        registered.add(named);
    }
}
