/*
 * Holds one liquid, wine or water, as a count of servings from 0 to 32 and moves it between the
 * barrel and containers. Player clicks go through tryInteractWithHand, which tries pouring wine
 * out before filling the barrel; serverTick does the same transfers on its own, draining the
 * container in slot 0 into the barrel and filling the container in slot 1 from it. Both paths edit
 * liquid and servings directly. After any withdrawal they call checkEmpty, so an emptied barrel
 * forgets its liquid, and they call setChanged so saveAdditional and load keep the state. The data
 * object exposes the liquid and servings to SkyBarrelMenu.
 */
package com.tallenex.Pandora.blockentity;

import com.tallenex.Pandora.ItemInit;
import com.tallenex.Pandora.block.BottleLiquid;
import com.tallenex.Pandora.item.WineBottleItem;
import com.tallenex.Pandora.menu.SkyBarrelMenu;
import com.tallenex.Pandora.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class SkyBarrelBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Upper bound on servings. Every fill path checks the free room against it, so servings never
     * exceeds 32.
     */
    public static final int MAX_SERVINGS = 32;
    /**
     * Servings in one bucket, so a full barrel is exactly two buckets. A bucket is only emptied in
     * or filled when a whole 16 fits or is available.
     */
    public static final int BUCKET_SERVINGS = 16;

    /**
     * Slot that serverTick empties into the barrel.
     */
    public static final int SLOT_INPUT_CONTAINER = 0;
    /**
     * Slot that serverTick fills from the barrel. Only wine is ever poured into it.
     */
    public static final int SLOT_OUTPUT_MUG = 1;

    /**
     * Kind of liquid held. checkEmpty resets it to EMPTY when servings reach 0, and
     * canAcceptLiquid ignores it while servings is 0.
     */
    private BottleLiquid liquid = BottleLiquid.EMPTY;
    private int servings = 0;

    /**
     * Two slots that hold at most one item each, so each automatic transfer swaps one whole
     * container for its result. Any change to the contents marks the block entity dirty.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(2) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }

        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }
    };

    public SkyBarrelBlockEntity(BlockPos pos, BlockState state) {
        super(ModEntities.SKY_BARREL_BE.get(), pos, state);
    }

    public ItemStackHandler getItemHandler() {
        return itemHandler;
    }

    /**
     * Pours from or fills the barrel with the item held in the given hand.
     */
    public boolean tryInteractWithHand(Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        if (held.isEmpty()) return false;

        // With no level there is no client or server side to check, so the click is left
        // unhandled.
        if (level == null) return false;

        // Pouring out wine
        if (servings > 0 && liquid == BottleLiquid.WINE) {
            if (held.is(ItemInit.EMPTY_GOLDEN_GLASS.get())) {
                // The state change, item swap and sound happen only on the server. True is still
                // returned on both sides, so the client also treats the click as used.
                if (!level.isClientSide) {
                    servings -= 1;
                    checkEmpty();
                    replaceHeldOne(player, hand, held, new ItemStack(ItemInit.FILLED_GOLDEN_GLASS.get()));
                    level.playSound(null, worldPosition, SoundEvents.BOTTLE_FILL,
                            net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.2F);
                    setChanged();
                }
                return true;
            }
            if (held.is(ItemInit.EMPTY_BOTTLE.get())) {
                if (!level.isClientSide) {
                    // A bottle holds at most 4 servings. With 3 left in the barrel, the bottle
                    // gets 3 and the barrel empties.
                    int take = Math.min(WineBottleItem.MAX_SERVINGS, servings);
                    servings -= take;
                    checkEmpty();
                    replaceHeldOne(player, hand, held, WineBottleItem.createWithServings(take));
                    level.playSound(null, worldPosition, SoundEvents.BOTTLE_FILL,
                            net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.0F);
                    setChanged();
                }
                return true;
            }
            // Only a partly filled bottle is topped up here. A full 4-serving bottle falls through
            // to the filling section below and is emptied into the barrel instead.
            if (held.is(ItemInit.WINE_BOTTLE.get()) && WineBottleItem.getServings(held) < WineBottleItem.MAX_SERVINGS) {
                if (!level.isClientSide) {
                    int cur = WineBottleItem.getServings(held);
                    // Example: a 1-serving bottle with 2 servings in the barrel takes min(3, 2) =
                    // 2. The player gets a 3-serving bottle and the barrel is left empty.
                    int take = Math.min(WineBottleItem.MAX_SERVINGS - cur, servings);
                    servings -= take;
                    checkEmpty();
                    replaceHeldOne(player, hand, held, WineBottleItem.createWithServings(cur + take));
                    level.playSound(null, worldPosition, SoundEvents.BOTTLE_FILL,
                            net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.1F);
                    setChanged();
                }
                return true;
            }
            // With fewer than 16 servings the bucket is not filled. No filling rule matches a
            // plain bucket, so the click returns false.
            if (held.is(Items.BUCKET) && servings >= BUCKET_SERVINGS) {
                if (!level.isClientSide) {
                    servings -= BUCKET_SERVINGS;
                    checkEmpty();
                    replaceHeldOne(player, hand, held, new ItemStack(ItemInit.WINE_BUCKET.get()));
                    level.playSound(null, worldPosition, SoundEvents.BUCKET_FILL,
                            net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.0F);
                    setChanged();
                }
                return true;
            }
        }

        // Filling
        if (servings < MAX_SERVINGS) {
            // Free room. For example, 20 servings leaves 12, which is too little for a 16-serving
            // bucket but enough for any bottle or glass.
            int space = MAX_SERVINGS - servings;

            // Wine is accepted only when the barrel is empty or already holds wine, so water and
            // wine never mix.
            if (held.is(ItemInit.WINE_BUCKET.get()) && canAcceptLiquid(BottleLiquid.WINE) && space >= BUCKET_SERVINGS) {
                if (!level.isClientSide) {
                    liquid = BottleLiquid.WINE;
                    servings += BUCKET_SERVINGS;
                    replaceHeldOne(player, hand, held, new ItemStack(Items.BUCKET));
                    level.playSound(null, worldPosition, SoundEvents.BUCKET_EMPTY,
                            net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.0F);
                    setChanged();
                }
                return true;
            }
            if (held.is(ItemInit.WINE_BOTTLE.get()) && canAcceptLiquid(BottleLiquid.WINE)) {
                if (!level.isClientSide) {
                    int bottleServings = WineBottleItem.getServings(held);
                    // Moves only what fits. A 4-serving bottle poured into a barrel holding 30
                    // transfers 2 and hands back a 2-serving bottle.
                    int transfer = Math.min(space, bottleServings);
                    liquid = BottleLiquid.WINE;
                    servings += transfer;
                    replaceHeldOne(player, hand, held, WineBottleItem.createWithServings(bottleServings - transfer));
                    level.playSound(null, worldPosition, SoundEvents.BOTTLE_EMPTY,
                            net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.0F);
                    setChanged();
                }
                return true;
            }
            // One serving always fits, because this section runs only while servings is below 32.
            if (held.is(ItemInit.FILLED_GOLDEN_GLASS.get()) && canAcceptLiquid(BottleLiquid.WINE)) {
                if (!level.isClientSide) {
                    liquid = BottleLiquid.WINE;
                    servings += 1;
                    replaceHeldOne(player, hand, held, new ItemStack(ItemInit.EMPTY_GOLDEN_GLASS.get()));
                    level.playSound(null, worldPosition, SoundEvents.BOTTLE_EMPTY,
                            net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.2F);
                    setChanged();
                }
                return true;
            }
            if (held.is(Items.WATER_BUCKET) && canAcceptLiquid(BottleLiquid.WATER) && space >= BUCKET_SERVINGS) {
                if (!level.isClientSide) {
                    liquid = BottleLiquid.WATER;
                    servings += BUCKET_SERVINGS;
                    replaceHeldOne(player, hand, held, new ItemStack(Items.BUCKET));
                    level.playSound(null, worldPosition, SoundEvents.BUCKET_EMPTY,
                            net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.0F);
                    setChanged();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the player the result of using one held item. In creative (instabuild) mode the held
     * stack is left unchanged and the result goes into the inventory, or is dropped if it does not
     * fit. Otherwise a single held item is replaced in the hand. From a larger stack, one item is
     * removed and the result goes to the inventory or is dropped on the ground.
     */
    private void replaceHeldOne(Player player, InteractionHand hand, ItemStack held, ItemStack result) {
        if (player.getAbilities().instabuild) {
            if (!player.getInventory().add(result)) {
                player.drop(result, false);
            }
        } else {
            if (held.getCount() == 1) {
                player.setItemInHand(hand, result);
            } else {
                held.shrink(1);
                if (!player.getInventory().add(result)) {
                    player.drop(result, false);
                }
            }
        }
    }

    /**
     * Clamps servings to 0 and forgets the liquid, so an emptied barrel accepts either liquid
     * again.
     */
    private void checkEmpty() {
        if (servings <= 0) {
            servings = 0;
            liquid = BottleLiquid.EMPTY;
        }
    }

    /**
     * Copies both slots into a temporary SimpleContainer, so Containers.dropContents can spill
     * them at the block's position. The handler itself is not cleared.
     */
    public void dropItems() {
        SimpleContainer inv = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inv.setItem(i, itemHandler.getStackInSlot(i));
        }
        if (level != null) {
            Containers.dropContents(level, worldPosition, inv);
        }
    }

    /**
     * Makes at most one transfer per slot each tick: first the input container is emptied into the
     * barrel, then the output container is filled. Because filling runs first, wine added in a
     * tick can be drawn out in that same tick. Each branch replaces the whole slot with the
     * resulting container, which relies on the slot limit of 1.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, SkyBarrelBlockEntity entity) {
        boolean changed = false;

        // Auto-fill from input
        ItemStack inStack = entity.itemHandler.getStackInSlot(SLOT_INPUT_CONTAINER);
        if (!inStack.isEmpty() && entity.servings < MAX_SERVINGS) {
            int space = MAX_SERVINGS - entity.servings;
            if (inStack.is(ItemInit.WINE_BUCKET.get()) && entity.canAcceptLiquid(BottleLiquid.WINE)
                    && space >= BUCKET_SERVINGS) {
                entity.liquid = BottleLiquid.WINE;
                entity.servings += BUCKET_SERVINGS;
                entity.itemHandler.setStackInSlot(SLOT_INPUT_CONTAINER, new ItemStack(Items.BUCKET));
                level.playSound(null, pos, SoundEvents.BUCKET_EMPTY, net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.0F);
                changed = true;
            } else if (inStack.is(ItemInit.WINE_BOTTLE.get()) && entity.canAcceptLiquid(BottleLiquid.WINE)) {
                int bottleServings = WineBottleItem.getServings(inStack);
                int transfer = Math.min(space, bottleServings);
                // A 0-serving bottle moves nothing, so it plays no sound and marks no change.
                if (transfer > 0) {
                    entity.liquid = BottleLiquid.WINE;
                    entity.servings += transfer;
                    entity.itemHandler.setStackInSlot(SLOT_INPUT_CONTAINER,
                            WineBottleItem.createWithServings(bottleServings - transfer));
                    level.playSound(null, pos, SoundEvents.BOTTLE_EMPTY, net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.0F);
                    changed = true;
                }
            } else if (inStack.is(ItemInit.FILLED_GOLDEN_GLASS.get()) && entity.canAcceptLiquid(BottleLiquid.WINE)) {
                entity.liquid = BottleLiquid.WINE;
                entity.servings += 1;
                entity.itemHandler.setStackInSlot(SLOT_INPUT_CONTAINER,
                        new ItemStack(ItemInit.EMPTY_GOLDEN_GLASS.get()));
                level.playSound(null, pos, SoundEvents.BOTTLE_EMPTY, net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.2F);
                changed = true;
            } else if (inStack.is(Items.WATER_BUCKET) && entity.canAcceptLiquid(BottleLiquid.WATER)
                    && space >= BUCKET_SERVINGS) {
                entity.liquid = BottleLiquid.WATER;
                entity.servings += BUCKET_SERVINGS;
                entity.itemHandler.setStackInSlot(SLOT_INPUT_CONTAINER, new ItemStack(Items.BUCKET));
                level.playSound(null, pos, SoundEvents.BUCKET_EMPTY, net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.0F);
                changed = true;
            }
        }

        // Auto-pour to output mug
        ItemStack mugStack = entity.itemHandler.getStackInSlot(SLOT_OUTPUT_MUG);
        // Only wine is poured out. While the barrel holds water, slot 1 is left untouched.
        if (!mugStack.isEmpty() && entity.servings > 0 && entity.liquid == BottleLiquid.WINE) {
            if (mugStack.is(ItemInit.EMPTY_GOLDEN_GLASS.get())) {
                entity.servings -= 1;
                entity.itemHandler.setStackInSlot(SLOT_OUTPUT_MUG, new ItemStack(ItemInit.FILLED_GOLDEN_GLASS.get()));
                level.playSound(null, pos, SoundEvents.BOTTLE_FILL, net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.2F);
                changed = true;
            } else if (mugStack.is(ItemInit.EMPTY_BOTTLE.get())) {
                int take = Math.min(WineBottleItem.MAX_SERVINGS, entity.servings);
                entity.servings -= take;
                entity.itemHandler.setStackInSlot(SLOT_OUTPUT_MUG, WineBottleItem.createWithServings(take));
                level.playSound(null, pos, SoundEvents.BOTTLE_FILL, net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.0F);
                changed = true;
            } else if (mugStack.is(ItemInit.WINE_BOTTLE.get())) {
                int cur = WineBottleItem.getServings(mugStack);
                // A full 4-serving bottle stays in place and nothing changes.
                if (cur < WineBottleItem.MAX_SERVINGS) {
                    int take = Math.min(WineBottleItem.MAX_SERVINGS - cur, entity.servings);
                    entity.servings -= take;
                    entity.itemHandler.setStackInSlot(SLOT_OUTPUT_MUG, WineBottleItem.createWithServings(cur + take));
                    level.playSound(null, pos, SoundEvents.BOTTLE_FILL, net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.1F);
                    changed = true;
                }
            } else if (mugStack.is(Items.BUCKET) && entity.servings >= BUCKET_SERVINGS) {
                entity.servings -= BUCKET_SERVINGS;
                entity.itemHandler.setStackInSlot(SLOT_OUTPUT_MUG, new ItemStack(ItemInit.WINE_BUCKET.get()));
                level.playSound(null, pos, SoundEvents.BUCKET_FILL, net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.0F);
                changed = true;
            }
            // Runs after every branch, so a withdrawal that took the last serving resets the
            // liquid to EMPTY.
            entity.checkEmpty();
        }

        // setChanged runs at most once per tick, and only when something moved.
        if (changed) {
            entity.setChanged();
        }
    }

    /**
     * True when the barrel is empty, by liquid or by servings, or already holds the incoming
     * liquid. For example, 10 servings of WATER rejects WINE, but 0 servings of WATER accepts it.
     */
    private boolean canAcceptLiquid(BottleLiquid incoming) {
        return liquid == BottleLiquid.EMPTY || servings == 0 || liquid == incoming;
    }

    @Override
    public Component getDisplayName() {
        return getBlockState().getBlock().getName();
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new SkyBarrelMenu(containerId, playerInventory, this, data);
    }

    /**
     * Index 0 is the liquid's ordinal and index 1 the servings. set writes these back into the
     * barrel, and any other index reads 0 and is ignored on write.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> liquid.ordinal();
                case 1 -> servings;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            switch (index) {
                case 0 -> liquid = BottleLiquid.byOrdinal(value);
                case 1 -> servings = value;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    };

    @Override
    protected void saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        tag.put("Inventory", itemHandler.serializeNBT());
        // The liquid is stored by its serialized name, and load matches it back by that name.
        tag.putString("Liquid", liquid.getSerializedName());
        tag.putInt("Servings", servings);
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        // The slots are only replaced when the tag has an Inventory entry. Otherwise the current
        // slots are kept.
        if (tag.contains("Inventory")) {
            itemHandler.deserializeNBT(tag.getCompound("Inventory"));
        }
        String liqName = tag.getString("Liquid");
        // A missing or unknown name leaves EMPTY. A missing Servings entry reads as 0.
        liquid = BottleLiquid.EMPTY;
        for (BottleLiquid bl : BottleLiquid.values()) {
            if (bl.getSerializedName().equals(liqName)) {
                liquid = bl;
                break;
            }
        }
        servings = tag.getInt("Servings");
    }
}
