/*
 * A flying Monster whose behaviour centres on four synced values: a flight phase byte, a resting
 * flag, an optional nest position and a colour, which the animation controllers read to pick
 * clips. The goals registered in m_8099_ are each handed the hawk itself, so they can reach its
 * public getters and setters. Each server-side m_8119_ pass keeps gravity in step with phase and
 * rest, clears the phase on landing, keeps players seated during phases 3 and 4, drops a stalled
 * phase 2 flight and resets the daily hunt count when the day wraps. Save and load round-trip the
 * same fields under fixed tag keys.
 */
package com.tallenex.Pandora.entity;

import com.tallenex.Pandora.ModSounds;
import com.tallenex.Pandora.entity.ai.HawkFleeFromPlayerGoal;
import com.tallenex.Pandora.entity.ai.HawkFleeGoal;
import com.tallenex.Pandora.entity.ai.HawkGroundAttackGoal;
import com.tallenex.Pandora.entity.ai.HawkLookAtGoal;
import com.tallenex.Pandora.entity.ai.HawkLookControl;
import com.tallenex.Pandora.entity.ai.HawkPatrolGoal;
import com.tallenex.Pandora.entity.ai.HawkSleepGoal;
import com.tallenex.Pandora.entity.ai.HawkSwoopAttackGoal;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SnakeEatingHawkEntity extends Monster implements GeoEntity, FlyingAnimal {
    /**
     * Animation cache created once per hawk and returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Registered once for the class; the starting values are set in m_8097_, and phase values 0 to
     * 4 are compared throughout this class.
     */
    private static final EntityDataAccessor<Integer> HAWK_COLOR = SynchedEntityData.m_135353_(SnakeEatingHawkEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> IS_RESTING = SynchedEntityData.m_135353_(SnakeEatingHawkEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<BlockPos>> NEST_POS = SynchedEntityData.m_135353_(SnakeEatingHawkEntity.class, EntityDataSerializers.f_135039_);
    private static final EntityDataAccessor<Byte> DATA_FLIGHT_PHASE = SynchedEntityData.m_135353_(SnakeEatingHawkEntity.class, EntityDataSerializers.f_135027_);

    /**
     * Set from outside through setScaredTicks and counted down by one per server-side m_8119_
     * until it reaches zero; it is not written to the tag.
     */
    private int scaredTicks = 0;
    /**
     * Counts consecutive stalled updates in phase 2; any horizontal motion or resting resets it.
     */
    private int stuckFlightTicks = 0;
    /**
     * Checked against 2 by canHuntToday, reset when the day wraps and saved as HuntsToday.
     */
    private int huntsToday = 0;
    /**
     * Time of day (0 to 23999) seen on the previous server update, compared with the current one
     * to detect the day wrapping.
     */
    private long lastDayTime = 0;

    public SnakeEatingHawkEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Installs the hawk's own look control and a flying move control in place of the defaults.
        this.f_21365_ = new HawkLookControl(this);
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        // The anonymous subclass only narrows which positions count as stable path destinations;
        // the three flags below are set before the navigation is handed back.
        FlyingPathNavigation flyingNavigation = new FlyingPathNavigation(this, level) {
            @Override
            public boolean m_6342_(BlockPos pos) {
                // Only positions with a non-air block below them count as stable destinations
                return !this.f_26495_.m_8055_(pos.m_7495_()).m_60795_();
            }
        };
        flyingNavigation.m_26440_(false);
        flyingNavigation.m_7008_(true);
        flyingNavigation.m_26443_(false);
        return flyingNavigation;
    }
    /**
     * Starts from Monster's base attributes and overrides five of them, including 40 health.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22280_, 0.8D)
                .m_22268_(Attributes.f_22279_,0.2D)
                .m_22268_(Attributes.f_22277_, 64.0D);
    }

    /**
     * Keeps carried players attached while the hawk is in flight phase 3 or 4.
     */
    @Override
    public void m_20351_(Entity passenger) {
        // In phase 3 or 4, living player passengers are not released.
        if (passenger instanceof Player && (this.getFlightPhase() == 3 || this.getFlightPhase() == 4)
                && passenger.m_6084_() && !passenger.m_213877_()) {
            // Returning without calling super keeps the player in the passenger list; m_8119_ also
            // re-seats players each update as a second safeguard.
            return;
        }

        // Otherwise, use normal vanilla behavior
        super.m_20351_(passenger);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below runs only when the level's f_46443_ flag is false, so these state
        // changes are made on one side only.
        if (!this.m_9236_().f_46443_) {

            if (this.scaredTicks > 0) {
                this.scaredTicks--;
            }

            // No gravity while flying or resting
            this.m_20242_(this.getFlightPhase() > 0 || this.isResting());

            // Touching the ground resets phases 1 and 2 to 0, while phases 3 and 4 persist through
            // ground contact.
            if (this.m_20096_() && this.getFlightPhase() != 4 && this.getFlightPhase() != 3 && this.getFlightPhase() != 0) {
                this.setFlightPhase((byte) 0);
            }

            // Re-mount carried players that lost their seat during phase 3 or 4
            if (this.getFlightPhase() == 3 || this.getFlightPhase() ==4) {
                for(Entity passenger : this.m_20197_()) {
                    if(passenger instanceof Player player) {
                        // A player still in the passenger list but not riding this hawk is taken off
                        // the list, then re-seated with true to force the mount if still alive here.
                        if(!player.m_20159_() || player.m_20202_() != this)
                        {
                            super.m_20351_(player);
                            if (player.m_6084_() && !player.m_213877_() && player.m_9236_() == this.m_9236_()) {
                                player.m_7998_(this, true);
                            }
                        }
                    }
                }
            }

            // Reset a flight that has stalled for more than 60 ticks
            if (this.m_29443_() && this.getFlightPhase() == 2) {
                // Stalled means the m_165925_ value of motion is below 0.0001 while not resting;
                // after 61 stalled updates in a row in phase 2 the phase drops to 0 and the count
                // restarts.
                if (this.m_20184_().m_165925_() < 0.0001 && !this.isResting()) {
                    this.stuckFlightTicks++;
                    if (this.stuckFlightTicks > 60) {
                        this.setFlightPhase((byte) 0);
                        this.stuckFlightTicks = 0;
                    }
                } else {
                    this.stuckFlightTicks = 0;
                }
            }

            // Gravity is recomputed because the phase may have been reset above, so a flight
            // dropped to 0 this update regains gravity at once unless resting.
            this.m_20242_(this.getFlightPhase() > 0 || this.isResting());

            // A previous time of 23000 or more followed by one under 1000 means the day wrapped,
            // for example 23950 then 10, which sets huntsToday back to 0.
            long dayTime = this.m_9236_().m_46468_() % 24000L;
            if (dayTime < 1000L && this.lastDayTime >= 23000L) {
                this.huntsToday = 0;
            }
            this.lastDayTime = dayTime;
        }
    }
    public int getScaredTicks() {
        return this.scaredTicks;
    }
    public void setScaredTicks(int ticks) {
        this.scaredTicks = ticks;
    }

    @Override
    protected void m_8099_() {

        // Lower numbers take precedence when goals compete; the flee-from-player goal and
        // FloatGoal share priority 1, the swoop and ground attacks share 4, and the two look goals share 6.
        this.f_21345_.m_25352_(1, new HawkFleeFromPlayerGoal(this));
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new HawkFleeGoal(this));
        this.f_21345_.m_25352_(3, new HawkSleepGoal(this));
        this.f_21345_.m_25352_(4, new HawkSwoopAttackGoal(this));
        this.f_21345_.m_25352_(4, new HawkGroundAttackGoal(this));
        this.f_21345_.m_25352_(5, new HawkPatrolGoal(this));
        this.f_21345_.m_25352_(6, new HawkLookAtGoal(this, 16.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));

        // Players qualify only while m_46462_ is false, when the hawk is more than 5 blocks above
        // them and they neither ride nor carry anything; a hawk at y 80 accepts a player at y 74
        // but not at 75.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                (target) -> !this.m_9236_().m_46462_() && this.m_20186_() > target.m_20186_() + 5 && !target.m_20159_() && target.m_20197_().isEmpty()));

        // Animals use the same conditions minus the height rule, at lower priority than players.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Animal.class, 10, true, false,
                (target) -> !this.m_9236_().m_46462_() && !target.m_20159_() && target.m_20197_().isEmpty()));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // These defaults hold until a tag is loaded; the white colour is replaced by a palette
        // colour in m_6518_.
        this.f_19804_.m_135372_(HAWK_COLOR, 0xFFFFFF);
        this.f_19804_.m_135372_(IS_RESTING, false);
        this.f_19804_.m_135372_(NEST_POS, Optional.empty());
        this.f_19804_.m_135372_(DATA_FLIGHT_PHASE, (byte)0);
    }

    //Daily Hunting Cycle Logic

    public boolean canHuntToday() {
        // Allows at most two hunts between day wraps; incrementHunts has no cap of its own.
        return this.huntsToday < 2;
    }

    public void incrementHunts() {
        this.huntsToday++;
    }

    public boolean isResting() {
        return this.f_19804_.m_135370_(IS_RESTING);
    }

    public void setResting(boolean resting) {
        this.f_19804_.m_135381_(IS_RESTING, resting);
    }

    public Optional<BlockPos> getNestPos() {
        return this.f_19804_.m_135370_(NEST_POS);
    }

    /**
     * Null becomes an empty Optional, which clears the nest and restores the default answers of
     * the two overrides below.
     */
    public void setNestPos(@Nullable BlockPos pos) {
        this.f_19804_.m_135381_(NEST_POS, Optional.ofNullable(pos));
    }

    public int getHawkColor() {
        return this.f_19804_.m_135370_(HAWK_COLOR);
    }

    public void setHawkColor(int color) {
        this.f_19804_.m_135381_(HAWK_COLOR, color);
    }
    public byte getFlightPhase() {
        return this.f_19804_.m_135370_(DATA_FLIGHT_PHASE);
    }

    public void setFlightPhase(byte phase) {
        this.f_19804_.m_135381_(DATA_FLIGHT_PHASE, phase);
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // With a nest set, m_6785_ always returns false and m_8023_ always returns true, whatever
        // the distance or the parent's answer.
        return this.getNestPos().isPresent() ? false : super.m_6785_(distanceToClosestPlayer);
    }

    @Override
    public boolean m_8023_() {
        return this.getNestPos().isPresent() || super.m_8023_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Any damage call wakes a resting hawk, even if the parent then rejects the damage.
        if (this.isResting()) {
            this.setResting(false);
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) {
        // Always returns false, and m_7840_ below is empty, so falls have no effect here.
        return false;
    }

    @Override
    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {

    }

    // Carried passengers hang 1.2 blocks below the hawk's position.
    @Override
    protected void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {
        if (m_20363_(passenger)) {
            // The rider keeps the hawk's x and z, and only its y is offset.
            double y = this.m_20186_() - 1.2;


            moveFunction.m_20372_(passenger, this.m_20185_(), y, this.m_20189_());
        } else {

            super.m_19956_(passenger, moveFunction);
        }
    }

    public boolean isCloseToGround() {
        // Casts straight down 10 blocks against block colliders while ignoring fluids, so a hawk 9
        // blocks above stone is close but one 11 blocks up is not.
        if (m_20096_()) return true;
        Vec3 start = m_20182_();
        Vec3 end = start.m_82520_(0.0D, -10.0D, 0.0D);
        BlockHitResult hitResult = this.m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        return hitResult.m_6662_() == HitResult.Type.BLOCK;
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        // A resting hawk is silent; otherwise one of three ambient sounds is chosen with equal
        // chance.
        if (this.isResting()) return null;
        int rand = this.f_19796_.m_188503_(3);
        switch (rand) {
            case 0: return ModSounds.HAWK_AMBIENT_1.get();
            case 1: return ModSounds.HAWK_AMBIENT_2.get();
            default: return ModSounds.HAWK_AMBIENT_3.get();
        }
    }

    @Override
    public int m_8100_() {
        return 800;
    }

    @Override
    protected float m_6121_() {
        return 0.8F;
    }
    /**
     * Palette for newly spawned hawks; m_6518_ picks one entry with equal chance.
     */
    private static final int[] NATURAL_HAWK_COLORS = {
            0x3B2219,
            0x5C3D24,
            0x8B5A2B,
            0x211B17,
            0x4A2E1B
    };

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {

        // The index is drawn from the array length, so adding or removing entries needs no other
        // change.
        int randomColor = NATURAL_HAWK_COLORS[this.f_19796_.m_188503_(NATURAL_HAWK_COLORS.length)];
        setHawkColor(randomColor);

        return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // scaredTicks and stuckFlightTicks are not written, so both restart at zero after loading,
        // and NestPos is written only when a nest is set.
        super.m_7380_(tag);
        tag.m_128405_("HawkColor", this.getHawkColor());
        tag.m_128379_("IsResting", this.isResting());
        tag.m_128405_("HuntsToday", this.huntsToday);
        tag.m_128356_("LastDayTime", this.lastDayTime);
        tag.m_128344_("FlightPhase", this.getFlightPhase());
        this.getNestPos().ifPresent(pos -> tag.m_128365_("NestPos", NbtUtils.m_129224_(pos)));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Each key is read only if present, so a tag without it leaves the value from m_8097_ or
        // the field initialiser in place.
        if (tag.m_128441_("HawkColor")) this.setHawkColor(tag.m_128451_("HawkColor"));
        if (tag.m_128441_("IsResting")) this.setResting(tag.m_128471_("IsResting"));
        if (tag.m_128441_("HuntsToday")) this.huntsToday = tag.m_128451_("HuntsToday");
        if (tag.m_128441_("LastDayTime")) this.lastDayTime = tag.m_128454_("LastDayTime");
        if (tag.m_128441_("FlightPhase")) this.setFlightPhase(tag.m_128445_("FlightPhase"));

        if (tag.m_128441_("NestPos")) {
            this.setNestPos(NbtUtils.m_129239_(tag.m_128469_("NestPos")));
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The checks run in order: resting shows idle, grounded phase 0 walks or idles, phase 3
        // dives, phase 2 or airborne flies (or takes off when ground is within the downward cast
        // and phase is 0 or 1), a grounded phase 1 takes off, and anything left, such as a
        // grounded phase 4, walks or idles.
        controllers.add(new AnimationController<>(this, "movement_controller", 5, state -> {

            if (this.isResting()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("hawk.idle"));
            }

            byte phase = this.getFlightPhase();

            if (this.m_20096_() && phase == 0) {
                if (state.isMoving()) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop("hawk.walk"));
                } else {
                    return state.setAndContinue(RawAnimation.begin().thenLoop("hawk.idle"));
                }
            }

            if (phase == 3) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("hawk.dive"));
            }

            if (phase == 2 || !this.m_20096_()) {
                if (this.isCloseToGround() && phase <= 1) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop("hawk.take_off"));
                }
                return state.setAndContinue(RawAnimation.begin().thenLoop("hawk.fly"));
            }

            if (phase == 1) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("hawk.take_off"));
            }

            if (state.isMoving()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("hawk.walk"));
            } else {
                return state.setAndContinue(RawAnimation.begin().thenLoop("hawk.idle"));
            }
        }));

        // Its handler always returns STOP, so this controller plays only when the scream or attack
        // animation is triggered by name.
        controllers.add(new AnimationController<>(this, "action_controller", 2, state -> {
            return PlayState.STOP;
        })
                .triggerableAnim("scream", RawAnimation.begin().thenPlay("hawk.scream"))
                .triggerableAnim("attack", RawAnimation.begin().thenPlay("hawk.attack"))
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public boolean m_29443_() {
        return !this.m_20096_() && !this.isResting();
    }
}
