// Stand-in for the host's net.minecraft.world.entity.item.ItemEntity: a dropped stack that its item may act on each tick (Forge's onEntityItemUpdate), falls, has a pick-up delay, despawns after 6000 ticks and is picked up by touching players.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.m_135353_(ItemEntity.class, EntityDataSerializers.f_135033_);
    private int age, pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        setPos(x, y, z);
        setItem(stack);
        setYRot(f_19796_.m_188501_() * 360.0F);
        setDeltaMovement(f_19796_.m_188500_() * 0.2 - 0.1, 0.2, f_19796_.m_188500_() * 0.2 - 0.1);
    }
    @Override protected void m_8097_() { f_19804_.m_135372_(DATA_ITEM, ItemStack.f_41583_); }
    public ItemStack getItem() { return f_19804_.m_135370_(DATA_ITEM); }
    public void setItem(ItemStack stack) { f_19804_.m_135381_(DATA_ITEM, stack); }
    public void m_32010_(int ticks) { pickupDelay = ticks; }
    public void m_32060_() { pickupDelay = 10; }
    public void setDefaultPickUpDelay() { m_32060_(); }
    // Forge first lets the stack's item act on its entity; a true answer ends the tick there.
    @Override public void m_8119_() {
        if (getItem().m_41720_().onEntityItemUpdate(getItem(), this)) return;
        if (getItem().m_41619_()) { discard(); return; }
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        Vec3 m = getDeltaMovement();
        if (!isNoGravity()) setDeltaMovement(m.f_82479_, m.f_82480_ - 0.04, m.f_82481_);
        move(MoverType.SELF, getDeltaMovement());
        // Ground friction is a fixed 0.6 here, where Minecraft uses the friction of the block
        // underneath.
        float f = onGround() ? 0.6F * 0.98F : 0.98F;
        m = getDeltaMovement();
        setDeltaMovement(m.f_82479_ * f, m.f_82480_ * 0.98, m.f_82481_ * f);
        if (onGround() && m.f_82480_ < 0) setDeltaMovement(getDeltaMovement().f_82479_, getDeltaMovement().f_82480_ * -0.5, getDeltaMovement().f_82481_);
        if (!level().m_5776_()) {
            // Despawns after a fixed 6000 ticks, whereas Forge uses the lifespan the stack's item
            // gives.
            if (++age >= 6000) { discard(); return; }
            // Here the item scans for players itself; in Minecraft the player's tick touches
            // nearby items. Nearby stacks are never merged here.
            if (pickupDelay == 0) for (Player p : level().m_45976_(Player.class, getBoundingBox().m_82400_(1.0))) { playerTouch(p); if (isRemoved()) break; }
        }
    }
    // A touching player takes what fits in its inventory.
    public void playerTouch(Player p) {
        ItemStack stack = getItem();
        if (pickupDelay != 0 || level().m_5776_()) return;
        int before = stack.m_41613_();
        if (p.m_150109_().m_36054_(stack) || stack.m_41613_() != before) {
            if (stack.m_41619_()) discard(); else setItem(stack);
        }
    }
    @Override protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", age);
        tag.m_128405_("PickupDelay", pickupDelay);
        if (!getItem().m_41619_()) tag.m_128365_("Item", getItem().m_41739_(new CompoundTag()));
    }
    @Override protected void m_7378_(CompoundTag tag) {
        age = tag.m_128451_("Age");
        pickupDelay = tag.m_128451_("PickupDelay");
        setItem(ItemStack.m_41712_(tag.m_128469_("Item")));
        if (getItem().m_41619_()) discard();
    }
}
