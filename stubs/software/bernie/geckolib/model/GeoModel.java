// Stand-in for GeckoLib's software.bernie.geckolib.model.GeoModel: names an animatable's geo, texture and animation files, and runs its controllers for a frame before the model's own bone adjustments.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();

    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public abstract ResourceLocation getAnimationResource(T animatable);

    /**
     * A missing model or animation file gives an empty model or no animation here, whereas
     * GeckoLib's GeoModel throws when it cannot find one.
     */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        BakedGeoModel model = GeckoLibCache.getBakedModel(location);
        processor.setActiveModel(model);
        return model;
    }

    public Animation getAnimation(T animatable, String name) { return GeckoLibCache.getAnimation(getAnimationResource(animatable), name); }

    public AnimationProcessor<T> getAnimationProcessor() { return processor; }

    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        getBakedModel(getModelResource(animatable));
        processor.resetBones();
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        Double tick = animationState.getData(DataTickets.TICK);
        double now = (tick == null ? animatable.getTick(animatable) : tick) + animationState.getPartialTick();
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) controller.process(this, animationState, now);
        setCustomAnimations(animatable, instanceId, animationState);
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {}
}
