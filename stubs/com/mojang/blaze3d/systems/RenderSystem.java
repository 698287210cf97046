// Stand-in for the host's com.mojang.blaze3d.systems.RenderSystem: render state calls, all inert, and the projection and model-view matrices a shader reads.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;

public class RenderSystem {
    // Nothing is drawn, so the matrices stay as the host starts them: identity.
    private static final Matrix4f projectionMatrix = new Matrix4f(), modelViewMatrix = new Matrix4f();

    public static Matrix4f getProjectionMatrix() { return projectionMatrix; }
    public static Matrix4f getModelViewMatrix() { return modelViewMatrix; }
    public static void setShader(Supplier<ShaderInstance> shader) {}
    public static void setShaderColor(float r, float g, float b, float a) {}
    public static void setShaderTexture(int unit, ResourceLocation texture) {}
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void enableDepthTest() {}
    public static void disableDepthTest() {}
    public static void depthMask(boolean flag) {}
}
