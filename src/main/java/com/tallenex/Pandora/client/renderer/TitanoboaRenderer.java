/*
 * Renders both titanoboa types with GeckoLib through TitanoboaModel, with TitanoboaColorLayer
 * drawn over the base skin. The whole model is scaled by the snake's growth, getTitanoboaScale.
 */
package com.tallenex.Pandora.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.tallenex.Pandora.client.model.TitanoboaModel;
import com.tallenex.Pandora.entity.TitanoboaEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TitanoboaRenderer extends GeoEntityRenderer<TitanoboaEntity> {
    public TitanoboaRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TitanoboaModel());
        this.addRenderLayer(new TitanoboaColorLayer(this));
    }

    @Override
    public void m_7392_(TitanoboaEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight) {
        float scale = entity.getTitanoboaScale();
        this.withScale(scale);
        // The shadow grows with the snake as well.
        this.f_114477_ = 0.6f * scale;
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
