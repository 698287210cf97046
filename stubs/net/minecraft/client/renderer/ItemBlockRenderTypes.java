// Stand-in for the host's net.minecraft.client.renderer.ItemBlockRenderTypes: keeps the render layer set for each block.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;

public class ItemBlockRenderTypes {
    public static final Map<Block, RenderType> RENDER_LAYERS = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) { RENDER_LAYERS.put(block, type); }
    public static RenderType getRenderLayer(Block block) { return RENDER_LAYERS.getOrDefault(block, RenderType.m_110451_()); }
}
