// Stand-in for the host's net.minecraft.world.WorldlyContainer: keeps which slots each face opens to.
package net.minecraft.world;

import javax.annotation.Nullable;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

public interface WorldlyContainer extends Container {
    int[] getSlotsForFace(Direction side);
    boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction side);
    boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side);
}
