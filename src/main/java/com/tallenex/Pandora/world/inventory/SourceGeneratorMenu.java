/*
 * Connects a player's inventory to a source generator: slot 0 takes only a blue crystal and slot 1
 * only fuel, the same rules the block entity applies to hoppers. Two synced integers mirror the
 * generator's burn time and the length of the current burn, from which the screen draws its flame.
 * The client builds the menu from the block position that SourceGeneratorBlock writes into the
 * extra data.
 */
package com.tallenex.Pandora.world.inventory;

import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.blockentity.SourceGeneratorBlockEntity;
import com.tallenex.Pandora.menu.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class SourceGeneratorMenu extends AbstractContainerMenu {
    private static final int MACHINE_SLOTS = 2;
    /**
     * The flame in the screen is 13 pixels high at a full burn.
     */
    private static final int FLAME_HEIGHT = 13;

    private final SourceGeneratorBlockEntity blockEntity;
    /**
     * Index 0 holds the burn time left and index 1 the length of the current burn.
     */
    private final ContainerData data;

    public SourceGeneratorMenu(int containerId, Inventory inv, FriendlyByteBuf extraData) {
        this(containerId, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(2));
    }

    public SourceGeneratorMenu(int containerId, Inventory inv, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.SOURCE_GENERATOR_MENU.get(), containerId);
        this.blockEntity = (SourceGeneratorBlockEntity) entity;
        this.data = data;

        for (int slot = 0; slot < MACHINE_SLOTS; ++slot) {
            final int index = slot;
            // The crystal sits above the flame and the fuel below it.
            this.m_38897_(new Slot(blockEntity, index, 56, index == 0 ? 17 : 53) {
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return blockEntity.canPlaceItemThroughFace(index, stack, null);
                }
            });
        }

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(inv, col, 8 + col * 18, 142));
        }

        this.m_38884_(data);
    }

    public boolean isBurning() {
        return data.m_6413_(0) > 0;
    }

    public int getScaledFlameHeight() {
        int burnTime = data.m_6413_(0);
        int maxBurnTime = data.m_6413_(1);
        return maxBurnTime > 0 ? burnTime * FLAME_HEIGHT / maxBurnTime : 0;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot sourceSlot = this.f_38839_.get(index);
        if (!sourceSlot.m_6657_()) return ItemStack.f_41583_;

        ItemStack sourceStack = sourceSlot.m_7993_();
        ItemStack copyStack = sourceStack.m_41777_();
        // Machine slots empty into the player's inventory; player items go to whichever machine
        // slot accepts them.
        boolean moved = index < MACHINE_SLOTS
                ? this.m_38903_(sourceStack, MACHINE_SLOTS, this.f_38839_.size(), true)
                : this.m_38903_(sourceStack, 0, MACHINE_SLOTS, false);
        if (!moved) return ItemStack.f_41583_;

        if (sourceStack.m_41619_()) {
            sourceSlot.m_269060_(ItemStack.f_41583_);
        } else {
            sourceSlot.m_6654_();
        }
        return copyStack;
    }

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_()),
                player, BlockInit.SOURCE_GENERATOR.get());
    }
}
