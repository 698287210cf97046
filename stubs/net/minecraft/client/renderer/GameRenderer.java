// Stand-in for the host's net.minecraft.client.renderer.GameRenderer: the shader getters the mod passes to RenderSystem.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");

    public static ShaderInstance m_172811_() { return POSITION_COLOR; }
    public static ShaderInstance m_172817_() { return POSITION_TEX; }
}
