// Stand-in for Forge's net.minecraftforge.client.gui.overlay.GuiOverlayManager: keeps the ordered HUD layers, vanilla first, then those mods register.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public final class GuiOverlayManager {
    static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>();
    static { for (VanillaGuiOverlay o : VanillaGuiOverlay.values()) OVERLAYS.add(o.type()); }

    public static List<NamedGuiOverlay> getOverlays() { return List.copyOf(OVERLAYS); }

    public static NamedGuiOverlay findOverlay(ResourceLocation id) {
        for (NamedGuiOverlay o : OVERLAYS) if (o.id().equals(id)) return o;
        return null;
    }

    /**
     * The game's manager has no insert or indexOf and freezes its order after registration; this
     * list stays open.
     */
    public static void insert(int index, NamedGuiOverlay overlay) {
        if (findOverlay(overlay.id()) != null) throw new IllegalStateException("Overlay already registered: " + overlay.id());
        OVERLAYS.add(index, overlay);
    }
    public static int indexOf(ResourceLocation id) {
        for (int i = 0; i < OVERLAYS.size(); i++) if (OVERLAYS.get(i).id().equals(id)) return i;
        throw new IllegalArgumentException("No overlay " + id);
    }
}
