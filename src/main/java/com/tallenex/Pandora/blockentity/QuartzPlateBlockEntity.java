/*
 * Holds up to three food stacks on a plate block and keeps clients matched to the server. Food
 * fills the first empty slot and is taken from the last filled one, so the slots behave like a
 * stack. Every change calls sync, which marks the block changed and sends a block update. The same
 * item data feeds saving, the client update tag and the data packet, and the packet handler loads
 * it back through the load override.
 */
package com.tallenex.Pandora.blockentity;

import com.tallenex.Pandora.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class QuartzPlateBlockEntity extends BlockEntity {

    /**
     * Three slots that all start as the empty stack, and the list never changes size.
     */
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(3, ItemStack.f_41583_);

    public QuartzPlateBlockEntity(BlockPos pos, BlockState state) {
        super(ModEntities.QUARTZ_PLATE_BE.get(), pos, state);
    }

    public NonNullList<ItemStack> getItems() { return items; }

    /**
     * Returns true as soon as any slot is empty.
     */
    public boolean canAddFood() {
        for (ItemStack stack : items) {
            if (stack.m_41619_()) return true;
        }
        return false;
    }

    public boolean isEmpty() {
        for (ItemStack stack : items) {
            if (!stack.m_41619_()) return false;
        }
        return true;
    }

    /**
     * Stores the given stack itself, with no copy or count check. When all three slots are full
     * the call does nothing, so callers check canAddFood first.
     */
    public void addFood(ItemStack food) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, food);
                sync();
                return;
            }
        }
    }

    /**
     * Scans down from slot 2. With slots 0 and 1 filled, it empties slot 1 and returns its stack.
     * With all slots empty it returns the empty stack and skips sync.
     */
    public ItemStack removeLastFood() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (!items.get(i).m_41619_()) {
                ItemStack out = items.get(i);
                items.set(i, ItemStack.f_41583_);
                sync();
                return out;
            }
        }
        return ItemStack.f_41583_;
    }

    /**
     * Only spawns drops at the block position and leaves the slots unchanged.
     */
    public void dropAllFood(Level level, BlockPos pos) {
        for (ItemStack stack : items) {
            if (!stack.m_41619_()) {
                Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), stack);
            }
        }
    }

    private void sync() {
        m_6596_();
        if (this.f_58857_ != null) {
            // Passing the same state as both old and new with flag 3 sends a block update without
            // changing the block, which lets clients receive the new item data.
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18976_(tag, items, true);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Clearing a NonNullList resets every slot to the empty stack and keeps three slots. Any
        // slot missing from the tag therefore ends up empty instead of keeping stale food.
        items.clear();
        ContainerHelper.m_18980_(tag, items);
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // The update tag carries the items so a client that loads the chunk sees the food already
        // on the plate.
        ContainerHelper.m_18976_(tag, items, true);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        // A packet without a tag is ignored. Otherwise the tag goes through the load override and
        // replaces the client's slots.
        if (pkt.m_131708_() != null) {
            m_142466_(pkt.m_131708_());
        }
    }
}
