// Stand-in for the host's net.minecraft.world.entity.projectile.Projectile: an entity with an owner that can be shot in a direction.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    public void setOwner(@Nullable Entity owner) { cachedOwner = owner; ownerUUID = owner == null ? null : owner.getUUID(); }
    @Nullable public Entity m_19749_() {
        if (cachedOwner == null && ownerUUID != null && level() instanceof ServerLevel sl) cachedOwner = sl.m_8791_(ownerUUID);
        return cachedOwner;
    }
    @Nullable public Entity getOwner() { return m_19749_(); }
    protected boolean m_150171_(Entity e) { return ownerUUID != null && ownerUUID.equals(e.getUUID()); }
    /**
     * Unlike the real method, this never sets yRotO and xRotO to the new angles, so the
     * previous-tick rotation stays as it was.
     */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double len = Math.sqrt(x * x + y * y + z * z);
        Vec3 v = new Vec3(x / len + f_19796_.m_216328_(0.0, 0.0172275 * inaccuracy), y / len + f_19796_.m_216328_(0.0, 0.0172275 * inaccuracy), z / len + f_19796_.m_216328_(0.0, 0.0172275 * inaccuracy));
        v = new Vec3(v.f_82479_ * velocity, v.f_82480_ * velocity, v.f_82481_ * velocity);
        setDeltaMovement(v);
        double h = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        setYRot((float) (Math.atan2(v.f_82479_, v.f_82481_) * 180.0 / Math.PI));
        setXRot((float) (Math.atan2(v.f_82480_, h) * 180.0 / Math.PI));
    }
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) { m_6686_(x, y, z, velocity, inaccuracy); }
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double r = Math.PI / 180.0;
        double x = -Math.sin(yRot * r) * Math.cos(xRot * r), y = -Math.sin((xRot + roll) * r), z = Math.cos(yRot * r) * Math.cos(xRot * r);
        shoot(x, y, z, velocity, inaccuracy);
        Vec3 sm = shooter.getDeltaMovement();
        setDeltaMovement(getDeltaMovement().m_82520_(sm.f_82479_, shooter.onGround() ? 0.0 : sm.f_82480_, sm.f_82481_));
    }
    protected void m_5790_(EntityHitResult hit) { }
    protected void onHitEntity(EntityHitResult hit) { m_5790_(hit); }
    /**
     * Writes only Owner, where the real class also saves whether the projectile has left its owner
     * and has been shot.
     */
    @Override protected void m_7380_(CompoundTag tag) { if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID); }
    @Override protected void m_7378_(CompoundTag tag) { if (tag.m_128403_("Owner")) { ownerUUID = tag.m_128342_("Owner"); cachedOwner = null; } }
}
