// Stand-in for the host's net.minecraft.world.item.ArmorItem: keeps an armour piece's slot type, takes its durability from its material, and equips it on use.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item {
    private final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        // Only durability comes from the material; the real item also gets armour attributes from
        // it.
        super(properties.m_41499_(material.m_266425_(type)));
        this.type = type;
    }

    public EquipmentSlot m_40402_() { return type.m_266308_(); }

    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        EquipmentSlot slot = type.m_266308_();
        ItemStack worn = player.m_6844_(slot);
        // Fails if something is worn, where the real item swaps the two.
        if (!worn.m_41619_()) return InteractionResultHolder.m_19100_(held);
        player.m_8061_(slot, held.m_41777_());
        held.m_41764_(0);
        return InteractionResultHolder.m_19092_(held, level.m_5776_());
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD, "helmet"), CHESTPLATE(EquipmentSlot.CHEST, "chestplate"),
        LEGGINGS(EquipmentSlot.LEGS, "leggings"), BOOTS(EquipmentSlot.FEET, "boots");

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot, String name) { this.slot = slot; }
        public EquipmentSlot m_266308_() { return slot; }
    }
}
