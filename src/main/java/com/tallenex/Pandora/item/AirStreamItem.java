/*
 * A leather chestplate that turns a held Shift in mid-air into a slowed descent for players, and
 * does the same automatically for falling faction NPCs. isAirStreamGliding is the single test
 * shared by two users. The living-tick handler uses it to damp velocity, clear fall distance and
 * spawn particles, and the GeckoLib controller uses it to switch between the glide and idle loops.
 * The handler is static and registered on the Forge bus, so it sees every living entity and relies
 * on the chest-slot check inside isAirStreamGliding to filter them.
 */
package com.tallenex.Pandora.item;

import com.tallenex.Pandora.client.renderer.AirStreamArmorRenderer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

@Mod.EventBusSubscriber(modid = "pandora", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AirStreamItem extends ArmorItem implements software.bernie.geckolib.animatable.GeoItem {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Shared by all instances. These names must match the literal strings the controller compares
     * against, or the controller would reset the animation on every call.
     */
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("animation.air_stream.idle");
    private static final RawAnimation GLIDE_ANIM = RawAnimation.begin().thenLoop("animation.air_stream.glide");

    public AirStreamItem(Properties properties) {
        super(ArmorMaterials.LEATHER, Type.CHESTPLATE, properties.m_41503_(320).m_41497_(Rarity.UNCOMMON));
    }

    /** Returns true if entity is in mid-air with Shift pressed and wearing Air Stream chestplate. */
    public static boolean isAirStreamGliding(LivingEntity entity) {
        // Returns false at the first failed check, so only entities that are airborne, not in
        // creative flight and wearing this item reach the movement tests.
        if (entity == null) return false;

        // Must be in mid-air (not on ground, not in water, not riding)
        if (entity.m_20096_() || entity.m_20069_() || entity.m_20159_()) return false;

        // Players in creative flight don't count
        if (entity instanceof Player player && player.m_150110_().f_35935_) return false;

        // Must be wearing Air Stream chestplate
        ItemStack chest = entity.m_6844_(EquipmentSlot.CHEST);
        // The check is by item type, so any stack of this item counts regardless of its damage.
        if (!(chest.m_41720_() instanceof AirStreamItem)) return false;

        // For NPCs: gliding while falling (motionY < -0.05)
        if (entity instanceof com.tallenex.Pandora.entity.PandoraFactionNpcEntity) {
            // NPCs need no key: an NPC falling at -0.03 does not qualify, while one at -0.1 does.
            return entity.m_20184_().f_82480_ < -0.05;
        }
        
        // Otherwise Shift must be pressed
        return entity.m_6144_();
    }

    // Поддержка мягкой посадки для мобов и игроков
    @net.minecraftforge.eventbus.api.SubscribeEvent
    public static void onLivingTick(net.minecraftforge.event.entity.living.LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        // The handler sees every living entity's tick, and this call filters out everything that
        // is not gliding with the chestplate.
        if (isAirStreamGliding(entity)) {
            // Замедляем падение благодаря "пустому ветру" (мягкая посадка)
            net.minecraft.world.phys.Vec3 motion = entity.m_20184_();
            // Only downward motion is changed, so rising or level movement while gliding keeps its
            // speed.
            if (motion.f_82480_ < 0) {
                double slowY = motion.f_82480_ * 0.75;
                // Cap the descent speed
                double minSpeed = -0.18;
                // Math.max keeps the less negative value. For example, -0.4 becomes -0.3 and is
                // then capped at -0.18, while -0.1 becomes -0.075 and is kept as is.
                double newY = Math.max(slowY, minSpeed);
                // Horizontal speed is cut to 88% on each falling tick, for example 0.5 becomes
                // 0.44.
                entity.m_20334_(motion.f_82479_ * 0.88, newY, motion.f_82481_ * 0.88);
                
                // Prevent accumulating fall distance that would cause fall damage upon landing
                entity.f_19789_ = 0f;
            }
            
            // Пока парит - рисуем частицы для красоты
            if (entity.m_9236_().m_5776_() && entity.f_19797_ % 3 == 0) {
                entity.m_9236_().m_7106_(net.minecraft.core.particles.ParticleTypes.f_123796_, 
                    entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_(), 
                    0, -0.05, 0);
            }
        }
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private software.bernie.geckolib.renderer.GeoArmorRenderer<?> renderer;

            @NotNull
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack,
                                                           EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                // The renderer is created on the first request and reused; prepForRender refreshes
                // it with the current entity, stack and slot each time.
                if (this.renderer == null)
                    this.renderer = new AirStreamArmorRenderer();
                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return this.renderer;
            }
        });
    }

    // GeckoLib animation controller
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 makes the switch between glide and idle immediate.
        controllers.add(new AnimationController<>(this, "air_stream_controller", 0, state -> {
            AnimationController<AirStreamItem> controller = state.getController();
            Entity wearer = state.getData(DataTickets.ENTITY);
            
            boolean gliding = wearer instanceof LivingEntity living && isAirStreamGliding(living);
            
            // An empty name stands for no current animation; it never matches either loop, so it
            // always forces a reset.
            String currentAnimName = controller.getCurrentAnimation() != null ? controller.getCurrentAnimation().animation().name() : "";
            
            if (gliding) {
                // Switch to glide loop if currently not gliding
                if (!currentAnimName.equals("animation.air_stream.glide")) {
                    controller.forceAnimationReset(); // Гарантированно перезапускаем мягкий скольжение
                }
                controller.setAnimation(GLIDE_ANIM);
            } else {
                // Switch to soft idle if not gliding
                if (!currentAnimName.equals("animation.air_stream.idle") || controller.getAnimationState() == AnimationController.State.STOPPED || controller.getAnimationState() == AnimationController.State.PAUSED) {
                    controller.forceAnimationReset(); // Гарантированно перезапускаем idle
                }
                controller.setAnimation(IDLE_ANIM);
            }
            // Always CONTINUE, so the controller keeps running in both states.
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Adds two lines whatever the flag: a gray one from the key "item.pandora.air_stream.desc"
        // and an aqua fixed-text line.
        tooltip.add(Component.m_237115_("item.pandora.air_stream.desc").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("[Зажмите Shift в воздухе для мягкого спуска]").m_130940_(ChatFormatting.AQUA));
    }
}
