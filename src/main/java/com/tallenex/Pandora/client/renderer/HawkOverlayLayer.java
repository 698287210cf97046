/*
 * Draws the hawk's baked model a second time with the overlay texture, on top of the base pass.
 * SnakeEatingHawkRenderer attaches it at construction, and the renderer calls render for each hawk
 * it draws. The pose, light and overlay values of the base pass are passed through unchanged, so
 * the overlay follows the same animated bones.
 */
package com.tallenex.Pandora.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.tallenex.Pandora.entity.SnakeEatingHawkEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class HawkOverlayLayer extends GeoRenderLayer<SnakeEatingHawkEntity> {
    /**
     * The texture drawn over the base skin, in the "pandora" namespace.
     */
    private static final ResourceLocation OVERLAY = new ResourceLocation("pandora", "textures/entity/snakeeating_hawk_overlay.png");

    public HawkOverlayLayer(GeoEntityRenderer<SnakeEatingHawkEntity> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, SnakeEatingHawkEntity animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // The render type is rebuilt on each call from the overlay texture. Its vertices go to a
        // buffer taken from bufferSource for that type, not to the incoming buffer, which belongs
        // to the base render type.
        RenderType overlayRenderType = RenderType.m_110458_(OVERLAY);
        // The four trailing 1f colour arguments leave the overlay untinted, unlike the base pass,
        // which is coloured by getRenderColor.
        this.getRenderer().reRender(
                bakedModel,
                poseStack,
                bufferSource,
                animatable,
                overlayRenderType,
                bufferSource.m_6299_(overlayRenderType),
                partialTick,
                packedLight,
                packedOverlay,
                1f,
                1f,
                1f,
                1f
        );
    }
}
