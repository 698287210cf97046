// Stand-in for the host's net.minecraft.world.Containers: keeps spilling stacks into the level as item entities.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Spawns each stack in parts of 10 to 30 items at the block centre, where Minecraft's Containers
 * scatters them inside the block.
 */
public class Containers {
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), container.getItem(i));
    }
    public static void dropContents(Level level, BlockPos pos, Container container) { m_19002_(level, pos, container); }

    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        while (!stack.m_41619_()) {
            ItemStack part = stack.m_41620_(level.f_46441_.m_188503_(21) + 10);
            ItemEntity entity = new ItemEntity(level, x + 0.5, y + 0.5, z + 0.5, part);
            entity.m_20334_(level.f_46441_.m_188583_() * 0.05, level.f_46441_.m_188583_() * 0.05 + 0.2, level.f_46441_.m_188583_() * 0.05);
            level.m_7967_(entity);
        }
    }
}
