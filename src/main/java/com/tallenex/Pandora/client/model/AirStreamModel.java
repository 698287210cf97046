/*
 * Supplies fixed geometry, texture and animation paths for the Air Stream armor, whose animation
 * file holds the idle and glide loops that AirStreamItem plays.
 */
package com.tallenex.Pandora.client.model;

import com.tallenex.Pandora.item.AirStreamItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AirStreamModel extends GeoModel<AirStreamItem> {

    @Override
    public ResourceLocation getModelResource(AirStreamItem object) {
        return new ResourceLocation("pandora", "geo/air_stream.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AirStreamItem object) {
        return new ResourceLocation("pandora", "textures/models/armor/air_stream.png");
    }

    @Override
    public ResourceLocation getAnimationResource(AirStreamItem object) {
        return new ResourceLocation("pandora", "animations/air_stream.animation.json");
    }
}
