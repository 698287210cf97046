// Stand-in for the host's net.minecraft.client.renderer.entity.layers.ElytraLayer: the wings pass; asks whether the chest stack shows wings and which texture, and draws nothing.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ElytraLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private static final ResourceLocation WINGS = new ResourceLocation("minecraft", "textures/entity/elytra.png");

    public ElytraLayer(RenderLayerParent<T, M> renderer, EntityModelSet models) { super(renderer); }

    public boolean shouldRender(ItemStack stack, T entity) { return stack.m_150930_(Items.f_42741_); }
    public ResourceLocation getElytraTexture(ItemStack stack, T entity) { return WINGS; }

    @Override public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        ItemStack chest = entity.m_6844_(EquipmentSlot.CHEST);
        // Only fetches a buffer and draws no wings; the game's layer also prefers a player's own
        // elytra or cape texture over this one.
        if (shouldRender(chest, entity)) buffer.m_6299_(RenderType.m_110458_(getElytraTexture(chest, entity)));
    }
}
