/*
 * Supplies fixed geometry, texture and animation paths for the elytra item. Each frame, after the
 * stock animation has run, it tilts the armorBody bone against the wearer's turning. The sway
 * applies only to players and only while the client's f_91080_ is null.
 */
package com.tallenex.Pandora.client.model;

import com.tallenex.Pandora.item.ActiveElytraItem;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class ActiveElytraModel extends GeoModel<ActiveElytraItem> {

    @Override
    public ResourceLocation getModelResource(ActiveElytraItem object) {
        return new ResourceLocation("pandora", "geo/active_elytra.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ActiveElytraItem object) {
        return new ResourceLocation("pandora", "textures/models/armor/active_elytra.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ActiveElytraItem object) {
        return new ResourceLocation("pandora", "animations/active_elytra.animation.json");
    }

    @Override
    public void setCustomAnimations(ActiveElytraItem animatable, long instanceId, AnimationState<ActiveElytraItem> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        Entity entity = animationState.getData(DataTickets.ENTITY);

        if (!(entity instanceof Player player)) return;

        CoreGeoBone body = this.getAnimationProcessor().getBone("armorBody");

        if (body != null && Minecraft.m_91087_().f_91080_ == null) {

            // The difference f_20883_ minus f_20884_ drives the sway: at 10 the bone gains -0.5 on
            // Y and -0.2 on Z, and differences of 45 or more add nothing.
            float turnSpeed = player.f_20883_ - player.f_20884_;
            if (Math.abs(turnSpeed) < 45.0f) {
                float lagRotY = turnSpeed * -0.05f;
                // The sway is added to the rotation the animation already set this frame, so it
                // stacks on it rather than replacing it.
                body.setRotY(body.getRotY() + lagRotY);
                body.setRotZ(body.getRotZ() + (turnSpeed * -0.02f));
            }
        }
    }
}
