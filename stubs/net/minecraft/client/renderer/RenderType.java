// Stand-in for the host's net.minecraft.client.renderer.RenderType: a named render pass (block layers and entity types with their texture).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final RenderType CUTOUT_MIPPED = new RenderType("cutout_mipped"),
            CUTOUT = new RenderType("cutout"), TRANSLUCENT = new RenderType("translucent");
    private final String name;

    protected RenderType(String name) { this.name = name; }
    public String name() { return name; }
    @Override public String toString() { return name; }

    public static RenderType m_110457_() { return CUTOUT_MIPPED; }
    public static RenderType m_110463_() { return CUTOUT; }
    public static RenderType m_110466_() { return TRANSLUCENT; }
    /**
     * Builds a new object on each call, whereas the game caches one per texture, so the same
     * texture gives the same instance.
     */
    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull:" + texture); }
    public static RenderType m_110470_(ResourceLocation texture) { return new RenderType("entity_translucent_cull:" + texture); }
    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_translucent:" + texture); }
}
