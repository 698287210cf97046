// Stand-in for the host's net.minecraft.world.item.enchantment.EnchantmentHelper: keeps reading enchantment levels from a stack's tag.
// Damage bonus counts sharpness and impaling; post-hit effects (thorns, fire aspect...) are not kept.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_() || stack.m_41783_() == null) return 0;
        ListTag list = stack.m_41783_().m_128437_("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag e = list.m_128728_(i);
            // Ids match only as exact strings, so an id stored without its namespace is missed;
            // Minecraft parses both as resource locations.
            if (enchantment.id().equals(e.m_128461_("id"))) return Math.max(0, Math.min(255, e.m_128451_("lvl")));
        }
        return 0;
    }

    public static boolean m_44938_(LivingEntity entity) {
        return m_44843_(Enchantments.FROST_WALKER, entity.m_6844_(EquipmentSlot.FEET)) > 0;
    }

    public static float m_44833_(ItemStack stack, MobType type) {
        int sharpness = m_44843_(Enchantments.SHARPNESS, stack);
        int impaling = m_44843_(Enchantments.IMPALING, stack);
        return (sharpness > 0 ? sharpness * 0.5F + 0.5F : 0.0F) + (type == MobType.f_21644_ ? impaling * 2.5F : 0.0F);
    }
    public static void m_44823_(LivingEntity target, Entity attacker) { }
    public static void m_44896_(LivingEntity attacker, Entity target) { }
}
