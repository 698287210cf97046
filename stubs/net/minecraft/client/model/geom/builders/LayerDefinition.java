// Stand-in for the host's net.minecraft.client.model.geom.builders.LayerDefinition: a mesh with its texture size, baked into a part tree.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
    private final MeshDefinition mesh;
    public final int textureWidth, textureHeight;

    private LayerDefinition(MeshDefinition mesh, int w, int h) { this.mesh = mesh; this.textureWidth = w; this.textureHeight = h; }

    public static LayerDefinition m_171565_(MeshDefinition mesh, int textureWidth, int textureHeight) { return new LayerDefinition(mesh, textureWidth, textureHeight); }
    public ModelPart m_171564_() { return mesh.bake(""); }
}
