// Stand-in for the host's net.minecraft.client.renderer.ItemInHandRenderer: draws nothing.
package net.minecraft.client.renderer;

public class ItemInHandRenderer {
}
