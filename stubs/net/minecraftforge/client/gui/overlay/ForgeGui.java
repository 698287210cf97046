// Stand-in for Forge's net.minecraftforge.client.gui.overlay.ForgeGui: renders the HUD by running every layer in order, each between RenderGuiOverlayEvent.Pre (which may cancel it) and Post.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class ForgeGui extends Gui {
    public ForgeGui(Minecraft minecraft) { super(minecraft); }

    public void render(GuiGraphics graphics, float partialTick) {
        if (f_92986_.f_91066_.f_92062_) return;
        int width = f_92986_.m_91268_().m_85445_(), height = f_92986_.m_91268_().m_85446_();
        for (NamedGuiOverlay overlay : GuiOverlayManager.getOverlays()) {
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(f_92986_.m_91268_(), graphics, partialTick, overlay))) continue;
            // A throwing layer stops the whole pass, while the game's ForgeGui catches and logs
            // each layer's error.
            overlay.overlay().render(this, graphics, partialTick, width, height);
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(f_92986_.m_91268_(), graphics, partialTick, overlay));
        }
    }
}
