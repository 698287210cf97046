/*
 * A thrown spear projectile that keeps the spear's item stack in synced data, uses it to add
 * enchantment damage when it hits an entity, and hands a copy back when picked up. The stack and a
 * dealt-damage flag are saved to the entity tag and restored from it.
 */
package com.tallenex.Pandora.entity;

import com.tallenex.Pandora.ItemInit;
import com.tallenex.Pandora.registry.ModEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ThrownSpearEntity extends AbstractArrow {
    /**
     * Defaults to a fresh Pandora spear in m_8097_, so a spear built by the type-only constructor
     * still holds a stack.
     */
    private static final EntityDataAccessor<ItemStack> DATA_SPEAR_ITEM = SynchedEntityData.m_135353_(ThrownSpearEntity.class, EntityDataSerializers.f_135033_);
    private boolean dealtDamage = false;

    public ThrownSpearEntity(EntityType<? extends ThrownSpearEntity> type, Level level) {
        super(type, level);
    }

    public ThrownSpearEntity(Level level, LivingEntity shooter, ItemStack stack) {
        super(ModEntities.THROWN_SPEAR.get(), shooter, level);
        this.f_19804_.m_135381_(DATA_SPEAR_ITEM, stack.m_41777_());
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_SPEAR_ITEM, new ItemStack(ItemInit.PANDORA_SPEAR.get()));
    }

    public ItemStack getSpearStack() { return this.f_19804_.m_135370_(DATA_SPEAR_ITEM); }

    @Override
    protected EntityHitResult m_6351_(Vec3 start, Vec3 end) {
        return this.dealtDamage ? null : super.m_6351_(start, end);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();

        // Base damage is 5.5, plus the m_44833_ bonus of the stored stack against a living
        // target's m_6336_ value; a non-living target takes exactly 5.5.
        float damage = 5.5F;
        if (target instanceof LivingEntity living) {
            damage += EnchantmentHelper.m_44833_(this.getSpearStack(), living.m_6336_());
        }

        Entity owner = this.m_19749_();
        // Without an owner the spear itself is named as the cause.
        DamageSource source = this.m_269291_().m_269525_(this, owner == null ? this : owner);

        // Set before the hit resolves, so it stays true even when the target rejects the damage.
        this.dealtDamage = true;
        if (target.m_6469_(source, damage)) {
            // When damage lands on an entity of type f_20566_, the method returns here, skipping
            // enchantment effects, m_7761_, the slowdown and the hit sound.
            if (target.m_6095_() == EntityType.f_20566_) return;

            if (target instanceof LivingEntity living) {
                if (owner instanceof LivingEntity ownerLiving) {
                    EnchantmentHelper.m_44823_(living, ownerLiving);
                    EnchantmentHelper.m_44896_(ownerLiving, living);
                }
                this.m_7761_(living);
            }
        }

        // Multiplying by -0.01, -0.1 and -0.01 reverses and nearly stops the spear, so motion (2,
        // -1, 0) becomes (-0.02, 0.1, 0).
        this.m_20256_(this.m_20184_().m_82542_(-0.01, -0.1, -0.01));
        this.m_5496_(SoundEvents.f_12514_, 1.0F, 1.0F);
    }

    //Pick Up Functionality Logic
    @Override
    protected boolean m_142470_(Player player) {
        // Besides the parent's rule, a spear whose m_36797_ is true can be taken when m_150171_
        // accepts the player and adding the returned copy to the inventory succeeds.
        return super.m_142470_(player) || (this.m_36797_() && this.m_150171_(player) && player.m_150109_().m_36054_(this.m_7941_()));
    }

    @Override
    protected ItemStack m_7941_() {
        return this.getSpearStack().m_41777_();
    }

    @Override
    protected SoundEvent m_7239_() { return SoundEvents.f_12515_; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Stored as a nested compound; loading restores it only when the key holds a compound (tag
        // type 10), otherwise the default spear stays.
        tag.m_128365_("SpearItem", this.getSpearStack().m_41739_(new CompoundTag()));
        tag.m_128379_("DealtDamage", this.dealtDamage);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128425_("SpearItem", 10)) {
            this.f_19804_.m_135381_(DATA_SPEAR_ITEM, ItemStack.m_41712_(tag.m_128469_("SpearItem")));
        }
        // A missing DealtDamage key reads as false.
        this.dealtDamage = tag.m_128471_("DealtDamage");
    }
}
