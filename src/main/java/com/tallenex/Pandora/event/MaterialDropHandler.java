/*
 * Adds extra item drops and harvest actions on the Forge event bus: mob deaths spawn Fat, Large
 * Feather or Snake Skin item entities at the corpse, right-clicking blocks hands Spruce Bark or
 * Large Feathers straight to the player, and breaking a Hawk's Nest may scatter feathers. The
 * handlers share no state and each stands alone. Each returns early when its level reports
 * m_5776_, and all randomness comes from the level's f_46441_ source.
 */
package com.tallenex.Pandora.event;

import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.ItemInit;
import com.tallenex.Pandora.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pandora", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MaterialDropHandler {

    @SubscribeEvent
    public static void onMobDeath(LivingDeathEvent event) {
        // Returns before any drop is built when the dying entity's level reports m_5776_, so the
        // drops below are only created where that check is false.
        if (event.getEntity().m_9236_().m_5776_()) return;

        Level level = event.getEntity().m_9236_();
        // Every drop spawns at the centre of the block the entity stood in, because each
        // coordinate gets +0.5 rather than using the block corner.
        BlockPos pos = event.getEntity().m_20183_();

        // General Fat drop from Animals
        if (event.getEntity() instanceof Animal) {
            // The three checks are independent ifs with no return between them, so an entity type
            // that also extends Animal would drop Fat as well as its own material.
            ItemStack fatStack = new ItemStack(ItemInit.FAT.get(), 1 + level.f_46441_.m_188503_(2));
            level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, fatStack));
        }

        // Hawk Feather drop from Hawks
        if (event.getEntity().m_6095_() == ModEntities.HAWK.get()) {
            ItemStack featherStack = new ItemStack(ItemInit.LARGE_FEATHER.get(), 1 + level.f_46441_.m_188503_(3));
            level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, featherStack));
        }

        // Snake Skin drop from Titanoboas
        if (event.getEntity().m_6095_() == ModEntities.TITANOBOA.get() || event.getEntity().m_6095_() == ModEntities.TITANOBOA_BOSS.get()) {
            // The regular and boss Titanoboa types share this drop, and the count is always at
            // least one because the random term is added to 1.
            ItemStack skinStack = new ItemStack(ItemInit.SNAKE_SKIN.get(), 1 + level.f_46441_.m_188503_(3));
            level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, skinStack));
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Unlike the other handlers, this one takes the level from the event itself and checks
        // m_5776_ before reading the block state.
        Level level = event.getLevel();
        if (level.m_5776_()) return;

        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);
        Player player = event.getEntity();

        // Harvest Spruce Bark from Spruce logs using an Axe
        if (event.getItemStack().m_41720_() instanceof AxeItem) {
            // Only Blocks.f_50000_ and Blocks.f_50012_ qualify, and the handler never changes the
            // block, so the same log can be clicked again for more bark.
            if (state.m_60713_(Blocks.f_50000_) || state.m_60713_(Blocks.f_50012_)) {
                // Give the bark item, or drop it as an entity if the inventory is full
                ItemStack bark = new ItemStack(ItemInit.SPRUCE_BARK.get(), 1);
                if (!player.m_150109_().m_36054_(bark)) {
                    player.m_36176_(bark, false);
                }
            }
        }

        // Harvest Hawk Feather by right-clicking a Hawk's Nest with an empty hand
        if (state.m_60713_(BlockInit.HAWK_NEST.get()) && event.getItemStack().m_41619_()
                && (event.getHand() == InteractionHand.MAIN_HAND || !player.m_21205_().m_41619_())) {
            // The axe branch needs an axe and this branch needs an empty hand, so one click never
            // triggers both. Against the 0.35 threshold, a miss gives neither a feather nor a
            // sound.
            if (level.f_46441_.m_188501_() < 0.35f) {
                ItemStack feather = new ItemStack(ItemInit.LARGE_FEATHER.get(), 1);
                if (!player.m_150109_().m_36054_(feather)) {
                    player.m_36176_(feather, false);
                }
                // The sound plays at the nest position only after a successful harvest, and a null
                // is passed as the player argument.
                level.m_5594_(null, pos, SoundEvents.f_184216_, SoundSource.BLOCKS, 1.0f, 1.1f);
            }
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getLevel().m_5776_()) return;

        if (event.getState().m_60713_(BlockInit.HAWK_NEST.get())) {
            // The event's level is an accessor type, so it must match Level before its random
            // source and m_7967_ can be used; a level that is not a Level yields no feathers.
            if (event.getLevel() instanceof Level level) {
                // Yield Large Feathers on Break
                if (level.f_46441_.m_188501_() < 0.65f) {
                    BlockPos pos = event.getPos();
                    // Feathers appear only when the 0.65 roll passes, so some nest breaks give
                    // nothing from this handler; when it passes, the count is 1 plus a random
                    // extra.
                    ItemStack feathers = new ItemStack(ItemInit.LARGE_FEATHER.get(), 1 + level.f_46441_.m_188503_(2));
                    level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, feathers));
                }
            }
        }
    }
}
