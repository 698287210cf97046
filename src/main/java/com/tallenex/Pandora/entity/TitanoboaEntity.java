/*
 * Implements a ten-segment snake monster whose length grows from synced age ticks. That length
 * sets its hitbox, body spacing, attack damage, status effects, sounds, speed and knockback
 * resistance. Each m_8119_ call records the head yaw into a ring buffer while moving, then places
 * the body parts behind the head using older yaws, so the trail bends the way the head went. In
 * the branch guarded by !m_9236_().m_5776_(), the same tick damages and later releases a held
 * victim and adds age. m_8024_ applies the sleep and wake rules, and the GeckoLib controllers read
 * the synced sleep and lunge values to pick animations.
 */
package com.tallenex.Pandora.entity;

import com.tallenex.Pandora.entity.ai.TitanoboaLungeGoal;
import com.tallenex.Pandora.entity.ai.TitanoboaTargetGoal;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FleeSunGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.entity.PartEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TitanoboaEntity extends Monster implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Synced age counter that every size-dependent value is derived from through getCurrentBlocks.
     * It is also saved to and loaded from NBT under "AgeTicks".
     */
    private static final EntityDataAccessor<Integer> AGE_TICKS = SynchedEntityData.m_135353_(TitanoboaEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Synced sleep flag read by m_5803_. The goals, the tick and the state_controller animation
     * all gate on it.
     */
    private static final EntityDataAccessor<Boolean> IS_SLEEPING = SynchedEntityData.m_135353_(TitanoboaEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Synced lunge phase: 0 is the default, 1 and 2 are preparing, 3 is striking and 4 is
     * relaxing, per the animation controller. Phases 1 and 2 freeze the yaw history, and only
     * phase 3 lets m_7327_ grab the target.
     */
    private static final EntityDataAccessor<Integer> LUNGE_STATE = SynchedEntityData.m_135353_(TitanoboaEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Set once in m_6518_ when the entity spawns. On load it is replaced only when the tag holds a
     * "Variant" key.
     */
    public static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(TitanoboaEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Compared against getMaxHunger. The stroll goal only starts while hunger is below that cap,
     * and setHunger applies no clamp.
     */
    private static final EntityDataAccessor<Integer> HUNGER = SynchedEntityData.m_135353_(TitanoboaEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Ten segments created once in the constructor and exposed through getParts. The tick resizes
     * and repositions each of them.
     */
    private final TitanoboaPart[] bodyParts;

    public @Override boolean isMultipartEntity() {
        return true;
    }

    /**
     * Swaps in amphibious navigation before any goal is registered, so the path goals can route
     * both through water and over land.
     */
    public TitanoboaEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21344_ = new AmphibiousPathNavigation(this, level);

        this.m_21441_(BlockPathTypes.WATER, 0.0f);
        // Each part starts at its base size of 1.0 by 0.8. The tick immediately rescales that by
        // getTitanoboaScale, so these values matter only until the first tick.
        this.bodyParts = new TitanoboaPart[10];
        for (int i = 0; i < this.bodyParts.length; i++) {
            this.bodyParts[i] = new TitanoboaPart(this, "body_" + i, 1.0f, 0.8f);
        }
    }

    @Override
    public PartEntity<?>[] getParts() {
        return this.bodyParts;
    }

    /**
     * Forwards the id to super, then gives part i the id id + i + 1, so the ten parts take the ten
     * ids directly after the entity's own. For example, id 50 gives the parts ids 51 through 60.
     */
    @Override
    public void m_20234_(int id) {
        super.m_20234_(id);
        for (int i = 0; i < this.bodyParts.length; i++) {
            this.bodyParts[i].m_20234_(id + i + 1);
        }
    }

    /**
     * Base attribute values. Whenever AGE_TICKS changes, m_7350_ overwrites the f_22279_ and
     * f_22278_ base values from the current length.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 100.0)
                .m_22268_(Attributes.f_22281_, 1.0) // Base attack, scaled dynamically
                .m_22268_(Attributes.f_22279_, 0.2) // Base speed, scaled dynamically
                .m_22268_(Attributes.f_22277_, 15.0) // Follow range
                .m_22268_(Attributes.f_22278_, 0.0) // Base knockback, scaled dynamically
                .m_22268_(ForgeMod.SWIM_SPEED.get(), 1.5);
    }

    /**
     * Registers all five synced keys with their defaults. A fresh entity therefore starts at age 0
     * (2 blocks long), awake, not lunging, variant 0 and hunger 0.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(AGE_TICKS, 0);
        this.f_19804_.m_135372_(IS_SLEEPING, false);
        this.f_19804_.m_135372_(LUNGE_STATE, 0);
        this.f_19804_.m_135372_(VARIANT, 0); // 0-3 variants
        this.f_19804_.m_135372_(HUNGER, 0);
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public int getHunger() {
        return this.f_19804_.m_135370_(HUNGER);
    }

    public void setHunger(int hunger) {
        this.f_19804_.m_135381_(HUNGER, hunger);
    }

    public int getLungeState() {
        return this.f_19804_.m_135370_(LUNGE_STATE);
    }

    public void setLungeState(int state) {
        this.f_19804_.m_135381_(LUNGE_STATE, state);
    }

    /**
     * Lunge comes first at priority 1, ahead of plain melee at 2. The flee, stroll and swim goals
     * are all wrapped so they never start while m_5803_ is true, which keeps a sleeping snake in
     * place.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new TitanoboaLungeGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2, false));
        this.f_21345_.m_25352_(3, new FleeSunGoal(this, 1.2) {
            @Override
            public boolean m_8036_() {
                // The sleep check also sits in the continue test, so a flee already running stops
                // as soon as the snake falls asleep.
                return !TitanoboaEntity.this.m_5803_() && super.m_8036_();
            }
            @Override
            public boolean m_8045_() {
                return !TitanoboaEntity.this.m_5803_() && super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0) {
            @Override
            public boolean m_8036_() {
                // Stroll additionally requires hunger below getMaxHunger. A snake whose hunger has
                // reached its cap does not wander on land, though it can still swim.
                return !TitanoboaEntity.this.m_5803_() && TitanoboaEntity.this.getHunger() < TitanoboaEntity.this.getMaxHunger() && super.m_8036_();
            }
        });
        this.f_21345_.m_25352_(5, new RandomSwimmingGoal(this, 1.0, 40) {
            @Override
            public boolean m_8036_() {
                return !TitanoboaEntity.this.m_5803_() && super.m_8036_();
            }
        });
        
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_(new Class[0]));
        // The custom target goal gets LivingEntity.class, so any living entity can be considered.
        // Retaliation from HurtByTargetGoal runs at the higher priority 1.
        this.f_21346_.m_25352_(2, new TitanoboaTargetGoal<>(this, LivingEntity.class));
    }

    @Override
    public int m_21529_() {
        return 10;
    }

    @Override
    public int m_8132_() {
        return 20;
    }

    /**
     * Yaw from the most recent moving tick. When the snake idles with no target, the tick forces
     * both head and body back to this value; it starts at 0.
     */
    private float lastMoveYaw = 0.0f;
    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    public boolean m_6063_() {
        return false;
    }

    /**
     * Below 6 blocks the volume stays 1.0. From 6 blocks up it is 10^((blocks - 6) / 20); for
     * example, 7.76 blocks gives about 1.22 and 14 blocks gives about 2.51.
     */
    public void playDynamicSound(net.minecraft.sounds.SoundEvent sound) {
        float blocks = getCurrentBlocks();
        float volume = 1.0f;
        if (blocks >= 6.0f) {
            float dbBoost = blocks - 6.0f;
            volume = (float) Math.pow(10.0, dbBoost / 20.0);
        }
            this.m_5496_(sound, volume, 1.0f);
    }

    @Nullable
    @Override
    public net.minecraft.world.entity.SpawnGroupData m_6518_(net.minecraft.world.level.ServerLevelAccessor pLevel, net.minecraft.world.DifficultyInstance pDifficulty, net.minecraft.world.entity.MobSpawnType pReason, @Nullable net.minecraft.world.entity.SpawnGroupData pSpawnData, @Nullable net.minecraft.nbt.CompoundTag pDataTag) {
        // Rolls the variant before delegating to super, so the stored value range comes from
        // m_188503_(4).
        this.f_19804_.m_135381_(VARIANT, this.f_19796_.m_188503_(4));
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    @Override
    public net.minecraft.world.entity.EntityDimensions m_6972_(net.minecraft.world.entity.Pose pose) {
        // scale is blocks / 14, so the box runs from about 0.17 by 0.14 at 2 blocks up to 1.2 by
        // 1.0 at 14 blocks.
        float scale = getTitanoboaScale();
        // Base dimensions: width 1.2, height 1.0 (head height)
        return net.minecraft.world.entity.EntityDimensions.m_20395_(1.2f * scale, 1.0f * scale);
    }

    @Override
    public void m_6210_() {
        // Keep the current position across the dimension refresh
        double currentX = this.m_20185_();
        double currentY = this.m_20186_();
        double currentZ = this.m_20189_();
        // The coordinates are read before super and written back after it, so whatever super does
        // to the position during the resize is undone.
        super.m_6210_();
        this.m_6034_(currentX, currentY, currentZ);
    }

    /**
     * Ring buffer of head yaws, written only on moving ticks, with historyPointer always at the
     * newest entry. Unwritten slots hold 0, so early in life the body trails along yaw 0.
     */
    private final float[] yawHistory = new float[100];
    private int historyPointer = 0;
    /**
     * Counts ticks while a living passenger is held. It resets on release and on each new grab in
     * m_7327_.
     */
    private int grabTimer = 0;

    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // Track path history
        boolean isLungePrepping = getLungeState() == 1 || getLungeState() == 2;
        boolean isMoving = this.m_20184_().m_165925_() > 0.0005 && !this.m_5803_() && !isLungePrepping;
        boolean hasTarget = this.m_5448_() != null;
        
        if (isMoving) {
            // The pointer is advanced before writing, keeping it on the newest sample; for
            // example, 99 wraps to 0.
            historyPointer = (historyPointer + 1) % yawHistory.length;
            yawHistory[historyPointer] = this.m_146908_();
            lastMoveYaw = this.m_146908_();
            this.f_20883_ = net.minecraft.util.Mth.m_14148_(this.f_20883_, this.m_146908_(), 6.0f); // Snake turning damping
        } else if (hasTarget) {
            // With a target but not moving, turn the body toward the head
            this.f_20883_ = net.minecraft.util.Mth.m_14148_(this.f_20883_, this.m_146908_(), 4.0f); // Smooth to avoid jittering
        } else {
            // Idle without a target: lock yaw and body to the last movement direction
            this.m_146922_(lastMoveYaw);
            // Setting the body rotation directly, with no damping, avoids the body swinging back
            // and forth while idle.
            this.f_20883_ = lastMoveYaw;
        }

        float scale = getTitanoboaScale();
        float partWidth = 1.0f * scale;
        float partHeight = 0.8f * scale;
        // Part spacing shrinks with scale. At 2 blocks, scale 0.143 gives parts about 0.14 by 0.11
        // spaced 0.16 apart; at 14 blocks they are 1.0 by 0.8 spaced 1.15 apart.
        double spacing = 1.15 * scale; // Physical gap between hitboxes is controlled by how much spacing we put down
        
        double headX = this.m_20185_();
        double headY = this.m_20186_();
        double headZ = this.m_20189_();

        for (int i = 0; i < bodyParts.length; i++) {
            bodyParts[i].setSize(partWidth, partHeight);
            // Part 0 uses the yaw from 3 moving samples back and part 9 from 30 back. The 100-slot
            // buffer therefore always holds the oldest sample needed.
            int delay = (i + 1) * 3; // Tighter latency for smoother dragging
            float yaw = getLatencyYaw(delay) * (float)(Math.PI / 180.0);
            
            // Place them behind the head along the delayed yaw
            double distanceOffset = (i + 1) * spacing;
            double partX = headX + Math.sin(yaw) * distanceOffset;
            // The offset is +sin and −cos of the yaw, the opposite sign of the forward vector in
            // m_19956_, so each part lands behind where the head pointed. For example, at yaw 0
            // part i sits at headZ minus (i + 1) times spacing.
            double partZ = headZ - Math.cos(yaw) * distanceOffset;
            
            // Every part takes the head's Y and pitch 0, so the body stays level with the head
            // rather than following the ground.
            bodyParts[i].m_7678_(partX, headY, partZ, getLatencyYaw(delay), 0.0f);
        }

        this.m_274367_(1.5f); // Step height
        if (!this.m_9236_().m_5776_()) {
            // Runs only while m_146895_ is a LivingEntity, and grabTimer counts the ticks it is
            // held.
            if (this.m_146895_() instanceof LivingEntity victim) {
                grabTimer++;
                // Fires at grabTimer 10, 20 … 100, which is ten hits before release. A player
                // therefore takes 15 in total, and a mob with 40 max health takes 4 per hit.
                if (grabTimer % 10 == 0) {
                    if (victim instanceof Player) {
                        // Damage players 1.5 every 0.5 seconds
                        victim.m_6469_(this.m_269291_().m_269333_(this), 1.5f);
                    } else {
                        // Mobs lose 10% of their max health (at least 1) every 0.5 seconds
                        victim.m_6469_(this.m_269291_().m_269333_(this), Math.max(1.0f, victim.m_21233_() / 10.0f));
                    }
                }
                
                // Release them after 5 seconds, or once they die
                if (grabTimer >= 100 || !victim.m_6084_()) {
                    // Resetting grabTimer here means the next grab starts counting from zero.
                    victim.m_8127_();
                    grabTimer = 0;
                }
            }

            // Age up (0 to 576000 ticks)
            // Only age up if the boa is awake
            if (!this.m_5803_()) {
                int currentAge = this.getAgeTicks();
                // Each awake tick adds 100, so growth stops at 576000 after 5760 awake ticks. That
                // is 2 + 5.76 = 7.76 blocks.
                if (currentAge < 576000) {
                    this.setAgeTicks(currentAge + 100);
                    // Refresh the hitbox size periodically as it grows
                    if (currentAge % 200 == 0) {
                        this.m_6210_();
                    }
                }
            }
        }
    }

    /**
     * Java's % keeps the sign of the dividend, so negative results are shifted up. For example,
     * pointer 5 with delay 30 gives −25, which reads slot 75.
     */
    public float getLatencyYaw(int delay) {
        int index = (historyPointer - delay) % yawHistory.length;
        if (index < 0) index += yawHistory.length;
        return yawHistory[index];
    }

    public static boolean checkTitanoboaSpawnRules(EntityType<? extends Monster> entityType, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        BlockState stateBelow = level.m_8055_(pos.m_7495_());
        // The random source and spawn type are not consulted. Only the block directly below pos
        // decides the result.
        return stateBelow.m_60804_(level, pos.m_7495_()) || stateBelow.m_60713_(Blocks.f_49990_); // Solid ground or water
    }

    /**
     * Set to 160 when a moving player wakes the snake and counted down once per m_8024_ call.
     * Sleep stays blocked until it reaches 0.
     */
    private int sleepCooldown = 0;

    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (!this.m_9236_().m_5776_()) {
            // The cooldown ticks down before the checks below, so it reaches 0 exactly 160 calls
            // after a wake.
            if (sleepCooldown > 0) sleepCooldown--;
            // Check if it should sleep or wake up
            boolean isDay = this.m_9236_().m_46461_();
            boolean inWater = this.m_20069_() || this.m_5842_();
            // Use canSeeSky as a simple shelter check
            boolean inShelter = !this.m_9236_().m_45527_(this.m_20183_());

            if (this.m_5803_()) {
                // Wake up if a player moves within 12 blocks
                List<Player> players = this.m_9236_().m_45976_(Player.class, this.m_20191_().m_82400_(12.0D));
                for (Player player : players) {
                    if (player.m_5833_() || player.m_7500_()) continue;
                    double dx = player.m_20185_() - player.f_19854_;
                    double dz = player.m_20189_() - player.f_19856_;
                    // Movement counts when the squared horizontal step since the previous tick
                    // exceeds 0.001, about 0.03 blocks, or when f_19787_ differs from f_19867_.
                    boolean isMoving = (dx * dx + dz * dz) > 0.001D || player.f_19787_ != player.f_19867_;
                    if (isMoving && !player.m_6047_()) {
                        this.setSleeping(false);
                        this.m_6710_(player); // Makes it mad!
                        this.sleepCooldown = 160; // 8 seconds cooldown
                        // Only the first qualifying player in the list becomes the target, and the
                        // cooldown stops the sleep branch below from re-triggering in this same
                        // call.
                        break;
                    }
                }
            }

            // Sleep only if it hasn't interacted with players recently
            if (isDay && !inWater && inShelter && this.m_5448_() == null && !this.m_5803_() && this.sleepCooldown <= 0) {
                this.setSleeping(true);
                // Stop movement
                this.m_21573_().m_26573_();
            } else if ((!isDay || inWater || !inShelter || this.m_5448_() != null) && this.m_5803_()) {
                this.setSleeping(false);
            }
        }
    }

    @Override
    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) {
        // Clears sleep before damage is applied but leaves sleepCooldown alone, so the next
        // m_8024_ check alone decides whether it sleeps again.
        if (this.m_5803_()) {
            this.setSleeping(false); // Wake up if hurt
        }
        return super.m_6469_(source, amount);
    }

    // Custom movement in water
    @Override
    public void m_7023_(net.minecraft.world.phys.Vec3 travelVector) {
        // In water, input is applied at 0.04 and the snake moves, then every velocity axis is
        // scaled by 0.85. With no input, speed falls to about 0.2 of its value after 10 ticks.
        if (this.m_21515_() && this.m_20069_()) {
            this.m_19920_(0.04F, travelVector);
            this.m_6478_(net.minecraft.world.entity.MoverType.SELF, this.m_20184_());
            net.minecraft.world.phys.Vec3 currentDelta = this.m_20184_();
            this.m_20334_(currentDelta.f_82479_ * 0.85D, currentDelta.f_82480_ * 0.85D, currentDelta.f_82481_ * 0.85D);
        } else {
            super.m_7023_(travelVector);
        }
    }

    // Passenger mounting logic
    @Override
    protected void m_19956_(Entity passenger, Entity.MoveFunction callback) {
        // Only entities the snake is carrying are placed. Any other entity passed in is left
        // untouched.
        if (this.m_20363_(passenger)) {
            double yawRad = this.m_146908_() * 0.017453292F;
            
            // Offset relative to size
            double forwardOffset = this.m_20205_() * 1.8; 
            double fwdX = -Math.sin(yawRad) * forwardOffset;
            double fwdZ = Math.cos(yawRad) * forwardOffset;

            // Sit high up in the gorge
            double height = this.m_20206_() * 0.45;
            
            callback.m_20372_(passenger, this.m_20185_() + fwdX, this.m_20186_() + height, this.m_20189_() + fwdZ);
            // Turning the passenger 90 degrees from the body yaw with pitch 90 lays it across the
            // snake's mouth.
            passenger.m_146922_(this.m_146908_() + 90.0f); // Perpendicular to entity body
            passenger.m_146926_(90.0f); // Pitch 90

            if (passenger instanceof LivingEntity livingPassenger) {
                livingPassenger.m_5618_(passenger.m_146908_());
            }
        }
    }

    // Never despawns when far away
    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }
    
    // Always persistent
    @Override
    public boolean m_8023_() {
        return true;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState blockState) {
        // Plays no crawl sounds in water, and then only 25% of land steps pass the random gate.
        if (this.m_20069_()) return;
        
        // Ambient Crawl Sound Logic
        // Every step there's a roughly 1/4 (25%) chance it'll emit a sound.
        if (this.f_19796_.m_188501_() > 0.25f) return;

        float blocks = getCurrentBlocks();
        // Stone-type ground takes priority over length, so on those two sound types the volume
        // always stays 1.0.
        boolean isStone = blockState.getSoundType(this.m_9236_(), pos, this) == net.minecraft.world.level.block.SoundType.f_56742_ || 
                          blockState.getSoundType(this.m_9236_(), pos, this) == net.minecraft.world.level.block.SoundType.f_154677_;
        
        float volume = 1.0f;
        java.lang.String soundToPlay;

        if (isStone) {
            // High priority filter for rock blocks
            soundToPlay = new String[]{
                "snake_ambient_crawl_stone_0", 
                "snake_ambient_crawl_stone_1", 
                "snake_ambient_crawl_stone_2"
            }[this.f_19796_.m_188503_(3)];
        } else {
            // Candidate pool
            String[] baseSounds = { "snake_ambient_crawl_0", "snake_ambient_crawl_1", "snake_ambient_crawl_2" };
            
            // At 6 blocks or more the draw is over 9 names. There is a 3 in 9 chance of a louder
            // base sound, for example about 1.12 volume at 7 blocks, and a 6 in 9 chance of an
            // extra at 1.0.
            if (blocks >= 6.0f) {
                // Additional extras unlocked at 6+ blocks
                String[] extraSounds = {
                    "snake_ambient_crawl_leaf_0", "snake_ambient_crawl_leaf_1", "snake_ambient_crawl_leaf_2",
                    "snake_ambient_crawl_stick_0", "snake_ambient_crawl_stick_1", "snake_ambient_crawl_stick_2"
                };

                int totalSounds = baseSounds.length + extraSounds.length;
                int randomIndex = this.f_19796_.m_188503_(totalSounds);

                if (randomIndex < baseSounds.length) {
                    soundToPlay = baseSounds[randomIndex];
                    float dbBoost = blocks - 6.0f;
                    volume = (float) Math.pow(10.0, dbBoost / 20.0); // +1dB per block
                } else {
                    soundToPlay = extraSounds[randomIndex - baseSounds.length];
                    volume = 1.0f; // No boost for extras
                }
            } else {
                // Below 6 blocks, stick to the 3 base sounds at normal volume
                soundToPlay = baseSounds[this.f_19796_.m_188503_(baseSounds.length)];
                volume = 1.0f;
            }
        }

        playCrawlSound(soundToPlay, volume);
    }

    private void playCrawlSound(java.lang.String soundName, float volume) {
        // Looks the name up under the "pandora" namespace. A name absent from the Forge sound
        // registry plays nothing instead of failing.
        net.minecraft.resources.ResourceLocation soundLoc = new net.minecraft.resources.ResourceLocation("pandora", soundName);
        net.minecraft.sounds.SoundEvent sound = net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(soundLoc);
        if (sound != null) {
            this.m_5496_(sound, volume, 1.0f);
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        // The attack animation triggers on every swing, whether or not the hit lands.
        this.triggerAnim("action_controller", "attack");
        
        float currentBlocks = getCurrentBlocks();
        
        // DMG should be based on size. 
        float damage = (currentBlocks / 14.0f) * 10.0f; // Up to 10 HP (5 hearts) at max size
        boolean hit = target.m_6469_(this.m_269291_().m_269333_(this), damage);
        
        if (hit) {
            // If striking and big enough, and target small enough to fit in mouth
                if (this.getLungeState() == 3 && currentBlocks >= 10.0f && this.m_20197_().isEmpty() && target.m_20205_() < 2.0f) {
                    // Mount them!!
                    target.m_7998_(this, true);
                    grabTimer = 0;
                }

                if (target instanceof LivingEntity livingTarget) {
                    // The tiers are checked from largest down, so only one tier applies. Under 5
                    // blocks no effect is added, and the 8, 11 and 14 tiers also need an age above
                    // what ticking reaches.
                    if (currentBlocks >= 14.0f) {
                        // Strongest effects at full size
                        livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 1));
                        livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 160, 3));
                        livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 80, 0));
                    } else if (currentBlocks >= 11.0f) {
                        livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 140, 1));
                        livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 2));
                        livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0));
                    } else if (currentBlocks >= 8.0f) {
                        livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0));
                        livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 1));
                    } else if (currentBlocks >= 5.0f) {
                        livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0));
                        livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0));
                    }
                }
        }
        
        return hit;
    }

    public int getAgeTicks() {
        return this.f_19804_.m_135370_(AGE_TICKS);
    }

    public void setAgeTicks(int ticks) {
        this.f_19804_.m_135381_(AGE_TICKS, ticks);
    }

    public boolean m_5803_() {
        return this.f_19804_.m_135370_(IS_SLEEPING);
    }

    public void setSleeping(boolean sleeping) {
        this.f_19804_.m_135381_(IS_SLEEPING, sleeping);
    }

    // 2 blocks min, 14 blocks max
    // One block per 100000 age ticks
    public float getCurrentBlocks() {
        return Math.min(14.0f, 2.0f + (getAgeTicks() / 100000.0f)); 
    }
    
    /**
     * Maps length to a 0.143–1.0 factor, which the hitbox, part sizes and part spacing all
     * multiply by.
     */
    public float getTitanoboaScale() {
        return getCurrentBlocks() / 14.0f;
    }
    
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("AgeTicks", this.getAgeTicks());
        tag.m_128379_("IsSleeping", this.m_5803_());
        tag.m_128405_("Variant", this.getVariant());
        tag.m_128405_("Hunger", this.getHunger());
    }

    /**
     * Age and sleep are always overwritten from the tag. Variant and hunger keep their current
     * values when their keys are missing.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setAgeTicks(tag.m_128451_("AgeTicks"));
        this.setSleeping(tag.m_128471_("IsSleeping"));
        if (tag.m_128441_("Variant")) {
            this.f_19804_.m_135381_(VARIANT, tag.m_128451_("Variant"));
        }
        if (tag.m_128441_("Hunger")) {
            this.setHunger(tag.m_128451_("Hunger"));
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length 5. In water, sinking faster than 0.01 per tick picks dive ahead of the
        // still and swimming checks; on land only horizontal motion decides between walk and idle.
        controllers.add(new AnimationController<>(this, "main_controller", 5, (state) -> {
            boolean isMovingHorizontally = this.m_20184_().m_165925_() > 0.0001;
            boolean isMovingVertically = Math.abs(this.m_20184_().f_82480_) > 0.01;

            if (this.m_20069_()) { // Swimming
                if (isMovingVertically && this.m_20184_().f_82480_ < -0.01) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop("titanoboa.dive"));
                }
                if (!isMovingHorizontally && !isMovingVertically) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop("titanoboa.swim_idle"));
                }
                return state.setAndContinue(RawAnimation.begin().thenLoop("titanoboa.swim"));
            }

            // Land logics
            if (isMovingHorizontally) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("titanoboa.walk"));
            } else {
                return state.setAndContinue(RawAnimation.begin().thenLoop("titanoboa.idle"));
            }
        }));

        // Transition length 0, so lunge phases switch instantly. Phase 0 returns STOP, leaving
        // this controller free for the "attack" animation that m_7327_ triggers.
        controllers.add(new AnimationController<>(this, "action_controller", 0, (state) -> {
            int lungeState = this.getLungeState();
            if (lungeState == 1 || lungeState == 2) { // Prepare or boost
                return state.setAndContinue(RawAnimation.begin().thenPlay("titanoboa.lunge_prepare").thenLoop("titanoboa.lunge_prepare_hold"));
            } else if (lungeState == 3) { // Striking target
                return state.setAndContinue(RawAnimation.begin().thenPlay("titanoboa.lunge_strike"));
            } else if (lungeState == 4) { // Relaxing
                return state.setAndContinue(RawAnimation.begin().thenPlay("titanoboa.lunge_relax"));
            }
            return PlayState.STOP;
        }).triggerableAnim("attack", RawAnimation.begin().thenPlay("titanoboa.attack")));

        controllers.add(new AnimationController<>(this, "state_controller", 5, (state) -> {
            if (this.m_5803_()) {
                // The prepare clip plays once and then the loop holds for as long as the flag
                // stays set. When it clears, STOP ends the animation.
                return state.setAndContinue(RawAnimation.begin().thenPlay("titanoboa.sleep_prepare").thenLoop("titanoboa.sleep"));
            }
            return PlayState.STOP;
        }));
    }

    public int getMaxHunger() {
        // Length is truncated before comparing. For example, 7.76 becomes 7, giving cap 2; 2–5
        // gives 1, 6–7 gives 2, 8–10 gives 3 and 11 or more gives 4.
        int length = (int)getCurrentBlocks();
        if (length <= 5) return 1;
        if (length <= 7) return 2;
        if (length <= 10) return 3;
        return 4;
    }

    @Override
    public void m_7350_(net.minecraft.network.syncher.EntityDataAccessor<?> key) {
        super.m_7350_(key);
        // Reacts only to changes of the age key, so speed and knockback resistance follow growth
        // without being recomputed every tick.
        if (AGE_TICKS.equals(key)) {
            // Recalculate speed and knockback resistance from size
            float length = getCurrentBlocks();
            
            // Speed slows down slightly as it gets longer (to balance it)
            double speed = 0.3 - (length * 0.01);
            this.m_21051_(Attributes.f_22279_).m_22100_(Math.max(0.15, speed));
            
            // Knockback resistance grows from 0 at 2 blocks to 1 at 14 blocks
            double knockbackRes = Math.min(1.0, Math.max(0.0, (length - 2.0f) / 12.0f));
            this.m_21051_(Attributes.f_22278_).m_22100_(knockbackRes);
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the cache built in the field initializer from this instance, so GeckoLib gets
        // the same object on every call.
        return this.cache;
    }
}
