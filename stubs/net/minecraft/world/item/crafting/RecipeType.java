// Stand-in for the host's net.minecraft.world.item.crafting.RecipeType: keeps the recipe kinds the mod names.
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
    RecipeType<?> SMELTING = simple("smelting");

    static <T> RecipeType<T> simple(String id) {
        return new RecipeType<T>() { @Override public String toString() { return id; } };
    }
}
