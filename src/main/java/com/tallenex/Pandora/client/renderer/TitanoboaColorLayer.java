/*
 * Draws a tinted second pass of the Titanoboa model. The entity's variant number picks an RGB
 * tint, and the baked model is rendered again with an overlay texture multiplied by that tint, on
 * top of the base render.
 */
package com.tallenex.Pandora.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.tallenex.Pandora.entity.TitanoboaEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class TitanoboaColorLayer extends GeoRenderLayer<TitanoboaEntity> {

    private static final ResourceLocation OVERLAY = new ResourceLocation("pandora", "textures/entity/titanoboa_overlay.png");

    public TitanoboaColorLayer(GeoRenderer<TitanoboaEntity> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, TitanoboaEntity animatable, BakedGeoModel bakedModel, RenderType renderType,
                       MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick,
                       int packedLight, int packedOverlay) {

        // Variants 1 to 4 have their own tints. Any other value, such as 0 or 7, falls to the
        // default green of 0.35, 0.65, 0.25.
        int variant = animatable.getVariant();

        float r, g, b;

        switch (variant) {
            case 1 -> { r = 0.85f; g = 0.75f; b = 0.45f; }
            case 2 -> { r = 0.30f; g = 0.45f; b = 0.30f; }
            case 3 -> { r = 0.45f; g = 0.35f; b = 0.25f; }
            case 4 -> { r = 0.40f; g = 0.05f; b = 0.05f; }
            default -> { r = 0.35f; g = 0.65f; b = 0.25f; }
        }

        // Builds a render type from the overlay texture and takes that type's vertex consumer from
        // the buffer source, instead of drawing into the buffer passed in.
        RenderType overlayType = RenderType.m_110473_(OVERLAY);
        VertexConsumer overlayConsumer = bufferSource.m_6299_(overlayType);

        // With alpha at 1.0, only the color is scaled. For example, variant 4 turns a white
        // overlay pixel into 0.40, 0.05, 0.05.
        this.getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, overlayType, overlayConsumer, partialTick, packedLight, packedOverlay, r, g, b, 1.0F);
    }
}
