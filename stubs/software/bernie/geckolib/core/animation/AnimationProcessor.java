// Stand-in for GeckoLib's software.bernie.geckolib.core.animation.AnimationProcessor: keeps the bones of the model being animated, by name, and resets them each frame.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/**
 * Nothing here applies animations to bones, whereas GeckoLib's processor does so in its
 * tickAnimation step.
 */
public class AnimationProcessor<T extends GeoAnimatable> {
    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) {}

    private final Map<String, GeoBone> bones = new LinkedHashMap<>();
    private BakedGeoModel activeModel;

    public void setActiveModel(BakedGeoModel model) {
        if (model == activeModel) return;
        activeModel = model;
        bones.clear();
        if (model != null) for (GeoBone bone : model.bones()) bones.put(bone.getName(), bone);
    }

    public CoreGeoBone getBone(String boneName) { return bones.get(boneName); }
    public void resetBones() { for (GeoBone bone : bones.values()) bone.resetToInitial(); }
}
