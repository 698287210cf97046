// Stand-in for the host's net.minecraft.world.entity.projectile.AbstractArrow: a flying arrow that falls, hits the first entity on its way or sticks in a block, and can be picked up.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
    public Pickup f_36705_ = Pickup.DISALLOWED;
    protected boolean f_36703_;
    private double baseDamage = 2.0;
    private int life;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) { this(type, level); setPos(x, y, z); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ(), level);
        setOwner(shooter);
        if (shooter instanceof Player) f_36705_ = Pickup.ALLOWED;
    }
    @Override protected void m_8097_() { }
    public void m_36781_(double d) { baseDamage = d; }
    public boolean m_36797_() { return false; }
    public boolean isNoPhysics() { return m_36797_(); }
    protected abstract ItemStack m_7941_();
    protected ItemStack getPickupItem() { return m_7941_(); }
    protected SoundEvent m_7239_() { return SoundEvents.f_11685_; }
    protected SoundEvent getDefaultHitGroundSoundEvent() { return m_7239_(); }
    protected void m_7761_(LivingEntity target) { }
    protected void doPostHurtEffects(LivingEntity target) { m_7761_(target); }

    @Override public void m_8119_() {
        super.m_8119_();
        // Once stuck, the arrow stays put even if its block goes away; Minecraft lets it fall
        // again.
        if (f_36703_) {
            if (!level().m_5776_()) {
                if (++life >= 1200) discard();
                for (Player p : level().m_45976_(Player.class, getBoundingBox().m_82400_(1.0))) { playerTouch(p); if (isRemoved()) return; }
            }
            return;
        }
        Vec3 from = position(), m = getDeltaMovement(), to = from.m_82549_(m);
        BlockHitResult block = level().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (block.m_6662_() != HitResult.Type.MISS) to = block.m_82450_();
        EntityHitResult hitEntity = m_6351_(from, to);
        if (hitEntity != null && !level().m_5776_()) { onHitEntity(hitEntity); if (isRemoved()) return; }
        else if (block.m_6662_() == HitResult.Type.BLOCK) {
            Vec3 at = block.m_82450_();
            setPos(at.f_82479_ - m.f_82479_ * 0.05, at.f_82480_ - m.f_82480_ * 0.05, at.f_82481_ - m.f_82481_ * 0.05);
            setDeltaMovement(Vec3.f_82478_);
            f_36703_ = true;
            // Pitch is a fixed 1.2 here; Minecraft divides it by a random factor near 1.
            playSound(getDefaultHitGroundSoundEvent(), 1.0F, 1.2F);
            return;
        }
        m = getDeltaMovement();
        setPos(getX() + m.f_82479_, getY() + m.f_82480_, getZ() + m.f_82481_);
        double drag = isInWater() ? 0.6 : 0.99;
        setDeltaMovement(m.f_82479_ * drag, m.f_82480_ * drag - (isNoGravity() ? 0 : 0.05), m.f_82481_ * drag);
    }
    @Nullable protected EntityHitResult m_6351_(Vec3 from, Vec3 to) {
        AABB sweep = getBoundingBox().m_82369_(getDeltaMovement()).m_82400_(1.0);
        Entity best = null;
        double bestD = Double.MAX_VALUE;
        Entity owner = getOwner();
        for (Entity e : level().m_6249_(this, sweep, e -> e.m_6087_() && !e.isSpectator() && (f_19797_ > 5 || e != owner))) {
            AABB b = e.getBoundingBox().m_82400_(0.3);
            if (!b.m_82381_(getBoundingBox().m_82369_(getDeltaMovement()))) continue;
            // Picks the candidate nearest the start point by entity position, not by where the
            // path meets its box as in Minecraft.
            double d = e.distanceToSqr(from.f_82479_, from.f_82480_, from.f_82481_);
            if (d < bestD) { bestD = d; best = e; }
        }
        return best == null ? null : new EntityHitResult(best);
    }
    @Override protected void m_5790_(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        double speed = getDeltaMovement().m_82553_();
        // No critical bonus, knockback or fire is applied here, unlike Minecraft.
        int dmg = (int) Math.ceil(Math.max(speed * baseDamage, 0.0));
        Entity owner = getOwner();
        if (target.hurt(damageSources().arrow(this, owner == null ? this : owner), dmg)) {
            if (target instanceof LivingEntity l) doPostHurtEffects(l);
            discard();
        } else {
            // Minecraft also removes a nearly stopped arrow here, dropping its item when pickup is
            // allowed.
            setDeltaMovement(getDeltaMovement().m_82490_(-0.1));
        }
    }
    protected boolean m_142470_(Player p) {
        return switch (f_36705_) {
            case ALLOWED -> p.m_150109_().m_36054_(getPickupItem());
            case CREATIVE_ONLY -> p.m_7500_();
            default -> false;
        };
    }
    protected boolean tryPickup(Player p) { return m_142470_(p); }
    public void playerTouch(Player p) {
        if (level().m_5776_() || !f_36703_ && !isNoPhysics()) return;
        if (tryPickup(p)) discard();
    }
    @Override protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("inGround", f_36703_);
        tag.m_128405_("pickup", f_36705_.ordinal());
        tag.m_128347_("damage", baseDamage);
    }
    @Override protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36703_ = tag.m_128471_("inGround");
        f_36705_ = Pickup.values()[tag.m_128451_("pickup")];
        if (tag.m_128441_("damage")) baseDamage = tag.m_128459_("damage");
    }
}
