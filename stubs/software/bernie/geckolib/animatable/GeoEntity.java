// Stand-in for GeckoLib's software.bernie.geckolib.animatable.GeoEntity: an animated entity, clocked by its tick count; triggers named animations on its controllers.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
    @Override default double getTick(Object entity) { return ((Entity) entity).f_19797_; }

    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(((Entity) this).m_19879_()).tryTriggerAnimation(controllerName, animName);
    }
}
