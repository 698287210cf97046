/*
 * Maps the portal door block entity to fixed geometry, texture and animation files under the
 * pandora namespace. The same paths come back whatever the instance, so every door shares one
 * model and one animation set.
 */
package com.tallenex.Pandora.client.model;

import com.tallenex.Pandora.blockentity.PortalDoorBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PortalDoorModel extends GeoModel<PortalDoorBlockEntity> {

    @Override
    public ResourceLocation getModelResource(PortalDoorBlockEntity animatable) {
        return new ResourceLocation("pandora", "geo/portal_door.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PortalDoorBlockEntity animatable) {
        return new ResourceLocation("pandora", "textures/block/portal_door.png");
    }

    @Override
    public ResourceLocation getAnimationResource(PortalDoorBlockEntity animatable) {
        return new ResourceLocation("pandora", "animations/portal_door.animation.json");
    }
}
