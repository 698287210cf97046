// Stand-in for the host's com.mojang.blaze3d.vertex.BufferUploader: accepts a finished buffer and draws nothing.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {}
}
