// Stand-in for the host's net.minecraftforge.common.ForgeHooks: keeps the furnace burn time of a stack (the game's vanilla fuel values) and the crop-growth hooks (the mod listens to no crop-growth event, so the dice roll decides).
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class ForgeHooks {
    private static final Map<String, Integer> VANILLA_FUEL = new HashMap<>();

    static {
        VANILLA_FUEL.put("minecraft:lava_bucket", 20000);
        VANILLA_FUEL.put("minecraft:coal_block", 16000);
        VANILLA_FUEL.put("minecraft:dried_kelp_block", 4001);
        VANILLA_FUEL.put("minecraft:blaze_rod", 2400);
        VANILLA_FUEL.put("minecraft:coal", 1600);
        VANILLA_FUEL.put("minecraft:charcoal", 1600);
        VANILLA_FUEL.put("minecraft:stick", 100);
        for (String wood : new String[]{"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry"}) {
            VANILLA_FUEL.put("minecraft:" + wood + "_planks", 300);
            VANILLA_FUEL.put("minecraft:" + wood + "_log", 300);
            VANILLA_FUEL.put("minecraft:" + wood + "_wood", 300);
        }
    }

    /**
     * recipeType is ignored and only the items listed above burn, while Forge first asks the
     * item's own getBurnTime and then fires FurnaceFuelBurnTimeEvent.
     */
    public static int getBurnTime(ItemStack stack, @Nullable RecipeType<?> recipeType) {
        if (stack.m_41619_()) return 0;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return id == null ? 0 : VANILLA_FUEL.getOrDefault(id.toString(), 0);
    }

    public static boolean onCropsGrowPre(LevelAccessor level, BlockPos pos, BlockState state, boolean def) { return def; }

    public static void onCropsGrowPost(LevelAccessor level, BlockPos pos, BlockState state) { }
}
