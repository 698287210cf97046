// Stand-in for GeckoLib's software.bernie.geckolib.cache.object.GeoBone: a bone of a baked model with its initial and current pose.
package software.bernie.geckolib.cache.object;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class GeoBone implements CoreGeoBone {
    private final String name;
    private final GeoBone parent;
    private final float initRotX, initRotY, initRotZ;
    private boolean hidden;
    private float rotX, rotY, rotZ, posX, posY, posZ;

    public GeoBone(GeoBone parent, String name, float rotX, float rotY, float rotZ) {
        this.parent = parent; this.name = name;
        this.initRotX = rotX; this.initRotY = rotY; this.initRotZ = rotZ;
        resetToInitial();
    }

    public GeoBone getParent() { return parent; }
    public void resetToInitial() { rotX = initRotX; rotY = initRotY; rotZ = initRotZ; posX = posY = posZ = 0; hidden = false; }

    @Override public String getName() { return name; }
    @Override public boolean isHidden() { return hidden; }
    @Override public void setHidden(boolean hidden) { this.hidden = hidden; }
    @Override public float getRotX() { return rotX; }
    @Override public float getRotY() { return rotY; }
    @Override public float getRotZ() { return rotZ; }
    @Override public void setRotX(float v) { rotX = v; }
    @Override public void setRotY(float v) { rotY = v; }
    @Override public void setRotZ(float v) { rotZ = v; }
    @Override public float getPosX() { return posX; }
    @Override public float getPosY() { return posY; }
    @Override public float getPosZ() { return posZ; }
    @Override public void setPosX(float v) { posX = v; }
    @Override public void setPosY(float v) { posY = v; }
    @Override public void setPosZ(float v) { posZ = v; }
}
