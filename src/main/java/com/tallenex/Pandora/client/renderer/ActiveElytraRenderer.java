/*
 * Renders the elytra armor through its model and tints it with an opaque dye colour. The colour
 * comes first from the wearer's chest item and otherwise from the stack being rendered.
 */
package com.tallenex.Pandora.client.renderer;

import com.tallenex.Pandora.client.model.ActiveElytraModel;
import com.tallenex.Pandora.item.ActiveElytraItem;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class ActiveElytraRenderer extends GeoArmorRenderer<ActiveElytraItem> {
    public ActiveElytraRenderer() {
        super(new ActiveElytraModel());
    }

    @Override
    public Color getRenderColor(ActiveElytraItem animatable, float partialTick, int packedLight) {
        // The current living entity's chest slot wins whenever its item is a DyeableLeatherItem,
        // even if currentStack holds a different colour.
        if (this.getCurrentEntity() instanceof LivingEntity livingEntity) {
            ItemStack stack = livingEntity.m_6844_(EquipmentSlot.CHEST);
            if (stack.m_41720_() instanceof DyeableLeatherItem dyeable) {
                return Color.ofOpaque(dyeable.m_41121_(stack));
            }
        }

        // With no such entity, the rendered stack's own m_41121_ colour is used and forced to full
        // alpha. Anything else falls back to the superclass colour.
        if (this.currentStack != null && this.currentStack.m_41720_() instanceof ActiveElytraItem elytra) {
            return Color.ofOpaque(elytra.m_41121_(this.currentStack));
        }

        return super.getRenderColor(animatable, partialTick, packedLight);
    }
}
