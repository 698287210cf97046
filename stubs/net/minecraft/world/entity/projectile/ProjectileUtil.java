// Stand-in for the host's net.minecraft.world.entity.projectile.ProjectileUtil: makes the arrow a mob shoots.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class ProjectileUtil {
    public static AbstractArrow m_37300_(LivingEntity shooter, ItemStack arrowStack, float power) {
        Arrow arrow = new Arrow(shooter.level(), shooter);
        arrow.m_36781_(power * 2.0F);
        return arrow;
    }
}
