// Stand-in for the host's com.mojang.blaze3d.vertex.VertexConsumer: a sink for vertices that the stand-in never draws.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);
    VertexConsumer m_85950_(float r, float g, float b, float a);
    void m_5752_();
}
