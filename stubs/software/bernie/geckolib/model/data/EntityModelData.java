// Stand-in for GeckoLib's software.bernie.geckolib.model.data.EntityModelData: an entity's pose data for a frame.
package software.bernie.geckolib.model.data;

public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {}
