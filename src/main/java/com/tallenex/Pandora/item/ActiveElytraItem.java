/*
 * A dyeable leather chestplate, drawn as a GeckoLib-animated wing model, that blocks its own use
 * in fluids, while climbing and in cobwebs. onArmorTick enforces those rules on the wearer each
 * tick. In water or the tagged fluid it stops any glide and moves the worn stack off the body;
 * when climbing it stops gliding; in a cobweb it stops gliding and adds a short slowness effect.
 * canUseWings exposes the same checks to other code, and isPlayerInWeb is shared by both. The
 * animation predicate picks flap, glide, run or idle from the wearer's persistent data and
 * movement, and initializeClient supplies the renderer that draws it.
 */
package com.tallenex.Pandora.item;

import com.tallenex.Pandora.client.renderer.ActiveElytraRenderer;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ActiveElytraItem extends ArmorItem implements GeoItem, DyeableLeatherItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ActiveElytraItem(Properties properties) {
        // Dyeable leather chestplate with 432 durability
        super(ArmorMaterials.LEATHER, Type.CHESTPLATE, properties.m_41499_(432));
    }

    @Override
    public void onArmorTick(ItemStack stack, Level level, Player player) {
        // If entering water or lava
        if (player.m_20069_() || player.m_204029_(net.minecraft.tags.FluidTags.f_13132_)) {
            // The stack is moved only when level.m_5776_() is false. Either way the method returns
            // below, so the climbing and web checks are skipped for that tick.
            if (!level.m_5776_()) {
                // Stop gliding
                if (player.m_21255_()) {
                    player.m_36321_();
                }
                // Take the wings off and move them into the inventory (or drop them)
                ItemStack copy = stack.m_41777_();
                stack.m_41764_(0);
                // When m_36054_ on the inventory returns false, the copy is passed to m_36176_
                // instead, so it always goes to one of the two calls.
                if (!player.m_150109_().m_36054_(copy)) {
                    player.m_36176_(copy, false);
                }
            }
            return;
        }

        // Checked on every tick, not only on entry, so a glide is cut off for as long as m_6147_
        // holds.
        if (player.m_6147_() && player.m_21255_()) {
            player.m_36321_(); // Force stop gliding while climbing
        }

        // Cobweb (точно вызывает замедление)
        if (isPlayerInWeb(level, player)) {
            if (player.m_21255_()) {
                player.m_36321_(); // Stop gliding
            }
            if (!level.m_5776_()) {
                // Duration 20 ticks with amplifier 1; hidden particles and icon flags as given.
                // The effect is reapplied on every tick the player stays in the web.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 1, false, false, true)); // Slowness II for 1 sec to simulate web
            }
        }
    }

    private static boolean isPlayerInWeb(Level level, Player player) {
        // Cobweb at the player's feet or head block
        BlockPos pos = player.m_20183_();
        // Tests both the block at the player's position and the one from m_7494_, so a web in
        // either counts.
        return level.m_8055_(pos).m_60713_(Blocks.f_50033_) || level.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_50033_);
    }

    /**
     * Returns false under the same three conditions that make onArmorTick interrupt gliding: water
     * or the tagged fluid, m_6147_, or a cobweb.
     */
    public static boolean canUseWings(Player player) {
        if (player.m_20069_() || player.m_204029_(net.minecraft.tags.FluidTags.f_13132_)) return false;
        if (player.m_6147_()) return false; // No wings while climbing
        if (isPlayerInWeb(player.m_9236_(), player)) return false;
        return true;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller named "controller" with a default transition of 1 tick; predicate
        // overrides the length on every call.
        controllers.add(new AnimationController<>(this, "controller", 1, this::predicate));
    }

    // The predicate method defines what animation to play
    private PlayState predicate(AnimationState<ActiveElytraItem> event) {
        // With no entity attached, the instanceof test fails and the predicate falls through to
        // idle.
        Entity entity = event.getData(DataTickets.ENTITY);
        if (entity instanceof LivingEntity living) {
            CompoundTag data = living.getPersistentData();
            long lastFlapTime = data.m_128454_("LastFlapTime");
            long currentTime = living.m_9236_().m_46467_();

            // If flapped within the last 8 ticks
            if (currentTime - lastFlapTime < 8) {
                event.getController().setTransitionLength(1); // Extremely fast transition
                event.getController().setAnimation(RawAnimation.begin().then("animation.active_elytra.flap", Animation.LoopType.PLAY_ONCE));
                return PlayState.CONTINUE;
            }

            // Check if gliding
            boolean isNpcGliding = (living instanceof com.tallenex.Pandora.entity.PandoraFactionNpcEntity) && !living.m_20096_() && living.m_20184_().f_82480_ < -0.02;
            boolean isPlayerGliding = (living instanceof net.minecraft.world.entity.player.Player player) && !player.m_20096_() && player.m_6047_();

            if (isPlayerGliding || isNpcGliding) {
                event.getController().setTransitionLength(3); // Plays smoothly from flap back into glide
                event.getController().setAnimation(RawAnimation.begin().then("animation.active_elytra.glide", Animation.LoopType.LOOP));
                return PlayState.CONTINUE;
            }

            // If running on ground
            if (living.m_20096_() && living.m_20142_()) {
                event.getController().setTransitionLength(5); // Smoothly transitioning from glide back to ground
                event.getController().setAnimation(RawAnimation.begin().then("animation.active_elytra.run", Animation.LoopType.LOOP));
                return PlayState.CONTINUE;
            }
        }
        
        // Idle state
        event.getController().setTransitionLength(10); // Plays smoothly from ground/flap into idle
        event.getController().setAnimation(RawAnimation.begin().then("animation.active_elytra.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private ActiveElytraRenderer renderer;

            @Override
            public net.minecraft.client.model.HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, net.minecraft.client.model.HumanoidModel<?> original) {
                // The renderer is built on first use and then kept by this extension object for
                // all later calls.
                if (this.renderer == null)
                    this.renderer = new ActiveElytraRenderer();

                // prepForRender is called on every request before the shared renderer is returned,
                // so the renderer holds the current entity, stack, slot and original model.
                this.renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return this.renderer;
            }
        });
    }

    @Override
    public int m_41121_(ItemStack stack) {
        // Returns the "color" entry of the stack's "display" tag when m_128425_ accepts it with
        // type id 99. Otherwise, including when the display tag is missing, it returns 0xFFFFFF.
        net.minecraft.nbt.CompoundTag compoundtag = stack.m_41737_("display");
        return compoundtag != null && compoundtag.m_128425_("color", 99) ? compoundtag.m_128451_("color") : 0xFFFFFF;
    }
}
