/*
 * Connects a player's inventory to a sky barrel block entity's two-slot item handler and mirrors
 * two integers from the barrel: a liquid ordinal and a serving count. The client builds the menu
 * from a block position read from the network buffer. The full constructor lays out input slot 0,
 * output slot 1, 27 backpack slots and 9 hotbar slots, then registers the data so it stays in
 * sync.
 */
package com.tallenex.Pandora.menu;

import com.tallenex.Pandora.block.BottleLiquid;
import com.tallenex.Pandora.blockentity.SkyBarrelBlockEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;

public class SkyBarrelMenu extends AbstractContainerMenu {
    private final SkyBarrelBlockEntity blockEntity;
    /**
     * Index 0 holds the BottleLiquid ordinal and index 1 holds the servings count.
     */
    private final ContainerData data;

    public SkyBarrelMenu(int containerId, Inventory inv, FriendlyByteBuf extraData) {
        // On the client, this looks up the block entity at the position read from the buffer in
        // the player's level and pairs it with an empty two-value data holder that syncing fills
        // in.
        this(containerId, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(2));
    }

    public SkyBarrelMenu(int containerId, Inventory inv, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.SKY_BARREL_MENU.get(), containerId);
        // The entity must be a SkyBarrelBlockEntity, because any other type fails this cast.
        this.blockEntity = (SkyBarrelBlockEntity) entity;
        this.data = data;

        // خانة الإدخال في الإحداثي X=38, Y=35
        this.m_38897_(new SlotItemHandler(blockEntity.getItemHandler(), SkyBarrelBlockEntity.SLOT_INPUT_CONTAINER, 38, 35));
        // خانة الإخراج في الإحداثي X=122, Y=35
        this.m_38897_(new SlotItemHandler(blockEntity.getItemHandler(), SkyBarrelBlockEntity.SLOT_OUTPUT_MUG, 122, 35));

        // صف ظهر اللاعب (27 خانة) تحت الأوعية
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Inventory indices 9 to 35 become menu slots 2 to 28; for example row 1, col 4 is
                // index 22 at x 80, y 102.
                this.m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        // شريط الـ Hotbar الأساسي للاعب
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(inv, col, 8 + col * 18, 142));
        }

        // Registering the data keeps getLiquid and getServings in step with the barrel's values on
        // the client.
        this.m_38884_(data);
    }

    public BottleLiquid getLiquid() {
        return BottleLiquid.byOrdinal(data.m_6413_(0));
    }

    public int getServings() {
        return data.m_6413_(1);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        final int barrelSlots = 2; // خانة الإدخال + خانة الإخراج
        final Slot sourceSlot = this.f_38839_.get(index);
        if (sourceSlot == null || !sourceSlot.m_6657_()) return ItemStack.f_41583_;
        
        final ItemStack sourceStack = sourceSlot.m_7993_();
        final ItemStack copyStack = sourceStack.m_41777_();

        // Items in slots 0 and 1 move into the player slots, filling from the last slot first.
        // Player items try both barrel slots, including the output slot.
        if (index < barrelSlots) {
            if (!this.m_38903_(sourceStack, barrelSlots, this.f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
        } else {
            // محاولة نقل العناصر من حقيبة اللاعب للخانة مباشرة
            if (!this.m_38903_(sourceStack, 0, barrelSlots, false)) {
                return ItemStack.f_41583_;
            }
        }

        if (sourceStack.m_41619_()) {
            sourceSlot.m_269060_(ItemStack.f_41583_);
        } else {
            sourceSlot.m_6654_();
        }

        return copyStack;
    }

    @Override
    public boolean m_6875_(Player player) {
        // A block entity without a level makes the menu invalid. Otherwise the player must be
        // within 64.0 of the block's centre, found by adding 0.5 on each axis.
        if (blockEntity.m_58904_() == null) return false;
        return player.m_20275_(
                blockEntity.m_58899_().m_123341_() + 0.5,
                blockEntity.m_58899_().m_123342_() + 0.5,
                blockEntity.m_58899_().m_123343_() + 0.5) <= 64.0;
    }
}
