// Stand-in for the host's net.minecraft.client.renderer.LevelRenderer: takes block-redraw requests and draws nothing.
package net.minecraft.client.renderer;

public class LevelRenderer {
    public void m_109494_(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {}
}
