// Stand-in for the host's net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity: keeps a container block entity's slots and the loot table it was given (filled into the slots when first accessed), saved to NBT.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public abstract class RandomizableContainerBlockEntity extends BlockEntity implements Container {
    protected final NonNullList<ItemStack> items;
    @Nullable protected ResourceLocation lootTable;
    protected long lootTableSeed;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int size) {
        super(type, pos, state);
        this.items = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    public void m_59626_(ResourceLocation table, long seed) { this.lootTable = table; this.lootTableSeed = seed; }

    public void unpackLootTable(@Nullable Player player) {
        if (lootTable == null || !(level instanceof ServerLevel server)) return;
        LootTable table = server.getServer().getLootData().getLootTable(lootTable);
        lootTable = null;
        LootParams.Builder params = new LootParams.Builder(server).withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(worldPosition));
        if (player != null) params.withParameter(LootContextParams.THIS_ENTITY, player);
        table.fill(this, params.create(LootContextParamSets.CHEST), lootTableSeed);
        setChanged();
    }

    @Override public int getContainerSize() { return items.size(); }
    @Override public boolean isEmpty() {
        unpackLootTable(null);
        for (ItemStack s : items) if (!s.isEmpty()) return false;
        return true;
    }
    @Override public ItemStack getItem(int slot) { unpackLootTable(null); return items.get(slot); }
    @Override public ItemStack removeItem(int slot, int count) {
        unpackLootTable(null);
        ItemStack s = items.get(slot);
        if (s.isEmpty() || count <= 0) return ItemStack.EMPTY;
        ItemStack taken = s.m_41620_(count);
        setChanged();
        return taken;
    }
    @Override public ItemStack removeItemNoUpdate(int slot) {
        unpackLootTable(null);
        ItemStack s = items.get(slot);
        items.set(slot, ItemStack.EMPTY);
        return s;
    }
    /**
     * The stack is not clamped to the container's stack limit here, unlike vanilla.
     */
    @Override public void setItem(int slot, ItemStack stack) { unpackLootTable(null); items.set(slot, stack); setChanged(); }
    /**
     * Only checks that this block entity is still at its position; vanilla also requires the
     * player to be within eight blocks.
     */
    @Override public boolean stillValid(Player player) { return level != null && level.getBlockEntity(worldPosition) == this; }
    @Override public void clearContent() { for (int i = 0; i < items.size(); i++) items.set(i, ItemStack.EMPTY); }

    /**
     * Items are read even when a loot table is present; vanilla reads them only when there is
     * none.
     */
    @Override public void m_142466_(CompoundTag tag) {
        clearContent();
        if (tag.contains("LootTable")) {
            lootTable = new ResourceLocation(tag.getString("LootTable"));
            lootTableSeed = tag.getLong("LootTableSeed");
        }
        ListTag list = tag.getList("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag e = list.getCompound(i);
            int slot = e.getByte("Slot") & 255;
            if (slot < items.size()) items.set(slot, ItemStack.of(e));
        }
    }

    /**
     * Items are written alongside the loot table; vanilla writes one or the other.
     */
    @Override protected void m_183515_(CompoundTag tag) {
        if (lootTable != null) {
            tag.putString("LootTable", lootTable.toString());
            if (lootTableSeed != 0L) tag.putLong("LootTableSeed", lootTableSeed);
        }
        ListTag list = new ListTag();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) continue;
            CompoundTag e = new CompoundTag();
            e.putByte("Slot", (byte) i);
            items.get(i).save(e);
            list.add(e);
        }
        tag.put("Items", list);
    }
}
