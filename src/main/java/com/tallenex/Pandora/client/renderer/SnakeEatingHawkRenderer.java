/*
 * Renders the snake-eating hawk with GeckoLib, using SnakeEatingHawkModel for its model and
 * HawkOverlayLayer for a second, untinted pass. The base model is tinted with the per-entity
 * colour that getHawkColor returns.
 */
package com.tallenex.Pandora.client.renderer;

import com.tallenex.Pandora.client.model.SnakeEatingHawkModel;
import com.tallenex.Pandora.entity.SnakeEatingHawkEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SnakeEatingHawkRenderer extends GeoEntityRenderer<SnakeEatingHawkEntity> {
    public SnakeEatingHawkRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new SnakeEatingHawkModel());
        this.f_114477_ = 0.6f;
        // Without this layer, only the tinted base skin would be drawn.
        this.addRenderLayer(new HawkOverlayLayer(this));
    }

    @Override
    public Color getRenderColor(SnakeEatingHawkEntity animatable, float partialTick, int packedLight) {
        // Color.ofOpaque sets alpha to full, so any alpha bits in the stored colour are ignored.
        return Color.ofOpaque(animatable.getHawkColor());
    }
}
