// Stand-in for GeckoLib's software.bernie.geckolib.cache.object.GeoBone: a bone of a baked model with its initial and current pose.
package software.bernie.geckolib.cache.object;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class GeoBone implements CoreGeoBone {
    private final String name;
    private final float initRotY, initRotZ;
    private float rotY, rotZ;

    /**
     * Drops the parent and the X rotation, and setHidden, setRotX, setPosX and setPosZ do nothing,
     * unlike GeckoLib's bone, which stores them.
     */
    public GeoBone(GeoBone parent, String name, float rotX, float rotY, float rotZ) {
        this.name = name;
        this.initRotY = rotY; this.initRotZ = rotZ;
        resetToInitial();
    }

    public void resetToInitial() { rotY = initRotY; rotZ = initRotZ; }

    @Override public String getName() { return name; }
    @Override public void setHidden(boolean hidden) { }
    @Override public float getRotY() { return rotY; }
    @Override public float getRotZ() { return rotZ; }
    @Override public void setRotX(float v) { }
    @Override public void setRotY(float v) { rotY = v; }
    @Override public void setRotZ(float v) { rotZ = v; }
    @Override public void setPosX(float v) { }
    @Override public void setPosZ(float v) { }
}
