// Stand-in for GeckoLib's software.bernie.geckolib.core.animation.AnimatableManager: the controllers an animatable registered, by name, and triggering their named animations.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    public AnimatableManager(GeoAnimatable animatable) {
        animatable.registerControllers(new ControllerRegistrar(this));
    }

    public Map<String, AnimationController<T>> getAnimationControllers() { return controllers; }

    @SuppressWarnings("unchecked")
    public void addController(AnimationController<?> controller) { controllers.put(controller.getName(), (AnimationController<T>) controller); }

    public void tryTriggerAnimation(String controllerName, String animName) {
        // A null controller name finds no controller and triggers nothing, whereas GeckoLib then
        // searches every controller for the animation.
        AnimationController<T> controller = controllers.get(controllerName);
        if (controller != null) controller.tryTriggerAnimation(animName);
    }

    public record ControllerRegistrar(AnimatableManager<?> manager) {
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            for (AnimationController<?> c : controllers) manager.addController(c);
            return this;
        }
    }
}
