/*
 * Draws up to three items lying on a quartz plate block entity, each at its own fixed spot, height
 * and spin. Slot i of the entity's item list always uses row i of OFFSETS. Each item's transforms
 * are applied between the paired pose-stack calls at the start and end of the loop body, so no
 * item's transforms carry over to the next.
 */
package com.tallenex.Pandora.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.tallenex.Pandora.blockentity.QuartzPlateBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class QuartzPlateRenderer implements BlockEntityRenderer<QuartzPlateBlockEntity> {

    /**
     * Each row holds x, y and z offsets within the block, then a spin angle in degrees. The rising
     * y values (0.11, 0.13, 0.15) stack later items slightly higher, so overlapping items don't
     * sit in the same plane.
     */
    private static final float[][] OFFSETS = {
            {0.50F, 0.11F, 0.50F, 0.0F},
            {0.38F, 0.13F, 0.42F, 35.0F},
            {0.62F, 0.15F, 0.58F, -25.0F}
    };

    public QuartzPlateRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(QuartzPlateBlockEntity entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        NonNullList<ItemStack> items = entity.getItems();
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            // Empty slots are skipped, leaving their offset row unused rather than shifting later
            // items into it.
            if (stack.m_41619_()) {
                continue;
            }

            poseStack.m_85836_();
            poseStack.m_252880_(OFFSETS[i][0], OFFSETS[i][1], OFFSETS[i][2]);
            // A fixed 90-degree turn comes first, then the slot's own angle about a second axis,
            // so items lie flat and are fanned out. For example, slot 1 turns by 35 degrees and
            // slot 2 by -25.
            poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(OFFSETS[i][3]));
            // Every item is drawn at 0.42 of its normal size.
            poseStack.m_85841_(0.42F, 0.42F, 0.42F);

            // The last argument adds the slot index to a number derived from the block position,
            // so each slot on a plate passes a different value.
            Minecraft.m_91087_().m_91291_().m_269128_(
                    stack,
                    ItemDisplayContext.FIXED,
                    packedLight,
                    packedOverlay,
                    poseStack,
                    buffer,
                    entity.m_58904_(),
                    (int) entity.m_58899_().m_121878_() + i);
            poseStack.m_85849_();
        }
    }
}
