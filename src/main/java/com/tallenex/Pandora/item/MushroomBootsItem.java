/*
 * Defines boots on the CHAIN material with one fixed texture, a client armor model built on
 * demand, and two tooltip lines. The class-level annotation registers it on the Forge event bus.
 * That makes onLivingJump run for every living entity's jump, but it acts only when the FEET slot
 * holds these boots. In that case it overwrites vertical speed and plays a sound.
 */
package com.tallenex.Pandora.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.model.HumanoidArmorModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = "pandora", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MushroomBootsItem extends ArmorItem {

    /**
     * Used as the absolute Y velocity after a jump, not as an amount added to it.
     */
    public static final double TEN_BLOCK_JUMP_VELOCITY = 1.52D;

    public MushroomBootsItem(Properties properties) {
        // Material and slot are fixed here. The caller's properties only receive m_41503_(240)
        // before the super call.
        super(ArmorMaterials.CHAIN, Type.BOOTS, properties.m_41503_(240));
    }

    @Nullable
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Every slot and layer type gets the same texture; the type argument is ignored.
        return "pandora:textures/models/armor/mushroom_boots_layer_1.png";
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private HumanoidArmorModel<?> bootsModel64x64;

            @NotNull
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                // The model is built once, on first request, with a 0.75 deformation on a 64x64
                // layer. It is cached in this anonymous instance and reused for every entity and
                // stack.
                if (this.bootsModel64x64 == null) {
                    MeshDefinition mesh = HumanoidArmorModel.m_269566_(new CubeDeformation(0.75F));
                    this.bootsModel64x64 = new HumanoidArmorModel<>(LayerDefinition.m_171565_(mesh, 64, 64).m_171564_());
                }
                return this.bootsModel64x64;
            }
        });
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Both lines are translation keys, shown green and red, added regardless of level or flag.
        tooltip.add(Component.m_237115_("item.pandora.mushroom_boots.desc").m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237115_("item.pandora.mushroom_boots.warning").m_130940_(ChatFormatting.RED));
    }

    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        LivingEntity entity = event.getEntity();
        ItemStack boots = entity.m_6844_(EquipmentSlot.FEET);
        // Matches any stack whose item is a MushroomBootsItem, subclasses included.
        if (boots.m_41720_() instanceof MushroomBootsItem) {
            Vec3 vel = entity.m_20184_();
            // X and Z speed are kept; any Y already set for this jump is replaced.
            entity.m_20334_(vel.f_82479_, TEN_BLOCK_JUMP_VELOCITY, vel.f_82481_);
            // The sound plays at the entity's position with a null player argument.
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12387_, SoundSource.PLAYERS, 0.8F, 1.2F);
        }
    }
}
