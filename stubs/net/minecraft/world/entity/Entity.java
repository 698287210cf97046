// Stand-in for the host's net.minecraft.world.entity.Entity: keeps position, motion, rotation, riding, synced data, persistent data (ForgeData), NBT save/load, block-colliding movement and dimension change.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.entity.PartEntity;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final double RAD = Math.PI / 180.0;
    /**
     * Has only three reasons; the game also defines UNLOADED_TO_CHUNK and UNLOADED_WITH_PLAYER,
     * and gives each reason flags for whether the entity is destroyed or saved.
     */
    public enum RemovalReason { KILLED, DISCARDED, CHANGED_DIMENSION }
    @FunctionalInterface public interface MoveFunction { void m_20372_(Entity entity, double x, double y, double z); }

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid;
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public int f_19797_, tickCount;
    public float f_19859_, f_19860_;
    public double f_19854_, f_19856_;
    public float f_19787_, f_19867_;
    public float f_19789_;
    public boolean f_19812_;
    public boolean f_19862_, f_19863_;
    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.f_121853_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private EntityDimensions dimensions;
    private boolean onGround, noGravity, invulnerable, shiftKeyDown, sprinting;
    private float maxUpStep = 0.6F, nextStep = 1.0F;
    private int remainingFireTicks, portalCooldown;
    private RemovalReason removalReason;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.uuid = new UUID(f_19796_.m_188505_(), f_19796_.m_188505_());
        this.dimensions = type == null ? EntityDimensions.m_20395_(0.6F, 1.8F) : type.getDimensions();
        this.f_19804_ = new SynchedEntityData(this);
        this.defineSynchedData();
        this.setPos(0, 0, 0);
        this.gatherCapabilities();
    }

    // ---- synced data and identity
    protected abstract void m_8097_();
    protected void defineSynchedData() { m_8097_(); }
    public SynchedEntityData m_20088_() { return f_19804_; }
    public void m_7350_(EntityDataAccessor<?> key) { }
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) { m_7350_(key); }
    public EntityType<?> m_6095_() { return type; }
    public EntityType<?> getType() { return m_6095_(); }
    public int m_19879_() { return id; }
    public int getId() { return m_19879_(); }
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public UUID getUUID() { return m_20148_(); }
    public void setUUID(UUID id) { uuid = id; }
    @Nullable public net.minecraft.server.MinecraftServer m_20194_() { return level.m_7654_(); }
    public boolean m_7306_(Entity other) { return this == other; }
    public Level m_9236_() { return level; }
    public Level level() { return m_9236_(); }
    protected void m_284535_(Level level) { this.level = level; }
    public DamageSources m_269291_() { return level.m_269111_(); }
    public DamageSources damageSources() { return m_269291_(); }
    public Component m_5446_() { return Component.m_237115_(type == null ? "entity.unknown" : type.m_20675_()); }
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }
    public boolean m_20145_() { return false; }
    public boolean m_20161_() { return m_6144_(); }
    public boolean m_20162_() { return false; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean v) { shiftKeyDown = v; }
    public boolean m_6047_() { return m_6144_(); }
    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean v) { sprinting = v; }
    public boolean m_5833_() { return false; }
    public boolean isSpectator() { return m_5833_(); }
    public boolean m_6087_() { return !isRemoved(); }
    public boolean m_142391_() { return true; }
    public boolean m_6072_() { return true; }
    public boolean m_6063_() { return true; }
    public boolean isMultipartEntity() { return false; }
    public net.minecraft.world.InteractionResult interact(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) { return net.minecraft.world.InteractionResult.PASS; }
    public void m_6457_(net.minecraft.server.level.ServerPlayer player) { }
    public void m_6452_(net.minecraft.server.level.ServerPlayer player) { }
    public int m_146903_() { return blockPosition.m_123341_(); }
    public int m_146907_() { return blockPosition.m_123343_(); }
    public int getBlockX() { return m_146903_(); }
    public int getBlockY() { return blockPosition.m_123342_(); }
    public int getBlockZ() { return m_146907_(); }
    @Nullable public PartEntity<?>[] getParts() { return null; }

    // ---- position and rotation
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public double getX() { return m_20185_(); }
    public double getY() { return m_20186_(); }
    public double getZ() { return m_20189_(); }
    public double m_20227_(double frac) { return position.f_82480_ + dimensions.f_20378_ * frac; }
    public double m_20188_() { return position.f_82480_ + getEyeHeight(); }
    public double getEyeY() { return m_20188_(); }
    public float m_20192_() { return dimensions.f_20378_ * 0.85F; }
    public float getEyeHeight() { return m_20192_(); }
    public Vec3 eyePosition() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }
    public Vec3 m_20182_() { return position; }
    public Vec3 position() { return m_20182_(); }
    public BlockPos m_20183_() { return blockPosition; }
    public BlockPos blockPosition() { return m_20183_(); }
    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        blockPosition = BlockPos.m_274561_(x, y, z);
        bb = dimensions.makeBoundingBox(x, y, z);
    }
    public void setPos(double x, double y, double z) { m_6034_(x, y, z); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        f_19854_ = x; f_19856_ = z;
        setPos(x, y, z); setYRot(yRot); setXRot(xRot); f_19859_ = yRot; f_19860_ = xRot;
    }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { m_7678_(x, y, z, yRot, xRot); }
    public float m_146908_() { return yRot; }
    public float getYRot() { return m_146908_(); }
    public void m_146922_(float v) { yRot = v; }
    public void setYRot(float v) { m_146922_(v); }
    public float m_146909_() { return xRot; }
    public float getXRot() { return m_146909_(); }
    public void m_146926_(float v) { xRot = v; }
    public void setXRot(float v) { m_146926_(v); }
    public void m_5618_(float v) { }
    public float m_6080_() { return 0.0F; }
    public float getYHeadRot() { return m_6080_(); }
    public Vec3 getLookAngle() {
        double p = xRot * RAD, y = -yRot * RAD;
        return new Vec3(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }
    public Direction m_6350_() { return Direction.m_122407_((int) Math.floor(yRot / 90.0 + 0.5) & 3); }
    public double m_20270_(Entity e) { return Math.sqrt(m_20280_(e)); }
    public double m_20280_(Entity e) { return m_20275_(e.m_20185_(), e.m_20186_(), e.m_20189_()); }
    public double distanceToSqr(Entity e) { return m_20280_(e); }
    public double m_20275_(double x, double y, double z) { double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z; return dx * dx + dy * dy + dz * dz; }
    public double distanceToSqr(double x, double y, double z) { return m_20275_(x, y, z); }
    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }

    // ---- size
    public AABB m_20191_() { return bb; }
    public AABB getBoundingBox() { return m_20191_(); }
    public float m_20205_() { return dimensions.f_20377_; }
    public float m_20206_() { return dimensions.f_20378_; }
    public float getBbWidth() { return m_20205_(); }
    public EntityDimensions m_6972_(Pose pose) { return type == null ? dimensions : type.getDimensions(); }
    public EntityDimensions getDimensions(Pose pose) { return m_6972_(pose); }
    /**
     * Always takes the standing pose and posts no Forge size event; the game uses the current pose
     * and fires that event, whose handlers may change the size.
     */
    public void m_6210_() { dimensions = getDimensions(Pose.STANDING); bb = dimensions.makeBoundingBox(m_20185_(), m_20186_(), m_20189_()); }
    public void m_274367_(float v) { maxUpStep = v; }
    public float maxUpStep() { return maxUpStep; }

    // ---- motion
    public Vec3 m_20184_() { return deltaMovement; }
    public Vec3 getDeltaMovement() { return m_20184_(); }
    public void m_20256_(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(Vec3 v) { m_20256_(v); }
    public void m_20334_(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public void setDeltaMovement(double x, double y, double z) { m_20334_(x, y, z); }
    public void m_19920_(float speed, Vec3 input) {
        double len = Math.sqrt(input.f_82479_ * input.f_82479_ + input.f_82480_ * input.f_82480_ + input.f_82481_ * input.f_82481_);
        if (len < 1.0E-7) return;
        double k = speed / Math.max(1.0, len);
        double ix = input.f_82479_ * k, iy = input.f_82480_ * k, iz = input.f_82481_ * k;
        double s = Math.sin(yRot * RAD), c = Math.cos(yRot * RAD);
        setDeltaMovement(deltaMovement.f_82479_ + ix * c - iz * s, deltaMovement.f_82480_ + iy, deltaMovement.f_82481_ + iz * c + ix * s);
    }
    public void moveRelative(float speed, Vec3 input) { m_19920_(speed, input); }
    public boolean m_20096_() { return onGround; }
    public boolean onGround() { return m_20096_(); }
    public void setOnGround(boolean v) { onGround = v; }
    public boolean isNoGravity() { return noGravity; }
    public void m_20242_(boolean v) { noGravity = v; }
    public void setNoGravity(boolean v) { m_20242_(v); }

    // Moves by the offset, stopped by block collision shapes (axis by axis, Y first, with a step up); then lands (fallOn), steps (stepOn) and touches blocks (entityInside).
    public void m_6478_(MoverType type, Vec3 motion) {
        Vec3 done = collide(bb, motion);
        if (maxUpStep > 0 && (onGround || motion.f_82480_ < 0 && done.f_82480_ != motion.f_82480_)
                && (done.f_82479_ != motion.f_82479_ || done.f_82481_ != motion.f_82481_)) {
            Vec3 up = collide(bb, new Vec3(0, maxUpStep, 0));
            Vec3 side = collide(bb.m_82386_(0, up.f_82480_, 0), new Vec3(motion.f_82479_, 0, motion.f_82481_));
            Vec3 down = collide(bb.m_82386_(side.f_82479_, up.f_82480_, side.f_82481_), new Vec3(0, -up.f_82480_, 0));
            Vec3 stepped = new Vec3(side.f_82479_, up.f_82480_ + down.f_82480_, side.f_82481_);
            if (stepped.m_165925_() > done.m_165925_()) done = stepped;
        }
        setPos(m_20185_() + done.f_82479_, m_20186_() + done.f_82480_, m_20189_() + done.f_82481_);
        boolean hitX = done.f_82479_ != motion.f_82479_, hitZ = done.f_82481_ != motion.f_82481_;
        f_19862_ = hitX || hitZ;
        f_19863_ = done.f_82480_ != motion.f_82480_;
        boolean landed = f_19863_ && motion.f_82480_ < 0;
        onGround = landed;
        BlockPos below = BlockPos.m_274561_(m_20185_(), m_20186_() - 0.2, m_20189_());
        BlockState belowState = level.m_8055_(below);
        checkFallDamage(done.f_82480_, landed, belowState, below);
        if (hitX || hitZ) setDeltaMovement(hitX ? 0 : deltaMovement.f_82479_, deltaMovement.f_82480_, hitZ ? 0 : deltaMovement.f_82481_);
        if (f_19863_) {
            if (landed) belowState.m_60734_().updateEntityAfterFallOn(level, this);
            else setDeltaMovement(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
        }
        if (onGround && !m_20161_()) belowState.m_60734_().stepOn(level, below, belowState, this);
        if (type == MoverType.SELF) {
            f_19787_ += (float) Math.sqrt(done.m_165925_()) * 0.6F;
            if (onGround && f_19787_ > nextStep && !belowState.m_60795_()) { nextStep = f_19787_ + 1.0F; playStepSound(below, belowState); }
        }
        touchBlocks();
    }
    public void move(MoverType type, Vec3 motion) { m_6478_(type, motion); }
    protected void m_7355_(BlockPos pos, BlockState state) { }
    protected void playStepSound(BlockPos pos, BlockState state) { m_7355_(pos, state); }
    /**
     * Gathers block collision shapes only; the game's collision also includes the world border and
     * hard-collision entities such as boats and shulkers.
     */
    private Vec3 collide(AABB box, Vec3 m) {
        if (m.f_82479_ == 0 && m.f_82480_ == 0 && m.f_82481_ == 0) return m;
        List<AABB> blocks = new ArrayList<>();
        AABB sweep = box.m_82369_(m).m_82400_(1.0E-7);
        for (int x = (int) Math.floor(sweep.f_82288_); x <= (int) Math.floor(sweep.f_82291_); x++)
            for (int y = (int) Math.floor(sweep.f_82289_) - 1; y <= (int) Math.floor(sweep.f_82292_); y++)
                for (int z = (int) Math.floor(sweep.f_82290_); z <= (int) Math.floor(sweep.f_82293_); z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    VoxelShape shape = level.m_8055_(p).m_60812_(level, p);
                    for (AABB a : shape.m_83299_()) blocks.add(a.m_82386_(x, y, z));
                }
        double dy = m.f_82480_, dx = m.f_82479_, dz = m.f_82481_;
        for (AABB a : blocks) dy = clipY(a, box, dy);
        box = box.m_82386_(0, dy, 0);
        boolean xFirst = Math.abs(dx) >= Math.abs(dz);
        if (xFirst) { for (AABB a : blocks) dx = clipX(a, box, dx); box = box.m_82386_(dx, 0, 0); }
        for (AABB a : blocks) dz = clipZ(a, box, dz);
        box = box.m_82386_(0, 0, dz);
        if (!xFirst) for (AABB a : blocks) dx = clipX(a, box, dx);
        return new Vec3(dx, dy, dz);
    }
    private static final double EPS = 1.0E-7;
    private static boolean overlap(double aMin, double aMax, double bMin, double bMax) { return aMax - EPS > bMin && aMin + EPS < bMax; }
    private static double clipX(AABB s, AABB b, double d) {
        if (!overlap(s.f_82289_, s.f_82292_, b.f_82289_, b.f_82292_) || !overlap(s.f_82290_, s.f_82293_, b.f_82290_, b.f_82293_)) return d;
        if (d > 0 && s.f_82288_ >= b.f_82291_ - EPS) return Math.min(d, s.f_82288_ - b.f_82291_);
        if (d < 0 && s.f_82291_ <= b.f_82288_ + EPS) return Math.max(d, s.f_82291_ - b.f_82288_);
        return d;
    }
    private static double clipY(AABB s, AABB b, double d) {
        if (!overlap(s.f_82288_, s.f_82291_, b.f_82288_, b.f_82291_) || !overlap(s.f_82290_, s.f_82293_, b.f_82290_, b.f_82293_)) return d;
        if (d > 0 && s.f_82289_ >= b.f_82292_ - EPS) return Math.min(d, s.f_82289_ - b.f_82292_);
        if (d < 0 && s.f_82292_ <= b.f_82289_ + EPS) return Math.max(d, s.f_82292_ - b.f_82289_);
        return d;
    }
    private static double clipZ(AABB s, AABB b, double d) {
        if (!overlap(s.f_82288_, s.f_82291_, b.f_82288_, b.f_82291_) || !overlap(s.f_82289_, s.f_82292_, b.f_82289_, b.f_82292_)) return d;
        if (d > 0 && s.f_82290_ >= b.f_82293_ - EPS) return Math.min(d, s.f_82290_ - b.f_82293_);
        if (d < 0 && s.f_82293_ <= b.f_82290_ + EPS) return Math.max(d, s.f_82293_ - b.f_82290_);
        return d;
    }
    // Calls entityInside on every block whose cell the (slightly shrunk) box touches.
    protected void touchBlocks() {
        AABB b = bb;
        for (int x = (int) Math.floor(b.f_82288_ + 0.001); x <= (int) Math.floor(b.f_82291_ - 0.001); x++)
            for (int y = (int) Math.floor(b.f_82289_ + 0.001); y <= (int) Math.floor(b.f_82292_ - 0.001); y++)
                for (int z = (int) Math.floor(b.f_82290_ + 0.001); z <= (int) Math.floor(b.f_82293_ - 0.001); z++) {
                    if (isRemoved()) return;
                    BlockPos p = new BlockPos(x, y, z);
                    BlockState s = level.m_8055_(p);
                    if (!s.m_60795_()) s.entityInside(level, p, this);
                }
    }
    protected void m_7840_(double dy, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            if (f_19789_ > 0) state.m_60734_().fallOn(level, state, pos, this, f_19789_);
            f_19789_ = 0;
        } else if (dy < 0) f_19789_ -= (float) dy;
    }
    protected void checkFallDamage(double dy, boolean onGround, BlockState state, BlockPos pos) { m_7840_(dy, onGround, state, pos); }
    /**
     * Returns false and does nothing else; the game's base version also passes the fall on to each
     * passenger, unless the type is immune to fall damage.
     */
    public boolean m_142535_(float dist, float mult, DamageSource source) { return false; }
    public boolean causeFallDamage(float dist, float mult, DamageSource source) { return m_142535_(dist, mult, source); }
    private boolean fluidAt(double y, boolean lava) {
        FluidState f = level.m_6425_(BlockPos.m_274561_(m_20185_(), y, m_20189_()));
        return f.m_205070_(lava ? FluidTags.f_13132_ : FluidTags.f_13131_);
    }
    /**
     * Samples only two points in the entity's own block column; the game checks fluid over the
     * whole bounding box once per tick, caches the result and pushes the entity along with the
     * current.
     */
    public boolean m_20069_() { return fluidAt(m_20186_() + 0.01, false) || fluidAt(m_20186_() + dimensions.f_20378_ * 0.5, false); }
    public boolean isInWater() { return m_20069_(); }
    public boolean m_5842_() { return fluidAt(m_20188_() - 0.11, false); }
    public boolean m_20077_() { return fluidAt(m_20186_() + 0.01, true); }
    public boolean isInLava() { return m_20077_(); }
    public boolean m_204029_(TagKey<Fluid> fluid) { return level.m_6425_(BlockPos.m_274561_(m_20185_(), m_20188_() - 0.11, m_20189_())).m_205070_(fluid); }
    public boolean m_6060_() { return remainingFireTicks > 0; }
    public boolean isOnFire() { return m_6060_(); }
    /**
     * Applies no Fire Protection reduction; the game shortens burning for living entities by their
     * fire protection level.
     */
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public void m_20091_() { portalCooldown = 300; }
    public boolean m_20092_() { return portalCooldown > 0; }

    // ---- tick
    public void m_8119_() { m_6075_(); }
    public void tick() { m_8119_(); }
    public void m_6075_() {
        f_19854_ = m_20185_(); f_19856_ = m_20189_();
        f_19867_ = f_19787_;
        if (vehicle != null) deltaMovement = Vec3.f_82478_;
        f_19859_ = yRot; f_19860_ = xRot;
        if (portalCooldown > 0) portalCooldown--;
        if (m_20069_()) { remainingFireTicks = 0; f_19789_ = 0; }
        // Burns fire-immune types and burns inside lava too; the game skips this damage while in
        // lava, and fire-immune entities burn out four ticks at a time without damage.
        if (remainingFireTicks > 0) { if (!level.m_5776_() && remainingFireTicks % 20 == 0) hurt(damageSources().onFire(), 1.0F); remainingFireTicks--; }
        // Ignores fire immunity and leaves fall distance as is, while the game's lava handling
        // spares fire-immune types and halves the fall distance.
        if (m_20077_() && !level.m_5776_()) { m_20254_(15); hurt(damageSources().m_269233_(), 4.0F); }
        // Hurts every entity here; the game's base entity is discarded once this deep, and only
        // living entities take this damage instead.
        if (m_20186_() < level.m_141937_() - 64) hurt(damageSources().fellOutOfWorld(), 4.0F);
        f_19797_++;
        tickCount = f_19797_;
    }

    // ---- damage
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean hurt(DamageSource source, float amount) { return m_6469_(source, amount); }
    /**
     * Checks fewer cases than the game, which also lets a creative player's damage through
     * invulnerability, makes fire-immune types immune to fire damage and fall-immune types immune
     * to fall damage.
     */
    public boolean m_6673_(DamageSource source) { return isRemoved() || invulnerable && !source.bypassesInvulnerability(); }
    public boolean isInvulnerableTo(DamageSource source) { return m_6673_(source); }
    public boolean isInvulnerable() { return invulnerable; }
    public boolean m_6084_() { return !isRemoved(); }
    public boolean isAlive() { return m_6084_(); }
    public boolean m_142582_(Entity other) {
        Vec3 from = eyePosition(), to = other.eyePosition();
        if (other.m_20238_(from) > 128 * 128) return false;
        return level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }
    public boolean hasLineOfSight(Entity other) { return m_142582_(other); }

    // ---- removal
    public boolean m_213877_() { return removalReason != null; }
    public boolean isRemoved() { return m_213877_(); }
    /**
     * Stops riding for every reason; the game keeps the vehicle link on a dimension change and
     * also tells the level's entity callback that the entity is gone.
     */
    public void remove(RemovalReason reason) { if (removalReason == null) removalReason = reason; ejectPassengers(); stopRiding(); invalidateCaps(); }
    public void m_146870_() { remove(RemovalReason.DISCARDED); }
    public void discard() { m_146870_(); }

    // ---- sound and drops
    public void m_5496_(SoundEvent sound, float volume, float pitch) { level.m_6269_(null, this, sound, SoundSource.NEUTRAL, volume, pitch); }
    public void playSound(SoundEvent sound, float volume, float pitch) { m_5496_(sound, volume, pitch); }
    @Nullable public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.m_5776_()) return null;
        ItemEntity e = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        e.m_32060_();
        level.m_7967_(e);
        return e;
    }
    @Nullable public ItemEntity spawnAtLocation(ItemStack stack) { return m_19983_(stack); }

    // ---- riding
    @Nullable public Entity m_20202_() { return vehicle; }
    public boolean m_20159_() { return vehicle != null; }
    public boolean isPassenger() { return m_20159_(); }
    public boolean m_20160_() { return !passengers.isEmpty(); }
    public boolean isVehicle() { return m_20160_(); }
    public List<Entity> m_20197_() { return List.copyOf(passengers); }
    public List<Entity> getPassengers() { return m_20197_(); }
    @Nullable public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); }
    public boolean m_20363_(Entity e) { return passengers.contains(e); }
    public boolean m_146862_(java.util.function.Predicate<Entity> test) { return passengers.stream().anyMatch(test); }
    public boolean hasPassenger(Entity e) { return m_20363_(e); }
    /**
     * Ignores force: the game refuses unless force is set or both canRide and canAddPassenger
     * agree, checks couldAcceptPassenger and posts a cancellable Forge mount event.
     */
    public boolean m_7998_(Entity v, boolean force) {
        if (v == vehicle) return false;
        for (Entity e = v; e != null; e = e.vehicle) if (e == this) return false;
        if (isPassenger()) stopRiding();
        vehicle = v;
        v.addPassenger(this);
        return true;
    }
    public void m_8127_() { if (vehicle != null) { Entity v = vehicle; vehicle = null; v.removePassenger(this); } }
    public void stopRiding() { m_8127_(); }
    public void ejectPassengers() { for (Entity p : List.copyOf(passengers)) p.stopRiding(); }
    protected void addPassenger(Entity p) { if (!passengers.contains(p)) passengers.add(p); }
    protected void m_20351_(Entity p) { passengers.remove(p); if (p.vehicle == this) p.vehicle = null; }
    protected void removePassenger(Entity p) { m_20351_(p); }
    // A passenger's tick: it is carried by its vehicle.
    public void rideTick() { setDeltaMovement(Vec3.f_82478_); tick(); if (vehicle != null) vehicle.positionRider(this); }
    public void positionRider(Entity p) { positionRider(p, Entity::setPos); }
    protected void m_19956_(Entity p, MoveFunction f) { if (hasPassenger(p)) f.m_20372_(p, m_20185_(), m_20186_() + dimensions.f_20378_ * 0.75, m_20189_()); }
    protected void positionRider(Entity p, MoveFunction f) { m_19956_(p, f); }

    // ---- NBT
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);
    protected void readAdditionalSaveData(CompoundTag tag) { m_7378_(tag); }
    protected void addAdditionalSaveData(CompoundTag tag) { m_7380_(tag); }
    private static ListTag doubles(double... v) { ListTag l = new ListTag(); for (double d : v) l.add(DoubleTag.m_128500_(d)); return l; }
    /**
     * Writes fewer keys than the game, which also saves Air, CustomName, Silent, Glowing,
     * TicksFrozen, Tags and a Passengers list, and stores Fire as a short.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.m_128365_("Pos", doubles(m_20185_(), m_20186_(), m_20189_()));
        tag.m_128365_("Motion", doubles(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        ListTag rot = new ListTag(); rot.add(FloatTag.m_128566_(yRot)); rot.add(FloatTag.m_128566_(xRot));
        tag.m_128365_("Rotation", rot);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128405_("PortalCooldown", portalCooldown);
        tag.m_128362_("UUID", uuid);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        CompoundTag caps = serializeCaps();
        if (caps != null) tag.m_128365_("ForgeCaps", caps);
        addAdditionalSaveData(tag);
        return tag;
    }
    public void load(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", 6), motion = tag.m_128437_("Motion", 6), rot = tag.m_128437_("Rotation", 5);
        // Keeps saved motion as is; the game zeroes any component larger than 10 in size.
        if (motion.size() == 3) setDeltaMovement(motion.m_128772_(0), motion.m_128772_(1), motion.m_128772_(2));
        // Takes the saved position unchecked; the game clamps X and Z to within 3.0E7 and rejects
        // a non-finite position.
        if (pos.size() == 3) { setPos(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2)); f_19854_ = m_20185_(); f_19856_ = m_20189_(); }
        if (rot.size() == 2) { setYRot(rot.m_128775_(0)); setXRot(rot.m_128775_(1)); }
        f_19789_ = tag.m_128457_("FallDistance");
        remainingFireTicks = tag.m_128451_("Fire");
        onGround = tag.m_128471_("OnGround");
        invulnerable = tag.m_128471_("Invulnerable");
        noGravity = tag.m_128471_("NoGravity");
        portalCooldown = tag.m_128451_("PortalCooldown");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128425_("ForgeData", 10)) persistentData = tag.m_128469_("ForgeData").m_6426_();
        if (tag.m_128425_("ForgeCaps", 10)) deserializeCaps(tag.m_128469_("ForgeCaps"));
        readAdditionalSaveData(tag);
    }

    // ---- dimension change: the teleporter gives where to land and places the entity; a copy is made in the target level.
    @Nullable public Entity changeDimension(ServerLevel dest, ITeleporter teleporter) {
        if (!(level instanceof ServerLevel from) || isRemoved()) return null;
        PortalInfo info = teleporter.getPortalInfo(this, dest, l -> new PortalInfo(position, deltaMovement, yRot, xRot));
        if (info == null) return null;
        Entity moved = teleporter.placeEntity(this, from, dest, yRot, spawnPortal -> {
            ejectPassengers();
            stopRiding();
            Entity copy = type.m_20615_(dest);
            if (copy == null) return null;
            copy.restoreFrom(this);
            copy.moveTo(info.f_77676_.f_82479_, info.f_77676_.f_82480_, info.f_77676_.f_82481_, info.f_77678_, copy.getXRot());
            copy.setDeltaMovement(info.f_77677_);
            dest.m_7967_(copy);
            return copy;
        });
        remove(RemovalReason.CHANGED_DIMENSION);
        return moved;
    }
    public void restoreFrom(Entity old) {
        load(old.saveWithoutId(new CompoundTag()));
        portalCooldown = old.portalCooldown;
    }
}
