/*
 * Burns fuel from slot 1 while slot 0 holds a blue crystal. burnTime tracks the ticks left in the
 * current burn and maxBurnTime its starting length. tick runs only on the server. It counts down
 * the burn, faster for each other burning generator in the surrounding 3x3x3 cube, and once the
 * burn runs out it consumes one fuel item to start the next one. The crystal is checked but never
 * consumed. The block's LIT property follows whether burnTime is positive. Hoppers can reach the
 * slots from any face, and the menu reaches them along with both times through data.
 */
package com.tallenex.Pandora.blockentity;

import com.tallenex.Pandora.ItemInit;
import com.tallenex.Pandora.block.SourceGeneratorBlock;
import com.tallenex.Pandora.registry.ModEntities;
import com.tallenex.Pandora.world.inventory.SourceGeneratorMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;

import org.jetbrains.annotations.Nullable;

public class SourceGeneratorBlockEntity extends BlockEntity implements WorldlyContainer, MenuProvider {

    //0 = crystal, 1 = fuel
    private NonNullList<ItemStack> items = NonNullList.withSize(2, ItemStack.EMPTY);

    /**
     * Ticks of burn left. Any positive value counts as powered for neighbouring generators.
     */
    public int burnTime = 0;
    /**
     * Length of the most recently started burn, kept as the total against which burnTime counts
     * down.
     */
    public int maxBurnTime = 0;

    public SourceGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ModEntities.SOURCE_GENERATOR_BE.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, SourceGeneratorBlockEntity entity) {
        if (level.isClientSide) return;

        boolean isLitBefore = entity.burnTime > 0;
        boolean changed = false;

        if (entity.burnTime > 0) {
            // Every other burning neighbour adds one tick of decrease. With three lit around it,
            // the burn drops by 3 per tick; with none, by 1.
            int activeGeneratorsNearby = countActiveGeneratorsNearby(level, pos);
            int burnDecrease = Math.max(1, activeGeneratorsNearby);
            entity.burnTime -= burnDecrease;

            // Clamped so that a decrease larger than the remaining time leaves 0, not a negative
            // value.
            if (entity.burnTime < 0) {
                entity.burnTime = 0;
            }
            changed = true;
        }

        // This also runs in the tick the burn reaches 0, so a new item is lit immediately and LIT
        // does not switch off between burns.
        if (entity.burnTime <= 0) {
            ItemStack fuelStack = entity.items.get(1);
            ItemStack crystalStack = entity.items.get(0);

            if (!fuelStack.isEmpty() && !crystalStack.isEmpty() && crystalStack.is(ItemInit.BLUECRYSTAL.get())) {
                // Uses the fuel's furnace burn time. Items with a burn time of 0 are never
                // consumed.
                int burnDuration = ForgeHooks.getBurnTime(fuelStack, RecipeType.SMELTING);

                if (burnDuration > 0) {
                    entity.burnTime = burnDuration;
                    entity.maxBurnTime = burnDuration;
                    fuelStack.shrink(1); // consume one item

                    if (fuelStack.isEmpty()) {
                        entity.items.set(1, ItemStack.EMPTY);
                    }

                    changed = true;
                }
            }
        }

        boolean isLitNow = entity.burnTime > 0;
        if (isLitBefore != isLitNow) {
            // Flag 3 notifies neighbours and sends the change to clients. The block state is only
            // rewritten when the lit status flips.
            level.setBlock(pos, state.setValue(SourceGeneratorBlock.LIT, isLitNow), 3);
            changed = true;
        }

        if (changed) {
            entity.setChanged();
        }

    }

    private static int countActiveGeneratorsNearby(Level level, BlockPos pos) {
        int count = 0;

        // Visits the 26 positions around pos, skipping pos itself.
        for (BlockPos checkPos : BlockPos.betweenClosed(pos.offset(-1, -1, -1), pos.offset(1, 1, 1))) {
            if (checkPos.equals(pos)) continue;

            if (level.getBlockEntity(checkPos) instanceof SourceGeneratorBlockEntity generator && generator.isPowered()) {
                count++;
            }
        }

        // Never below 1, so an isolated generator still burns one tick per tick.
        return Math.max(1, count);
    }

    public boolean isPowered() {
        return burnTime > 0;
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        // The list is recreated at container size before loading, so slots missing from the tag
        // end up empty.
        this.items = NonNullList.withSize(this.getContainerSize(), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(tag, this.items);
        this.burnTime = tag.getInt("BurnTime");
        this.maxBurnTime = tag.getInt("MaxBurnTime");
    }

    @Override
    protected void saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        tag.putInt("BurnTime", burnTime);
        tag.putInt("MaxBurnTime", maxBurnTime);
        ContainerHelper.saveAllItems(tag, this.items);
    }

    @Override
    public int getContainerSize() {
        return 2;
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) return false;
        }
        return true;
    }

    public ItemStack getItem(int slot) {
        return this.items.get(slot);
    }

    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = ContainerHelper.removeItem(this.items, slot, amount);
        if (!stack.isEmpty()) this.setChanged();
        return stack;
    }

    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(this.items, slot);
    }

    public void setItem(int slot, ItemStack stack) {
        this.items.set(slot, stack);
        // The clamp runs after the stack is stored. It changes that same stack object, so the slot
        // holds the clamped count.
        if (stack.getCount() > this.getMaxStackSize()) {
            stack.setCount(this.getMaxStackSize());
        }
        this.setChanged();
    }

    public boolean stillValid(Player player) {
        return true;
    }

    public void clearContent() {
        this.items.clear();
    }

    @Override
    public int[] getSlotsForFace(Direction side) {
        // Both slots are open on every face. canPlaceItemThroughFace limits what goes in, and
        // extraction is always allowed.
        return new int[]{0, 1}; // allow automation on both slots
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction side) {
        if (slot == 0) {
            return stack.is(ItemInit.BLUECRYSTAL.get());
        } else if (slot == 1) {
            // Only items with a positive furnace burn time can be inserted as fuel, which matches
            // what tick will consume.
            return ForgeHooks.getBurnTime(stack, RecipeType.SMELTING) > 0;
        }
        return false;
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) {
        return true;
    }

    /**
     * Index 0 is burnTime and index 1 is maxBurnTime, letting the menu read and sync both. Any
     * other index reads 0 and is ignored on write.
     */
    public final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> burnTime;
                case 1 -> maxBurnTime;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            switch (index) {
                case 0 -> burnTime = value;
                case 1 -> maxBurnTime = value;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    };

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.pandora.source_generator");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new SourceGeneratorMenu(containerId, playerInventory, this, this.data);
    }
}
