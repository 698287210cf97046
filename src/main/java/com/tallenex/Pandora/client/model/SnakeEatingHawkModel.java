/*
 * Points the hawk entity at its geometry, texture and animation files and adjusts bones each frame
 * after the stock animation. m_29443_() decides which wing pair is visible, and while the entity
 * is not resting the head follows the clamped look angles.
 */
package com.tallenex.Pandora.client.model;

import com.tallenex.Pandora.entity.SnakeEatingHawkEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class SnakeEatingHawkModel extends GeoModel<SnakeEatingHawkEntity> {

    @Override
    public ResourceLocation getModelResource(SnakeEatingHawkEntity animatable) {
        return new ResourceLocation("pandora", "geo/snakeeating_hawk.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SnakeEatingHawkEntity animatable) {
        return new ResourceLocation("pandora", "textures/entity/snakeeating_hawk_base.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SnakeEatingHawkEntity animatable) {
        return new ResourceLocation("pandora", "animations/snakeeating_hawk.animation.json");
    }

    @Override
    public void setCustomAnimations(SnakeEatingHawkEntity animatable, long instanceId, AnimationState<SnakeEatingHawkEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        // Every bone lookup is null-checked below, so a model that lacks a bone is left alone
        // rather than failing.
        CoreGeoBone leftLock = this.getAnimationProcessor().getBone("left_wing_lock");
        CoreGeoBone rightLock = this.getAnimationProcessor().getBone("right_wing_lock");
        CoreGeoBone leftFly = this.getAnimationProcessor().getBone("left_wing_fly");
        CoreGeoBone rightFly = this.getAnimationProcessor().getBone("right_wing_fly");
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");

        boolean isFlying = animatable.m_29443_();

        // Exactly one wing pair shows on each side: when m_29443_() is true the lock bones are
        // hidden and the fly bones shown, and the reverse when it is false.
        if (leftLock != null) leftLock.setHidden(isFlying);
        if (rightLock != null) rightLock.setHidden(isFlying);
        if (leftFly != null) leftFly.setHidden(!isFlying);
        if (rightFly != null) rightFly.setHidden(!isFlying);

        if (head != null && !animatable.isResting()) {
            EntityModelData modelData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // Yaw is clamped to ±90 and pitch to ±45 degrees, then multiplied by π/180; a yaw of
            // 120 becomes 90 and then 1.5708 radians. These calls set the head rotation instead of
            // adding to it, overriding whatever the animation gave the head.
            float headYaw = Mth.m_14036_(modelData.netHeadYaw(), -90.0f, 90.0f);
            float headPitch = Mth.m_14036_(modelData.headPitch(), -45.0f, 45.0f);
            head.setRotY(headYaw * 0.017453292f);
            head.setRotX(headPitch * 0.017453292f);
        }
    }
}
