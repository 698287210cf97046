/*
 * Darkens the client view the deeper the player goes while submerged. Three Forge event handlers
 * each recompute the same depth factor from the player's Y and share no state.
 * calculateDepthFactor maps Y to a value that reaches 1.0 at Y = -50. The fog color handler scales
 * the fog's red, green and blue by a multiplier taken from that factor, and the fog render handler
 * pulls the near and far fog planes toward fixed close distances. The level stage handler draws a
 * tinted translucent quad after the sky whose alpha equals the factor, and every handler acts only
 * when the factor is above zero.
 */
package com.tallenex.Pandora.events;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pandora", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DeepWaterFogHandler {

    /**
     * Linearly calculates the depth factor based on the player's Y axis.
     * Returns 0.0 or less when above Y = 15.
     * Returns 1.0 when at Y = -50 or lower.
     */
    private static float calculateDepthFactor(double yPos) {
        // At or above 23.0 the result is zero. Between 15 and 23 the formula below gives a
        // negative value, for example Y = 20 gives -5/65, about -0.077, and every caller's factor
        // > 0 check turns that into no effect.
        if (yPos >= 23.0) {
            return 0.0f;
        }
        // Below this cutoff the formula takes over: Y = 0 gives 15/65 ≈ 0.23 and Y = -30 gives
        // 45/65 ≈ 0.69. At exactly -50 both the branch and the formula give 1.0.
        if (yPos <= -50.0) {
            return 1.0f; // Completely dark at Y = -50
        }
        
        // Linear interpolation between 15 and -50
        return (float) ((15.0 - yPos) / 65.0);
    }

    private static com.mojang.blaze3d.vertex.VertexConsumer cornerVertex(com.mojang.blaze3d.vertex.BufferBuilder buffer, org.joml.Matrix4f inverse, float x, float y) {
        org.joml.Vector4f v = inverse.transform(new org.joml.Vector4f(x, y, 0.0F, 1.0F));
        return buffer.m_5483_(v.x / v.w, v.y / v.w, v.z / v.w);
    }

    // Darken the fog color underwater
    @SubscribeEvent
    public static void onComputeFogColor(ViewportEvent.ComputeFogColor event) {
        Camera camera = event.getCamera();
        
        // Nothing changes unless the camera's m_90592_ value is a Player, so other camera entities
        // keep the event's fog color.
        if (camera.m_90592_() instanceof Player player) {
            // Apply only if fully submerged
            if (player.m_5842_()) {
                float factor = calculateDepthFactor(player.m_20186_());
                if (factor > 0.0f) {
                    // Worked example: at Y = 0 the factor is about 0.23, so the multiplier is 1 -
                    // 0.23 × 0.95 ≈ 0.78. At Y = -50 it bottoms out at 0.05, so each channel keeps
                    // 5% of its value.
                    float multiplier = 1.0f - (factor * 0.95f); // Smooth darkness multiplier
                    // Scales whatever color the event currently holds rather than setting a fixed
                    // one.
                    event.setRed(event.getRed() * multiplier);
                    event.setGreen(event.getGreen() * multiplier);
                    event.setBlue(event.getBlue() * multiplier);
                }
            }
        }
    }

    // Change the actual fog distance
    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        Camera camera = event.getCamera();
        
        if (camera.m_90592_() instanceof Player player) {
            if (player.m_5842_()) {
                float factor = calculateDepthFactor(player.m_20186_());
                
                if (factor > 0.0f) {
                    // Start from the distances currently set on the event
                    float defaultNear = event.getNearPlaneDistance();
                    // The event's current distances are the starting point, so the result depends
                    // on what was set on the event before this handler runs.
                    float defaultFar = event.getFarPlaneDistance();
                    
                    // Target distances for 'Absolute Darkness'
                    float targetNear = 0.5f;
                    float targetFar = 4.0f;
                    
                    // Interpolate between default distances and target distances
                    float newNear = Mth.m_14179_(factor, defaultNear, targetNear);
                    float newFar = Mth.m_14179_(factor, defaultFar, targetFar);
                    
                    event.setNearPlaneDistance(newNear);
                    event.setFarPlaneDistance(newFar);
                    
                    // Force the fog shape to be a SPHERE rather than Cylindrical
                    event.setFogShape(com.mojang.blaze3d.shaders.FogShape.SPHERE);
                    // Forge applies the values set on a RenderFog event only when the event is
                    // canceled, so without this line the new distances and shape have no effect.
                    event.setCanceled(true);
                }
            }
        }
    }

    // Draw a dark overlay quad after the sky has been rendered
    @SubscribeEvent
    public static void onRenderLevelStage(net.minecraftforge.client.event.RenderLevelStageEvent event) {
        // The event fires for many stages; only AFTER_SKY draws anything here.
        if (event.getStage() == net.minecraftforge.client.event.RenderLevelStageEvent.Stage.AFTER_SKY) {
            Minecraft mc = Minecraft.m_91087_();
            // The player comes from the Minecraft instance's f_91074_ field rather than from the
            // camera, so it is null-checked before use.
            Player player = mc.f_91074_;
            
            if (player != null && player.m_5842_()) {
                float factor = calculateDepthFactor(player.m_20186_());
                
                if (factor > 0.0f) {
                    float multiplier = 1.0f - (factor * 0.95f);
                    
                    // Dark Blue / Black void color
                    float r = 0.02f * multiplier;
                    float g = 0.05f * multiplier;
                    float b = 0.15f * multiplier;
                    // At Y = 0 the quad is about 23% opaque. Its RGB shrinks by the same
                    // multiplier as the fog color, for example r = 0.02 × 0.05 = 0.001 at Y = -50.
                    float alpha = factor; // Reaches alpha 1.0 at Y = -50
                    
                    // Depth testing and depth writes are off, so the quad is not hidden by depth
                    // and leaves no depth behind for geometry drawn after it. Blending is on so
                    // the alpha takes effect.
                    com.mojang.blaze3d.systems.RenderSystem.disableDepthTest();
                    com.mojang.blaze3d.systems.RenderSystem.depthMask(false);
                    com.mojang.blaze3d.systems.RenderSystem.enableBlend();
                    com.mojang.blaze3d.systems.RenderSystem.defaultBlendFunc();
                    
                    com.mojang.blaze3d.systems.RenderSystem.setShader(net.minecraft.client.renderer.GameRenderer::m_172811_);
                    
                    com.mojang.blaze3d.vertex.Tesselator tesselator = com.mojang.blaze3d.vertex.Tesselator.m_85913_();
                    com.mojang.blaze3d.vertex.BufferBuilder bufferbuilder = tesselator.m_85915_();
                    
                    // The inverse of the current projection and model-view keeps the corner
                    // coordinates of -1 to 1 on the screen edges.
                    org.joml.Matrix4f matrix = new org.joml.Matrix4f(com.mojang.blaze3d.systems.RenderSystem.getProjectionMatrix()).mul(com.mojang.blaze3d.systems.RenderSystem.getModelViewMatrix()).invert();
                    bufferbuilder.m_166779_(com.mojang.blaze3d.vertex.VertexFormat.Mode.QUADS, com.mojang.blaze3d.vertex.DefaultVertexFormat.f_85815_);
                    
                    cornerVertex(bufferbuilder, matrix, -1.0F, -1.0F).m_85950_(r, g, b, alpha).m_5752_();
                    cornerVertex(bufferbuilder, matrix, 1.0F, -1.0F).m_85950_(r, g, b, alpha).m_5752_();
                    cornerVertex(bufferbuilder, matrix, 1.0F, 1.0F).m_85950_(r, g, b, alpha).m_5752_();
                    cornerVertex(bufferbuilder, matrix, -1.0F, 1.0F).m_85950_(r, g, b, alpha).m_5752_();
                    
                    // Finishes the buffer and draws it immediately with the shader set above.
                    com.mojang.blaze3d.vertex.BufferUploader.m_231202_(bufferbuilder.m_231175_());
                    
                    // Puts depth writes and depth testing back so later world rendering behaves as
                    // before this quad.
                    com.mojang.blaze3d.systems.RenderSystem.depthMask(true);
                    com.mojang.blaze3d.systems.RenderSystem.enableDepthTest();
                    com.mojang.blaze3d.systems.RenderSystem.disableBlend();
                }
            }
        }
    }
}
