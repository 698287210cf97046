// Stand-in for the host's net.minecraft.world.level.portal.PortalInfo: keeps where an entity arrives in a level, its motion and rotation.
package net.minecraft.world.level.portal;

import net.minecraft.world.phys.Vec3;

public class PortalInfo {
    public final Vec3 pos;
    public final Vec3 speed;
    public final float yRot;
    public final float xRot;
    public final Vec3 f_77676_;
    public final Vec3 f_77677_;
    public final float f_77678_;

    public PortalInfo(Vec3 pos, Vec3 speed, float yRot, float xRot) {
        this.pos = this.f_77676_ = pos;
        this.speed = this.f_77677_ = speed;
        this.yRot = this.f_77678_ = yRot;
        this.xRot = xRot;
    }
}
