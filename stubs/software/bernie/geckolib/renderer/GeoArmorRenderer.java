// Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoArmorRenderer: the armour model handed to Forge for a GeckoLib item; keeps the entity and stack it is prepared for, and animates the item's model when drawn; draws nothing.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

@SuppressWarnings("rawtypes")
public class GeoArmorRenderer<T extends Item & GeoItem> extends HumanoidModel implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected T animatable;
    protected Entity currentEntity;
    protected ItemStack currentStack;

    public GeoArmorRenderer(GeoModel<T> model) {
        super(new EntityModelSet().m_171103_(ModelLayers.f_171164_));
        this.model = model;
    }

    @Override public List<GeoRenderLayer<T>> getRenderLayers() { return renderLayers; }
    @Override public Color getRenderColor(T animatable, float partialTick, int packedLight) { return Color.WHITE; }

    public Entity getCurrentEntity() { return currentEntity; }

    @SuppressWarnings("unchecked")
    public void prepForRender(@Nullable Entity entity, ItemStack stack, @Nullable EquipmentSlot slot, @Nullable HumanoidModel<?> baseModel) {
        if (entity == null || slot == null || baseModel == null) return;
        this.currentEntity = entity;
        this.currentStack = stack;
        this.animatable = (T) stack.m_41720_();
    }

    /**
     * Only animates the model and runs the layers, with no buffer source and zero partial tick,
     * unlike GeckoLib, which also draws the model itself.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (animatable == null) return;
        AnimationState<T> state = new AnimationState<>(animatable, 0, 0, 0, false);
        state.setData(DataTickets.TICK, animatable.getTick(currentStack));
        state.setData(DataTickets.ENTITY, currentEntity);
        model.handleAnimations(animatable, GeoItem.getId(currentStack), state);
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(animatable));
        getRenderColor(animatable, 0, packedLight);
        RenderType type = RenderType.m_110458_(model.getTextureResource(animatable));
        for (GeoRenderLayer<T> layer : renderLayers) layer.render(poseStack, animatable, baked, type, null, buffer, 0, packedLight, packedOverlay);
    }
}
