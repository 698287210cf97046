// Stand-in for the host's com.mojang.blaze3d.vertex.VertexConsumer: a sink for vertices that the stand-in never draws.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z);
    VertexConsumer m_85950_(float r, float g, float b, float a);
    void m_5752_();
}
