// Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoEntityRenderer: an entity renderer that animates the entity's GeckoLib model each frame (predicates, keyframes, bone adjustments) and runs its layers; draws nothing.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected float scaleWidth = 1, scaleHeight = 1;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoEntityRenderer<T> withScale(float scale) { return withScale(scale, scale); }
    public GeoEntityRenderer<T> withScale(float scaleWidth, float scaleHeight) { this.scaleWidth = scaleWidth; this.scaleHeight = scaleHeight; return this; }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) { renderLayers.add(layer); return this; }

    @Override public List<GeoRenderLayer<T>> getRenderLayers() { return renderLayers; }
    @Override public Color getRenderColor(T animatable, float partialTick, int packedLight) { return Color.WHITE; }
    @Override public ResourceLocation m_5478_(T entity) { return model.getTextureResource(entity); }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Movement comes from the entity's velocity here, with zero limb swing, where GeckoLib
        // derives both from the walk animation.
        boolean moving = entity.m_20184_().m_165925_() > 1.0E-6;
        AnimationState<T> state = new AnimationState<>(entity, 0, 0, partialTick, moving);
        // Uses head yaw minus entity yaw without smoothing, unlike GeckoLib, which interpolates
        // head and body rotation by partialTick.
        float headYaw = entity instanceof LivingEntity living ? living.getYHeadRot() - living.getYRot() : 0;
        boolean child = entity instanceof LivingEntity living && living.m_6162_();
        state.setData(DataTickets.TICK, entity.getTick(entity));
        state.setData(DataTickets.ENTITY, entity);
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(entity.m_20159_(), child, headYaw, entity.m_146909_()));
        model.handleAnimations(entity, entity.m_19879_(), state);
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(entity));
        RenderType type = RenderType.m_110458_(getTextureLocation(entity));
        poseStack.m_85836_();
        poseStack.m_85841_(scaleWidth, scaleHeight, scaleWidth);
        getRenderColor(entity, partialTick, packedLight);
        // The overlay is fixed, so the red hurt flash that GeckoLib gives is absent.
        applyRenderLayers(poseStack, entity, baked, type, buffer, buffer.m_6299_(type), partialTick, packedLight, OverlayTexture.f_118083_);
        poseStack.m_85849_();
    }
}
