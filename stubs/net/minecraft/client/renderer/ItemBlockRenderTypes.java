// Stand-in for the host's net.minecraft.client.renderer.ItemBlockRenderTypes: keeps the render layer set for each block.
package net.minecraft.client.renderer;

import net.minecraft.world.level.block.Block;

public class ItemBlockRenderTypes {
    public static void setRenderLayer(Block block, RenderType type) { }
}
