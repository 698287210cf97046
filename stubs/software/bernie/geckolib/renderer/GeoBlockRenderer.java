// Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoBlockRenderer: a block-entity renderer that animates the block entity's GeckoLib model each frame and runs its layers; draws nothing.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements GeoRenderer<T>, BlockEntityRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();

    public GeoBlockRenderer(GeoModel<T> model) { this.model = model; }

    @Override public List<GeoRenderLayer<T>> getRenderLayers() { return renderLayers; }

    /**
     * Only animates the model and runs the layers, unlike GeckoLib, which also centres the model,
     * turns it to the block's facing and draws it.
     */
    @Override
    public void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        AnimationState<T> state = new AnimationState<>(blockEntity, 0, 0, partialTick, false);
        state.setData(DataTickets.TICK, blockEntity.getTick(blockEntity));
        model.handleAnimations(blockEntity, blockEntity.m_58899_().m_121878_(), state);
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(blockEntity));
        RenderType type = RenderType.m_110458_(model.getTextureResource(blockEntity));
        applyRenderLayers(poseStack, blockEntity, baked, type, buffer, buffer.m_6299_(type), partialTick, packedLight, packedOverlay);
    }
}
