// Stand-in for the host's net.minecraft.world.level.storage.loot.parameters.LootContextParams: keeps the loot-context values the game passes.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public class LootContextParams {
    public static final LootContextParam<Entity> THIS_ENTITY = create("this_entity");
    public static final LootContextParam<Vec3> ORIGIN = create("origin");
    public static final LootContextParam<BlockEntity> BLOCK_ENTITY = create("block_entity");
    public static final LootContextParam<ItemStack> TOOL = create("tool");
    public static final LootContextParam<ItemStack> f_81463_ = TOOL;

    private static <T> LootContextParam<T> create(String id) { return new LootContextParam<>(new ResourceLocation("minecraft", id)); }
}
