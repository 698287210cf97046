/*
 * Draws a thrown spear as its own item stack, turned along the spear's flight direction, with
 * the game's item renderer.
 */
package com.tallenex.Pandora.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.tallenex.Pandora.entity.ThrownSpearEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;

public class ThrownSpearRenderer extends EntityRenderer<ThrownSpearEntity> {
    public ThrownSpearRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(ThrownSpearEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        // Pushing the pose here and popping it after the item draw limits the two rotations to the
        // spear item, so the parent call below gets the unrotated pose.
        poseStack.m_85836_();
        // The yaw is interpolated between the last tick and this one by partialTick, which keeps
        // the turn smooth between ticks. It is applied about the vertical axis before the pitch.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_()) - 90.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_()) - 45.0F));
        // The GROUND display context uses the item model's ground transform. The entity id is the
        // render seed, so each spear keeps a fixed value from frame to frame.
        Minecraft.m_91087_().m_91291_().m_269128_(entity.getSpearStack(), ItemDisplayContext.GROUND, packedLight,
                OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), entity.m_19879_());
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ThrownSpearEntity entity) {
        return new ResourceLocation("pandora", "textures/item/pandora_spear.png");
    }
}
