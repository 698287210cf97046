// Stand-in for the host's net.minecraft.world.inventory.AbstractContainerMenu: keeps a menu's slots and data values, moves stacks between
// slots, and sends its changes through a synchronizer (the server menu to its client copy).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    @Nullable private final MenuType<?> menuType;
    private final List<ContainerData> dataSlots = new ArrayList<>();
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final List<Integer> lastData = new ArrayList<>();
    @Nullable private ContainerSynchronizer synchronizer;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        lastSlots.add(ItemStack.EMPTY);
        return slot;
    }
    public Slot getSlot(int index) { return f_38839_.get(index); }

    protected void m_38884_(ContainerData data) {
        dataSlots.add(data);
        for (int i = 0; i < data.getCount(); i++) lastData.add(Integer.MIN_VALUE);
    }

    // The value at a flat data index, across every ContainerData added, as the host numbers them.
    public void setData(int index, int value) {
        for (ContainerData d : dataSlots) {
            if (index < d.getCount()) { d.set(index, value); return; }
            index -= d.getCount();
        }
    }

    /**
     * The real method sends the full state of every slot and value at once; here broadcastChanges
     * sends only what differs from the starting empty stacks and Integer.MIN_VALUE, so empty slots
     * are never sent.
     */
    public void setSynchronizer(ContainerSynchronizer synchronizer) { this.synchronizer = synchronizer; broadcastChanges(); }

    /**
     * Syncs slots and data values only, where the real method also syncs the stack on the player's
     * cursor.
     */
    public void broadcastChanges() {
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack now = f_38839_.get(i).getItem();
            if (!ItemStack.m_41728_(lastSlots.get(i), now)) {
                lastSlots.set(i, now.m_41777_());
                if (synchronizer != null) synchronizer.sendSlotChange(this, i, now.m_41777_());
            }
        }
        int flat = 0;
        for (ContainerData d : dataSlots) {
            for (int i = 0; i < d.getCount(); i++, flat++) {
                int v = d.get(i);
                if (lastData.get(flat) != v) {
                    lastData.set(flat, v);
                    if (synchronizer != null) synchronizer.sendDataChange(this, flat, v);
                }
            }
        }
    }

    // Hooks the mod overrides: readable name is the entry point, SRG name holds the default.
    public abstract ItemStack m_7648_(Player player, int index);
    public abstract boolean m_6875_(Player player);
    public boolean clickMenuButton(Player player, int id) { return m_6366_(player, id); }
    public boolean m_6366_(Player player, int id) { return false; }
    /**
     * Empty here, while the real removed hands the player's cursor stack back to the inventory or
     * drops it.
     */
    public void m_6877_(Player player) { }

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
    }

    protected void m_150411_(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack s = container.removeItemNoUpdate(i);
            if (!player.m_150109_().m_36054_(s)) player.m_36176_(s, false);
        }
    }

    // Moves as much of stack as fits into slots [start, end), merging first, then into empty slots.
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack in = slot.getItem();
                if (!in.m_41619_() && ItemStack.m_150942_(stack, in)) {
                    int max = slot.getMaxStackSize(stack);
                    int total = in.m_41613_() + stack.m_41613_();
                    if (total <= max) { stack.m_41764_(0); in.m_41764_(total); slot.setChanged(); moved = true; }
                    else if (in.m_41613_() < max) { stack.m_41774_(max - in.m_41613_()); in.m_41764_(max); slot.setChanged(); moved = true; }
                }
            }
        }
        for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
            Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
            if (slot.getItem().m_41619_() && slot.mayPlace(stack)) {
                int max = slot.getMaxStackSize(stack);
                slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), max)));
                moved = true;
                break;
            }
        }
        return moved;
    }
}
