// Stand-in for the host's net.minecraft.world.inventory.Slot: keeps one menu slot over one container index.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container f_40218_;
    public int f_40219_;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container; this.slot = slot; this.f_40220_ = x; this.f_40221_ = y;
    }

    // Hooks the mod overrides: readable name is the entry point, SRG name holds the default.
    public boolean mayPlace(ItemStack stack) { return m_5857_(stack); }
    public boolean m_5857_(ItemStack stack) { return true; }

    public ItemStack getItem() { return m_7993_(); }
    public ItemStack m_7993_() { return f_40218_.getItem(slot); }
    public boolean hasItem() { return m_6657_(); }
    public boolean m_6657_() { return !getItem().m_41619_(); }
    public void set(ItemStack stack) { m_5852_(stack); }
    public void m_5852_(ItemStack stack) { f_40218_.setItem(slot, stack); setChanged(); }
    public void m_269060_(ItemStack stack) { set(stack); }
    public void setChanged() { m_6654_(); }
    public void m_6654_() { f_40218_.setChanged(); }
    public int getMaxStackSize() { return m_6641_(); }
    public int m_6641_() { return f_40218_.getMaxStackSize(); }
    public int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.m_41741_()); }
}
