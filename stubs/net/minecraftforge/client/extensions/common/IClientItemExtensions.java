// Stand-in for Forge's net.minecraftforge.client.extensions.common.IClientItemExtensions: an item's client hooks (armour model, hand pose).
package net.minecraftforge.client.extensions.common;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};
    Map<Item, IClientItemExtensions> BY_ITEM = new HashMap<>();

    // The extensions an item hands out through initializeClient, asked once per item.
    static IClientItemExtensions of(Item item) {
        return BY_ITEM.computeIfAbsent(item, i -> { IClientItemExtensions[] out = { DEFAULT }; i.initializeClient(e -> out[0] = e); return out[0]; });
    }

    default HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) { return original; }
    default boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swipeProcess) { return false; }
}
