// Stand-in for the host's net.minecraft.client.renderer.entity.LivingEntityRenderer: keeps the model and layers; rendering poses the model and runs each layer in order (drawing nothing).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) { return f_115291_.add(layer); }
    @Override public M m_7200_() { return f_115290_; }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        float age = entity.f_19797_ + partialTick;
        float headYaw = entity.getYHeadRot() - entity.getYRot();
        float headPitch = entity.m_146909_();
        poseStack.m_85836_();
        // Limb swing and its amount are fixed at 0 and no body turn, flip or scale is applied,
        // unlike the game's renderer, which takes them from the walk animation.
        f_115290_.m_6973_(entity, 0.0F, 0.0F, age, headYaw, headPitch);
        if (!entity.m_20145_()) {
            RenderType type = RenderType.m_110458_(m_5478_(entity));
            f_115290_.m_7695_(poseStack, buffer.m_6299_(type), light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
        if (!entity.m_5833_()) {
            for (RenderLayer<T, M> layer : f_115291_) layer.m_6494_(poseStack, buffer, light, entity, 0.0F, 0.0F, partialTick, age, headYaw, headPitch);
        }
        poseStack.m_85849_();
    }
}
