// Stand-in for the host's net.minecraft.world.entity.LivingEntity: keeps health, attributes, effects, equipment and item use; hurt/die/drops/jump/tick post the Forge living events; walks, swims and falls in travel.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Byte> DATA_LIVING_FLAGS = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135027_);
    private static final int FLAG_FALL_FLYING = 7;

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public float f_20883_, f_20884_, f_20885_;
    protected boolean f_20899_;
    public float f_20900_, f_20901_, f_20902_;
    public int f_20916_, f_20919_;
    public int invulnerableTime;
    protected float lastHurt;
    protected boolean dead;
    private float speed;
    @Nullable private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    protected ItemStack useItem = ItemStack.f_41583_;
    protected int useItemRemaining;
    @Nullable private InteractionHand usedHand;
    private int fallFlyTicks;
    private byte sharedFlags;
    @Nullable private BlockPos sleepingPos;
    @Nullable public List<ItemEntity> capturedDrops;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        for (EquipmentSlot s : EquipmentSlot.values()) equipment.put(s, ItemStack.f_41583_);
        this.setHealth(getMaxHealth());
        this.f_20883_ = this.m_146908_();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22278_).add(Attributes.f_22279_).add(Attributes.f_22284_).add(Attributes.f_22285_);
    }

    @Override protected void m_8097_() {
        f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
        f_19804_.m_135372_(DATA_LIVING_FLAGS, (byte) 0);
    }

    // ---- attributes and health
    @Nullable public AttributeInstance m_21051_(Attribute a) { return attributes.getInstance(a); }
    @Nullable public AttributeInstance getAttribute(Attribute a) { return m_21051_(a); }
    public double getAttributeValue(Attribute a) { return attributes.getValue(a); }
    public float m_21223_() { return f_19804_.m_135370_(DATA_HEALTH_ID); }
    public float getHealth() { return m_21223_(); }
    public void m_21153_(float h) { f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0.0F, Math.min(h, getMaxHealth()))); }
    public void setHealth(float h) { m_21153_(h); }
    public float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }
    public float getMaxHealth() { return m_21233_(); }
    /**
     * Heals without posting Forge's LivingHealEvent, which in Minecraft with Forge can change or
     * cancel the amount.
     */
    public void m_5634_(float amount) { if (getHealth() > 0) setHealth(getHealth() + amount); }
    public boolean isDeadOrDying() { return getHealth() <= 0.0F; }
    @Override public boolean m_6084_() { return !isRemoved() && getHealth() > 0.0F; }
    public boolean m_6162_() { return false; }
    protected float m_6121_() { return 1.0F; }
    protected float getSoundVolume() { return m_6121_(); }
    public float m_6100_() { return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F; }
    public float getVoicePitch() { return m_6100_(); }
    @Nullable protected net.minecraft.sounds.SoundEvent m_7975_(DamageSource source) { return null; }
    @Nullable protected net.minecraft.sounds.SoundEvent m_5592_() { return null; }
    public MobType m_6336_() { return MobType.f_21640_; }

    // ---- effects
    public boolean m_7292_(MobEffectInstance inst) { return addEffect(inst, null); }
    public boolean addEffect(MobEffectInstance inst) { return m_7292_(inst); }
    /**
     * Only stores or merges the instance. Unlike Minecraft with Forge, nothing checks whether the
     * effect can apply, no effect event is posted and the effect's attribute modifiers are not
     * added.
     */
    public boolean addEffect(MobEffectInstance inst, @Nullable Entity source) {
        MobEffectInstance old = activeEffects.get(inst.m_19544_());
        if (old == null) { activeEffects.put(inst.m_19544_(), inst); return true; }
        return old.m_19558_(inst);
    }
    public boolean m_21023_(MobEffect e) { return activeEffects.containsKey(e); }
    @Nullable public MobEffectInstance m_21124_(MobEffect e) { return activeEffects.get(e); }
    @Nullable public MobEffectInstance getEffect(MobEffect e) { return m_21124_(e); }
    /**
     * Posts no Forge effect removal event and removes no attribute modifiers, both of which
     * Minecraft with Forge does.
     */
    public boolean m_21195_(MobEffect e) { return activeEffects.remove(e) != null; }
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }
    protected void tickEffects() {
        for (MobEffectInstance inst : new ArrayList<>(activeEffects.values()))
            if (!inst.tick(this, () -> { })) activeEffects.remove(inst.m_19544_());
    }

    // ---- equipment
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.get(slot); }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return m_6844_(slot); }
    /**
     * The old and new item's modifiers change at once here and no LivingEquipmentChangeEvent is
     * posted. Minecraft instead compares equipment each tick, swaps modifiers there and posts that
     * event.
     */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = equipment.put(slot, stack);
        if (old != null && !old.m_41619_()) old.m_41720_().m_7167_(slot).forEach((a, m) -> { AttributeInstance i = getAttribute(a); if (i != null) i.m_22130_(m); });
        if (!stack.m_41619_()) stack.m_41720_().m_7167_(slot).forEach((a, m) -> { AttributeInstance i = getAttribute(a); if (i != null && !i.m_22109_(m)) i.addTransientModifier(m); });
    }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { m_8061_(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return m_21120_(hand); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { m_21008_(hand, stack); }
    public ItemStack m_21205_() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return getItemInHand(InteractionHand.OFF_HAND); }
    public void m_21166_(EquipmentSlot slot) { }
    public void m_21190_(InteractionHand hand) { }

    // ---- item use: ticks the used item, finishes it when its time runs out
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.m_41619_() || isUsingItem()) return;
        useItem = stack; useItemRemaining = stack.getUseDuration(); usedHand = hand;
    }
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public boolean isUsingItem() { return m_6117_(); }
    public ItemStack m_21211_() { return useItem; }
    public int m_21212_() { return useItemRemaining; }
    public InteractionHand m_7655_() { return usedHand == null ? InteractionHand.MAIN_HAND : usedHand; }
    public void m_5810_() { if (!useItem.m_41619_()) useItem.releaseUsing(m_9236_(), this, useItemRemaining); stopUsingItem(); }
    public void stopUsingItem() { useItem = ItemStack.f_41583_; useItemRemaining = 0; usedHand = null; }
    protected void updatingUsingItem() {
        if (!isUsingItem()) return;
        // The use goes on while the hand holds the same item (a synced copy counts), which then becomes the used stack.
        ItemStack inHand = getItemInHand(m_7655_());
        if (!ItemStack.m_41656_(inHand, useItem)) { stopUsingItem(); return; }
        useItem = inHand;
        useItem.m_41720_().onUseTick(m_9236_(), this, useItem, useItemRemaining);
        if (--useItemRemaining == 0 && !m_9236_().m_5776_()) completeUsingItem();
    }
    protected void completeUsingItem() {
        InteractionHand hand = m_7655_();
        ItemStack result = useItem.finishUsingItem(m_9236_(), this);
        if (result != useItem) setItemInHand(hand, result);
        stopUsingItem();
    }
    public void m_21011_(InteractionHand hand, boolean broadcast) { }
    public void swing(InteractionHand hand, boolean broadcast) { m_21011_(hand, broadcast); }
    public void m_6674_(InteractionHand hand) { swing(hand, false); }
    public void swing(InteractionHand hand) { m_6674_(hand); }

    // ---- flags: fall flying, sleeping
    protected void m_20115_(int flag, boolean v) { if (v) sharedFlags |= (byte) (1 << flag); else sharedFlags &= (byte) ~(1 << flag); }
    protected boolean getSharedFlag(int flag) { return (sharedFlags & (1 << flag)) != 0; }
    public boolean m_21255_() { return getSharedFlag(FLAG_FALL_FLYING); }
    public boolean isFallFlying() { return m_21255_(); }
    public int m_21256_() { return fallFlyTicks; }
    /**
     * Tests only a block tag at the entity's position. Minecraft with Forge also returns false for
     * spectators and accepts open trapdoors and blocks whose isLadder says yes.
     */
    public boolean m_6147_() {
        BlockState s = m_9236_().m_8055_(m_20183_());
        return s.m_204336_(net.minecraft.tags.BlockTags.f_13082_);
    }
    public boolean onClimbable() { return m_6147_(); }
    public boolean m_5803_() { return sleepingPos != null; }
    public boolean isSleeping() { return m_5803_(); }
    /**
     * Sets no sleeping pose and does not mark the bed occupied, both of which Minecraft does.
     */
    public void m_5802_(BlockPos pos) { sleepingPos = pos; setPos(pos.m_123341_() + 0.5, pos.m_123342_() + 0.6875, pos.m_123343_() + 0.5); setDeltaMovement(Vec3.f_82478_); }
    public void m_5796_() { sleepingPos = null; }
    public void stopSleeping() { m_5796_(); }

    // ---- combat
    @Nullable public LivingEntity m_21188_() { return lastHurtByMob; }
    @Nullable public LivingEntity getLastHurtByMob() { return m_21188_(); }
    public int m_21213_() { return lastHurtByMobTimestamp; }
    public void setLastHurtByMob(@Nullable LivingEntity e) { lastHurtByMob = e; lastHurtByMobTimestamp = f_19797_; }
    public boolean m_7327_(Entity target) { return false; }
    public boolean doHurtTarget(Entity target) { return m_7327_(target); }
    public boolean canAttack(LivingEntity target) { return target.isAlive() && !target.isSpectator(); }

    /**
     * Knockback here comes from the direct entity and happens even during the hurt cooldown, with
     * no shield blocking or Forge LivingKnockBackEvent. Minecraft uses the causing entity and
     * skips knockback within the cooldown and for damage types tagged to give none.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || m_9236_().m_5776_() || isDeadOrDying()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (isSleeping()) stopSleeping();
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            f_20916_ = 10;
            net.minecraft.sounds.SoundEvent hs = m_7975_(source);
            if (hs != null) playSound(hs, getSoundVolume(), getVoicePitch());
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity la) setLastHurtByMob(la);
        Entity direct = source.m_7640_();
        if (direct != null) knockback(0.4, direct.getX() - getX(), direct.getZ() - getZ());
        if (isDeadOrDying()) die(source);
        return true;
    }
    /**
     * Only armor lowers damage here. Minecraft also applies Resistance, protection enchantments
     * and absorption, and Forge posts LivingDamageEvent before health drops.
     */
    protected void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent ev = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(ev)) return;
        amount = ev.getAmount();
        if (amount <= 0) return;
        if (!source.bypassesArmor()) {
            double armor = getAttribute(Attributes.f_22284_) == null ? 0 : getAttributeValue(Attributes.f_22284_);
            double tough = getAttribute(Attributes.f_22285_) == null ? 0 : getAttributeValue(Attributes.f_22285_);
            double eff = Math.max(armor / 5.0, armor - amount / (2.0 + tough / 4.0));
            amount = (float) (amount * (1.0 - Math.min(20.0, eff) / 25.0));
        }
        if (amount > 0) setHealth(getHealth() - amount);
    }
    public void knockback(double strength, double dx, double dz) {
        AttributeInstance res = getAttribute(Attributes.f_22278_);
        strength *= 1.0 - (res == null ? 0 : res.getValue());
        double len = Math.sqrt(dx * dx + dz * dz);
        if (strength <= 0 || len < 1.0E-5) return;
        Vec3 m = getDeltaMovement();
        f_19812_ = true;
        setDeltaMovement(m.f_82479_ / 2 - dx / len * strength, onGround() ? Math.min(0.4, m.f_82480_ / 2 + strength) : m.f_82480_, m.f_82481_ / 2 - dz / len * strength);
    }
    public void m_6667_(DamageSource source) {
        if (isRemoved() || dead) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        net.minecraft.sounds.SoundEvent ds = m_5592_();
        if (ds != null) playSound(ds, getSoundVolume(), getVoicePitch());
        if (!m_9236_().m_5776_()) dropAllDeathLoot(source);
    }
    public void die(DamageSource source) { m_6667_(source); }
    /**
     * Looting is always 0 and recently hit always true, and no loot table, equipment or experience
     * drops. Minecraft works these out from the killer and the last player hit.
     */
    protected void dropAllDeathLoot(DamageSource source) {
        capturedDrops = new ArrayList<>();
        dropCustomDeathLoot(source, 0, true);
        Collection<ItemEntity> drops = capturedDrops;
        capturedDrops = null;
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, true)))
            for (ItemEntity e : drops) m_9236_().m_7967_(e);
    }
    protected void dropCustomDeathLoot(DamageSource source, int looting, boolean recentlyHit) { }
    @Override @Nullable public ItemEntity m_19983_(ItemStack stack) {
        if (capturedDrops == null) return super.m_19983_(stack);
        if (stack.m_41619_()) return null;
        ItemEntity e = new ItemEntity(m_9236_(), getX(), getY(), getZ(), stack);
        e.m_32060_();
        capturedDrops.add(e);
        return e;
    }
    @Override public boolean m_142535_(float dist, float mult, DamageSource source) {
        LivingFallEvent ev = new LivingFallEvent(this, dist, mult);
        if (MinecraftForge.EVENT_BUS.post(ev)) return false;
        MobEffectInstance jump = getEffect(net.minecraft.world.effect.MobEffects.f_19603_);
        int dmg = (int) Math.ceil((ev.getDistance() - 3.0F - (jump == null ? 0 : jump.m_19564_() + 1)) * ev.getDamageMultiplier());
        if (dmg <= 0) return false;
        hurt(source, dmg);
        return true;
    }

    // ---- movement
    public float getSpeed() { return speed; }
    public void m_7910_(float v) { speed = v; }
    public void setSpeed(float v) { m_7910_(v); }
    public void setZza(float v) { f_20902_ = v; }
    public void setYya(float v) { f_20901_ = v; }
    public RandomSource m_217043_() { return f_19796_; }
    public RandomSource getRandom() { return m_217043_(); }
    public void setJumping(boolean v) { f_20899_ = v; }
    protected float getJumpPower() { return 0.42F; }
    /**
     * Jump power is fixed here; in Minecraft, Jump Boost and the block's jump factor change it.
     */
    protected void jumpFromGround() {
        Vec3 m = getDeltaMovement();
        setDeltaMovement(m.f_82479_, getJumpPower(), m.f_82481_);
        if (m_20142_()) {
            double r = m_146908_() * Math.PI / 180.0;
            setDeltaMovement(getDeltaMovement().m_82520_(-Math.sin(r) * 0.2, 0, Math.cos(r) * 0.2));
        }
        f_19812_ = true;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }
    @Override public void m_5618_(float v) { f_20883_ = v; }
    @Override public float m_6080_() { return f_20885_; }
    // Eating: the food's effects apply by their chance and one item is used up.
    public ItemStack m_5584_(Level level, ItemStack stack) {
        net.minecraft.world.food.FoodProperties food = stack.m_41720_().m_41473_();
        if (food != null) {
            if (!level.m_5776_()) for (com.mojang.datafixers.util.Pair<MobEffectInstance, Float> p : food.m_38749_())
                if (p.getFirst() != null && level.f_46441_.m_188501_() < p.getSecond()) addEffect(new MobEffectInstance(p.getFirst()));
            stack.m_41774_(1);
        }
        return stack;
    }
    public boolean m_21515_() { return !m_9236_().m_5776_(); }
    public boolean isEffectiveAi() { return m_21515_(); }
    public boolean m_6040_() { return false; }
    public void m_7023_(Vec3 input) {
        Vec3 m;
        double gravity = isNoGravity() ? 0 : 0.08;
        if (getDeltaMovement().f_82480_ <= 0 && m_21023_(net.minecraft.world.effect.MobEffects.f_19591_)) f_19789_ = 0;
        if (isInWater() && m_6063_()) {
            moveRelative(0.02F, input);
            move(MoverType.SELF, getDeltaMovement());
            m = getDeltaMovement().m_82542_(0.8, 0.8, 0.8);
            setDeltaMovement(m.f_82479_, m.f_82480_ - gravity / 16.0, m.f_82481_);
        } else if (isFallFlying()) {
            move(MoverType.SELF, getDeltaMovement());
            m = getDeltaMovement();
            setDeltaMovement(m.f_82479_ * 0.99, (m.f_82480_ - gravity * 0.5) * 0.98, m.f_82481_ * 0.99);
        } else {
            // Ground friction is a fixed 0.6 instead of the friction of the block below, and lava
            // movement is not handled apart as it is in Minecraft.
            float friction = onGround() ? 0.6F * 0.91F : 0.91F;
            moveRelative(onGround() ? getSpeed() * (0.21600002F / (friction * friction * friction)) : flyingSpeed(), input);
            move(MoverType.SELF, getDeltaMovement());
            m = getDeltaMovement();
            double y = m.f_82480_;
            if (onClimbable()) y = Math.max(y, f_19862_ ? 0.2 : -0.15);
            MobEffectInstance lev = getEffect(net.minecraft.world.effect.MobEffects.f_19620_);
            MobEffectInstance slow = getEffect(net.minecraft.world.effect.MobEffects.f_19591_);
            if (lev != null) y += (0.05 * (lev.m_19564_() + 1) - y) * 0.2;
            else if (slow != null && y < 0) y -= Math.min(gravity, 0.01);
            else y -= gravity;
            setDeltaMovement(m.f_82479_ * friction, y * 0.98, m.f_82481_ * friction);
        }
    }
    public void travel(Vec3 input) { m_7023_(input); }
    protected float flyingSpeed() { return isNoGravity() && getSpeed() > 0 ? getSpeed() * 0.1F : 0.02F; }
    public void m_8107_() {
        Vec3 m = getDeltaMovement();
        setDeltaMovement(Math.abs(m.f_82479_) < 0.003 ? 0 : m.f_82479_, Math.abs(m.f_82480_) < 0.003 ? 0 : m.f_82480_, Math.abs(m.f_82481_) < 0.003 ? 0 : m.f_82481_);
        if (isDeadOrDying()) { f_20899_ = false; f_20900_ = 0; f_20902_ = 0; }
        else if (isEffectiveAi()) serverAiStep();
        if (f_20899_ && (onGround() || isInWater())) {
            if (isInWater() && !onGround()) setDeltaMovement(getDeltaMovement().m_82520_(0, 0.04, 0));
            else jumpFromGround();
        }
        f_20900_ *= 0.98F; f_20902_ *= 0.98F;
        if (!isSleeping()) travel(new Vec3(f_20900_, f_20901_, f_20902_));
        if (isFallFlying()) { fallFlyTicks++; if (onGround() || isInWater()) m_20115_(FLAG_FALL_FLYING, false); } else fallFlyTicks = 0;
    }
    public void aiStep() { m_8107_(); }
    protected void serverAiStep() { }

    // ---- tick: posts LivingTickEvent first (a cancel skips the tick), then base tick, item use, effects and AI step
    @Override public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        if (invulnerableTime > 0) invulnerableTime--;
        if (f_20916_ > 0) f_20916_--;
        if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || f_19797_ - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
        updatingUsingItem();
        if (!m_9236_().m_5776_()) tickEffects();
        if (isDeadOrDying()) { if (++f_20919_ >= 20 && !m_9236_().m_5776_()) remove(RemovalReason.KILLED); }
        f_20884_ = f_20883_;
        aiStep();
        for (Entity p : getPassengers()) positionRider(p);
    }

    // ---- NBT: health, effects, equipment
    @Override protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", getHealth());
        ListTag effects = new ListTag();
        for (MobEffectInstance e : activeEffects.values()) effects.add(e.m_19555_(new CompoundTag()));
        if (!effects.isEmpty()) tag.m_128365_("ActiveEffects", effects);
        CompoundTag eq = new CompoundTag();
        for (EquipmentSlot s : EquipmentSlot.values()) if (!equipment.get(s).m_41619_()) eq.m_128365_(s.getName(), equipment.get(s).m_41739_(new CompoundTag()));
        tag.m_128365_("Equipment", eq);
        if (sleepingPos != null) { tag.m_128405_("SleepingX", sleepingPos.m_123341_()); tag.m_128405_("SleepingY", sleepingPos.m_123342_()); tag.m_128405_("SleepingZ", sleepingPos.m_123343_()); }
    }
    @Override protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) setHealth(tag.m_128457_("Health"));
        ListTag effects = tag.m_128437_("ActiveEffects", 10);
        activeEffects.clear();
        for (int i = 0; i < effects.size(); i++) { MobEffectInstance e = MobEffectInstance.m_19560_(effects.m_128728_(i)); if (e != null) activeEffects.put(e.m_19544_(), e); }
        CompoundTag eq = tag.m_128469_("Equipment");
        for (EquipmentSlot s : EquipmentSlot.values()) if (eq.m_128441_(s.getName())) setItemSlot(s, ItemStack.m_41712_(eq.m_128469_(s.getName())));
        if (tag.m_128441_("SleepingX")) sleepingPos = new BlockPos(tag.m_128451_("SleepingX"), tag.m_128451_("SleepingY"), tag.m_128451_("SleepingZ"));
    }
}
