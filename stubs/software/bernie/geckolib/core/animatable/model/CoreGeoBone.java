// Stand-in for GeckoLib's software.bernie.geckolib.core.animatable.model.CoreGeoBone: a named bone's visibility, rotation and position.
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
    String getName();
    void setHidden(boolean hidden);
    float getRotY(); float getRotZ();
    void setRotX(float v); void setRotY(float v); void setRotZ(float v);
    void setPosX(float v); void setPosZ(float v);
}
