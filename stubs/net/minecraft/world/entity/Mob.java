// Stand-in for the host's net.minecraft.world.entity.Mob: goal and target selectors, navigation, look/move/jump controls, target, persistence, drop chances, ambient sounds, finalizeSpawn, mobInteract, melee attack.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_;
    public final GoalSelector f_21346_;
    public final GoalSelector goalSelector, targetSelector;
    protected PathNavigation f_21344_;
    protected MoveControl f_21342_;
    protected LookControl f_21365_;
    protected JumpControl jumpControl;
    public int f_21363_;
    @Nullable private LivingEntity target;
    private boolean persistenceRequired, canPickUpLoot;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = this.goalSelector = new GoalSelector();
        this.f_21346_ = this.targetSelector = new GoalSelector();
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.jumpControl = new JumpControl(this);
        this.f_21344_ = createNavigation(level);
        for (EquipmentSlot s : EquipmentSlot.values()) dropChances.put(s, 0.085F);
        if (level != null && !level.m_5776_()) registerGoals();
    }

    public static AttributeSupplier.Builder m_21552_() { return LivingEntity.createLivingAttributes().add(Attributes.f_22277_, 16.0).add(Attributes.f_22282_); }
    public static AttributeSupplier.Builder createMobAttributes() { return m_21552_(); }
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return reason == MobSpawnType.SPAWNER || level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), net.minecraft.core.Direction.UP);
    }

    protected void m_8099_() { }
    protected void registerGoals() { m_8099_(); }
    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }
    protected PathNavigation createNavigation(Level level) { return m_6037_(level); }
    public PathNavigation m_21573_() { return f_21344_; }
    public PathNavigation getNavigation() { return m_21573_(); }
    public LookControl m_21563_() { return f_21365_; }
    public LookControl getLookControl() { return m_21563_(); }
    public MoveControl m_21566_() { return f_21342_; }
    public MoveControl getMoveControl() { return m_21566_(); }
    public JumpControl m_21569_() { return jumpControl; }
    public JumpControl getJumpControl() { return m_21569_(); }
    /**
     * The path malus is ignored here, while the game stores it per BlockPathTypes for its
     * pathfinder.
     */
    public void m_21441_(BlockPathTypes t, float malus) { }

    @Nullable public LivingEntity m_5448_() { return target; }
    @Nullable public LivingEntity getTarget() { return m_5448_(); }
    public void m_6710_(@Nullable LivingEntity t) { target = t; }
    public void setTarget(@Nullable LivingEntity t) { m_6710_(t); }
    @Override public void m_7910_(float v) { super.m_7910_(v); setZza(v); }
    public void m_21561_(boolean v) { }
    public void m_21553_(boolean v) { canPickUpLoot = v; }
    public void m_21530_() { persistenceRequired = true; }
    public boolean m_21532_() { return persistenceRequired; }
    public boolean m_6785_(double distSqr) { return true; }
    public boolean m_8023_() { return isPassenger(); }
    public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
    public int m_8132_() { return 40; }
    public int getMaxHeadXRot() { return m_8132_(); }
    public int getMaxHeadYRot() { return 75; }
    public int m_21529_() { return 10; }
    public int getHeadRotSpeed() { return m_21529_(); }

    /**
     * The game's finalizeSpawn also adds a random follow-range bonus and may make the mob
     * left-handed, but this stub only returns the data.
     */
    @Nullable public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) { return data; }
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    /**
     * The game first handles leashes, name tags and spawn eggs before mobInteract, but here a
     * living mob goes straight to it.
     */
    @Override public InteractionResult interact(Player player, InteractionHand hand) { return isAlive() ? m_6071_(player, hand) : InteractionResult.PASS; }

    /**
     * The game's melee hit also adds enchantment damage and knockback, fire aspect and shield
     * disabling, but here only the attribute damage and knockback apply.
     */
    @Override public boolean m_7327_(Entity target) {
        float dmg = (float) getAttributeValue(Attributes.f_22281_);
        float kb = getAttribute(Attributes.f_22282_) == null ? 0 : (float) getAttributeValue(Attributes.f_22282_);
        boolean hit = target.hurt(damageSources().m_269333_(this), dmg);
        if (hit && kb > 0 && target instanceof LivingEntity l) {
            double r = m_146908_() * Math.PI / 180.0;
            l.knockback(kb * 0.5, Math.sin(r), -Math.cos(r));
            setDeltaMovement(getDeltaMovement().m_82542_(0.6, 1.0, 0.6));
        }
        return hit;
    }

    @Nullable protected SoundEvent m_7515_() { return null; }
    @Nullable protected SoundEvent getAmbientSound() { return m_7515_(); }
    public int m_8100_() { return 80; }
    public int getAmbientSoundInterval() { return m_8100_(); }
    public void playAmbientSound() { SoundEvent s = getAmbientSound(); if (s != null) playSound(s, getSoundVolume(), getVoicePitch()); }

    @Override public void m_6075_() {
        super.m_6075_();
        if (isAlive() && f_19796_.m_188503_(1000) < f_21363_++) { f_21363_ = -getAmbientSoundInterval(); playAmbientSound(); }
    }
    @Override public boolean m_21515_() { return super.m_21515_(); }
    // The server AI step: targets, goals, navigation, own step, then the controls.
    @Override protected void serverAiStep() {
        targetSelector.tick();
        goalSelector.tick();
        f_21344_.tick();
        customServerAiStep();
        f_21342_.tick();
        f_21365_.tick();
        jumpControl.tick();
    }
    protected void m_8024_() { }
    protected void customServerAiStep() { m_8024_(); }
    @Override protected void dropCustomDeathLoot(DamageSource source, int looting, boolean recentlyHit) {
        for (EquipmentSlot s : EquipmentSlot.values()) {
            ItemStack st = getItemBySlot(s);
            float chance = dropChances.get(s);
            // Looting and curse of vanishing are ignored here, and a dropped item is never
            // randomly damaged as it can be in the game.
            if (!st.m_41619_() && (chance > 1.0F || recentlyHit && f_19796_.m_188501_() < chance)) { spawnAtLocation(st); setItemSlot(s, ItemStack.f_41583_); }
        }
    }

    /**
     * The game also saves equipment, drop chances, leash, handedness and more, but only these two
     * flags are kept here.
     */
    @Override protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        tag.m_128379_("CanPickUpLoot", canPickUpLoot);
    }
    @Override protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        canPickUpLoot = tag.m_128471_("CanPickUpLoot");
    }
}
