// Stand-in for the host's com.mojang.blaze3d.vertex.BufferBuilder: counts the vertices it is given and draws nothing.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
    private int vertices;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { vertices = 0; }
    @Override public VertexConsumer m_5483_(double x, double y, double z) { return this; }
    @Override public VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }
    @Override public void m_5752_() { vertices++; }
    public RenderedBuffer m_231175_() { return new RenderedBuffer(vertices); }

    public record RenderedBuffer(int vertexCount) {}
}
