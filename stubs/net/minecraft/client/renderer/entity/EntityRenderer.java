// Stand-in for the host's net.minecraft.client.renderer.entity.EntityRenderer: a renderer for one entity type, with its shadow radius and texture; draws nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {}

    public ResourceLocation getTextureLocation(T entity) { return m_5478_(entity); }
    public abstract ResourceLocation m_5478_(T entity);

}
