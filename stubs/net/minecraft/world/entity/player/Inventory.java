// Stand-in for the host's net.minecraft.world.entity.player.Inventory: keeps a player's 36 slots, armour, offhand and selected slot.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.Nameable;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container, Nameable {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> items = f_35974_;
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.EMPTY);
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) { this.f_35978_ = player; }

    public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.EMPTY; }

    public int m_36050_() {
        for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) return i;
        return -1;
    }

    private boolean canMerge(ItemStack into, ItemStack stack) {
        return !into.m_41619_() && ItemStack.m_150942_(into, stack) && into.m_41753_() && into.m_41613_() < into.m_41741_();
    }

    public boolean m_36054_(ItemStack stack) { return add(-1, stack); }
    public boolean add(ItemStack stack) { return m_36054_(stack); }
    public boolean add(int slot, ItemStack stack) {
        if (stack.m_41619_()) return false;
        if (slot >= 0) {
            if (!f_35974_.get(slot).m_41619_()) return false;
            f_35974_.set(slot, stack.m_41777_());
            stack.m_41764_(0);
            return true;
        }
        if (stack.m_41768_()) {
            int free = m_36050_();
            if (free < 0) return false;
            f_35974_.set(free, stack.m_41777_());
            stack.m_41764_(0);
            return true;
        }
        // Only the 36 main slots are searched for merging, whereas Minecraft tries the selected
        // slot and offhand first.
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
                ItemStack in = f_35974_.get(i);
                if (pass == 0 && canMerge(in, stack)) {
                    int moved = Math.min(stack.m_41613_(), in.m_41741_() - in.m_41613_());
                    in.m_41769_(moved);
                    stack.m_41774_(moved);
                } else if (pass == 1 && in.m_41619_()) {
                    f_35974_.set(i, stack.m_41777_());
                    stack.m_41764_(0);
                }
            }
        }
        // True only when the whole stack fit, unlike Minecraft, which also answers true after a
        // partial pickup and clears a stack that did not fit for creative players.
        return stack.m_41619_();
    }

    public void m_36057_(ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments)
            for (int i = 0; i < list.size(); i++)
                if (list.get(i) == stack) { list.set(i, ItemStack.EMPTY); return; }
    }

    @Override public int getContainerSize() { return f_35974_.size() + f_35975_.size() + f_35976_.size(); }
    @Override public boolean isEmpty() {
        for (NonNullList<ItemStack> list : compartments) for (ItemStack s : list) if (!s.m_41619_()) return false;
        return true;
    }
    private NonNullList<ItemStack> listOf(int slot) {
        for (NonNullList<ItemStack> list : compartments) { if (slot < list.size()) return list; slot -= list.size(); }
        return null;
    }
    private int indexIn(int slot) {
        for (NonNullList<ItemStack> list : compartments) { if (slot < list.size()) return slot; slot -= list.size(); }
        return -1;
    }
    @Override public ItemStack getItem(int slot) { NonNullList<ItemStack> l = listOf(slot); return l == null ? ItemStack.EMPTY : l.get(indexIn(slot)); }
    @Override public ItemStack removeItem(int slot, int amount) {
        NonNullList<ItemStack> l = listOf(slot);
        if (l == null || l.get(indexIn(slot)).m_41619_()) return ItemStack.EMPTY;
        return l.get(indexIn(slot)).m_41620_(amount);
    }
    @Override public ItemStack removeItemNoUpdate(int slot) {
        NonNullList<ItemStack> l = listOf(slot);
        if (l == null) return ItemStack.EMPTY;
        ItemStack s = l.get(indexIn(slot));
        l.set(indexIn(slot), ItemStack.EMPTY);
        return s;
    }
    @Override public void setItem(int slot, ItemStack stack) { NonNullList<ItemStack> l = listOf(slot); if (l != null) l.set(indexIn(slot), stack); }
    /**
     * Does nothing here; Minecraft counts each change.
     */
    @Override public void setChanged() { }
    /**
     * Checks only that the owner is not removed, without Minecraft's 8-block distance limit.
     */
    @Override public boolean stillValid(Player player) { return !f_35978_.m_213877_(); }
    @Override public void clearContent() { for (NonNullList<ItemStack> list : compartments) list.clear(); }
    @Override public Component m_7755_() { return Component.m_237115_("container.inventory"); }
}
