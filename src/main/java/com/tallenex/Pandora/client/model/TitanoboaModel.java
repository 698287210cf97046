/*
 * GeckoLib model for the Titanoboa entity: it returns fixed geometry, texture and animation paths
 * in the "pandora" namespace, then adjusts bones procedurally each frame after the keyframe
 * animation. The head bone takes pitch and yaw from the entity model data. Bones body_1 to body_13
 * each get a Y rotation made of the gap between a delayed yaw from getLatencyYaw and the current
 * yaw, plus a sine slither wave while moving. Their positions are chained so each segment sits
 * where the earlier segments' angles leave it.
 */
package com.tallenex.Pandora.client.model;

import com.tallenex.Pandora.entity.TitanoboaEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class TitanoboaModel extends GeoModel<TitanoboaEntity> {
    @Override
    public ResourceLocation getModelResource(TitanoboaEntity animatable) {
        return new ResourceLocation("pandora", "geo/titanoboa.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(TitanoboaEntity animatable) {
        return new ResourceLocation("pandora", "textures/entity/titanoboa_base.png");
    }

    @Override
    public ResourceLocation getAnimationResource(TitanoboaEntity animatable) {
        return new ResourceLocation("pandora", "animations/titanoboa.animation.json");
    }

    @Override
    public void setCustomAnimations(TitanoboaEntity animatable, long instanceId, AnimationState<TitanoboaEntity> animationState) {
        // The keyframe pass runs first, so the rotations and positions set below replace its
        // values for these bones in this frame.
        super.setCustomAnimations(animatable, instanceId, animationState);

        // Apply head rotation
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        if (head != null && !animatable.m_5803_()) {
            // The animation state is assumed always to carry entity model data.
            EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // Both angles arrive in degrees and are converted to radians, e.g. 90 becomes about
            // 1.571.
            head.setRotX(entityData.headPitch() * ((float) Math.PI / 180F));
            head.setRotY(entityData.netHeadYaw() * ((float) Math.PI / 180F));
        }

        // Body history for smooth following
        if (!animatable.m_5803_() && animatable.getLungeState() <= 0) {

            // Longer bodies slow the wave: 20 blocks gives a factor of 4, while anything under 5
            // blocks is held at 1.
            float lengthFactor = Math.max(1.0f, animatable.getCurrentBlocks() / 5.0f);
            float time = (animatable.f_19797_ + animationState.getPartialTick()) / lengthFactor;

            // Calculate horizontal speed squared
            double horizontalSpeedSqr = animatable.m_20184_().m_165925_();
            // A squared value above 0.0005 means a speed above about 0.022.
            boolean isMoving = horizontalSpeedSqr > 0.0005;

            // Current yaw is the reference each segment's historical yaw is compared against
            float currentYaw = animatable.m_146908_();

            float accumulatedXOffset = 0.0f;
            float accumulatedZOffset = 0.0f;
            float segmentLength = 16.0f;

            for (int i = 1; i <= 13; i++) {
                CoreGeoBone bodyPart = this.getAnimationProcessor().getBone("body_" + i);
                if (bodyPart != null) {
                    // Each segment reads an older yaw, so body_3 uses a delay of 6 and the turn
                    // travels down the body.
                    int delay = i * 2;
                    float historicalYaw = animatable.getLatencyYaw(delay);

                    // STRICT Y-AXIS LOGIC: All rotations happen around the vertical Y-axis
                    float turnAngleRad = (historicalYaw - currentYaw) * (float) (Math.PI / 180F);

                    float slitherAngleRad = 0.0f;
                    if (isMoving) {
                        float waveSpeed = animatable.m_20069_() ? 0.45f : 0.3f;
                        float waveFrequency = 0.4f;
                        float waveAmplitude = 0.35f;
                        // The phase lags 0.4 rad per segment, and the amplitude caps the wave at
                        // 0.35 rad.
                        slitherAngleRad = (float) Math.sin(time * waveSpeed - i * waveFrequency) * waveAmplitude;
                    }

                    // The total angle combines our structural turn and the animation wave
                    float totalRotY = turnAngleRad + slitherAngleRad;

                    // The offset is applied before this segment's own share is added, so body_1
                    // stays at the origin.
                    bodyPart.setPosZ(accumulatedZOffset);
                    bodyPart.setPosX(accumulatedXOffset);

                    // ONLY change Y rotation
                    bodyPart.setRotY(totalRotY);

                    // At 0.5 rad the next segment shifts by about 7.67 along Z and 1.96 along X.
                    accumulatedZOffset += ((float) Math.sin(totalRotY) * segmentLength);
                    accumulatedXOffset += ((float) (1.0 - Math.cos(totalRotY)) * segmentLength);
                }
            }
        }
    }
}
