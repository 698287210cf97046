/*
 * Handles several unrelated game-bus events. Drops from anything a TitanoboaEntity kills are
 * cancelled and feed its hunger. One effect at a specific level is stripped on landing, when
 * m_20096_ holds and the entity no longer moves up.
 * Each player gets a Lexicon once, at login, and every player carries the language capability,
 * kept through death and sent to the player's client at login. Right-clicking the underside of
 * one block with an Items.f_42578_ stack, in a dimension whose path contains pandora, either drops
 * a copy of the item or places a melon stem. Only onPlayerJoin keeps state, as a flag in player
 * persistent data.
 */
package com.tallenex.Pandora.event;

import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.ItemInit;
import com.tallenex.Pandora.entity.TitanoboaEntity;
import com.tallenex.Pandora.language.PlayerLanguageProvider;
import com.tallenex.Pandora.network.PandoraNetwork;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pandora")
public class ForgeEvents {

    /**
     * Any player without a true value under this key gets the Lexicon at login; the flag then
     * stops a second grant.
     */
    private static final String TAG_LEXICON_GIVEN = "PandoraLexiconGiven";

    @SubscribeEvent
    public static void onEntityDrop(LivingDropsEvent event) {
        // The source's m_7639_ is tested, not the victim, so all drops from anything a
        // TitanoboaEntity kills are cancelled. Each kill adds 1 hunger only while hunger is below
        // getMaxHunger; at or above the maximum nothing changes.
        if (event.getSource().m_7639_() instanceof TitanoboaEntity boa) {
            event.setCanceled(true);
            if (boa.getHunger() < boa.getMaxHunger()) {
                boa.setHunger(boa.getHunger() + 1);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        // m_21023_ is tested before m_21124_, so the instance is read only when present; the
        // effect is removed only when its m_19564_ equals exactly 1337, and any other level is
        // left running. The tick comes before the move, so m_20096_ still holds the tick after a
        // launch from the ground; the upward speed keeps the effect until the landing.
        if (entity.m_20096_() && entity.m_20184_().f_82480_ <= 0 && entity.m_21023_(MobEffects.f_19591_) && entity.m_21124_(MobEffects.f_19591_).m_19564_() == 1337) {
            entity.m_21195_(MobEffects.f_19591_);
        }
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        if (!player.m_9236_().m_5776_()) {

            // Grabs the player's permanent data NBT
            CompoundTag playerData = player.getPersistentData();

            // If they have never received the Lexicon:
            if (!playerData.m_128471_(TAG_LEXICON_GIVEN)) {

                ItemStack lexicon = new ItemStack(ItemInit.LEXICON.get());
                // Put it in inventory or drop on ground if full
                if (!player.m_150109_().m_36054_(lexicon)) {
                    // When m_36054_ cannot fit the Lexicon the stack goes through m_36176_
                    // instead; the flag is set either way, so a full inventory does not cause a
                    // retry at the next login.
                    player.m_36176_(lexicon, false);
                }

                // Play the acquisition sound
                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11714_, SoundSource.PLAYERS, 1.0f, 1.0f);

                // Lock it! Save the boolean to their NBT so this code never runs again for them
                playerData.m_128379_(TAG_LEXICON_GIVEN, true);
            }
            if (player instanceof ServerPlayer serverPlayer) {
                PandoraNetwork.syncToPlayer(serverPlayer);
            }
        }
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            event.addCapability(new ResourceLocation("pandora", "language"), new PlayerLanguageProvider());
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // The old player's capabilities are invalidated at death, so they are revived to be read.
        event.getOriginal().reviveCaps();
        if (event.getOriginal().getPersistentData().m_128471_(TAG_LEXICON_GIVEN)) {
            event.getEntity().getPersistentData().m_128379_(TAG_LEXICON_GIVEN, true);
        }
        event.getOriginal().getCapability(PlayerLanguageProvider.LANGUAGE_CAP).ifPresent(oldCap ->
                event.getEntity().getCapability(PlayerLanguageProvider.LANGUAGE_CAP).ifPresent(newCap -> newCap.copyFrom(oldCap)));
        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        Direction face = event.getFace();
        ItemStack stack = event.getItemStack();

        // Check if player is holding the seed item and clicking UNDER a block
        if (stack.m_150930_(Items.f_42578_) && face == Direction.DOWN) {
            // A substring test on the level key's path, so any dimension whose path contains
            // pandora qualifies.
            boolean isPandoraDimension = level.m_46472_().m_135782_().m_135815_().contains("pandora");

            if (isPandoraDimension) {
                BlockState clickedState = level.m_8055_(pos);
                if (clickedState.m_60713_(Blocks.f_152544_)) {

                    BlockPos placePos = pos.m_121945_(face); // The block directly under

                    if (!level.m_5776_()) {
                        // Below Y 150 an item copy is spawned at the spot instead of a stem; at
                        // 150 or higher a stem is placed only if m_46859_ holds there.
                        boolean isInLeafGap = placePos.m_123342_() < 150; // Simple height check

                        if (isInLeafGap) {
                            // 1. Consume the seed BEFORE spawning the item to prevent duplication
                            if (!event.getEntity().m_7500_()) {
                                // The held stack shrinks by one unless m_7500_ holds; the spawned
                                // ItemEntity carries a new single-item stack, not the held one.
                                stack.m_41774_(1);
                            }

                            // 2. Spawn the seed item in the leaf gap
                            ItemEntity seedEntity = new ItemEntity(
                                    level,
                                    placePos.m_123341_() + 0.5, placePos.m_123342_(), placePos.m_123343_() + 0.5,
                                    new ItemStack(Items.f_42578_)
                            );

                            // This return skips the cancellation below, so for this branch the
                            // event continues to normal handling.
                            level.m_7967_(seedEntity);
                            return;
                        } else {
                            if (level.m_46859_(placePos)) {
                                level.m_46597_(placePos, BlockInit.PANDORA_MELON_STEM.get().m_49966_());
                                level.m_5594_(null, placePos, SoundEvents.f_11839_, SoundSource.BLOCKS, 1.0f, 1.0f);

                                // If the spot fails m_46859_, nothing is placed or consumed, but
                                // the event is still cancelled below.
                                if (!event.getEntity().m_7500_()) stack.m_41774_(1);
                            }
                        }
                    }

                    // Cancelling with SUCCESS stops the usual use for every click that reaches
                    // here, including ones where m_5776_ was true and nothing above ran.
                    event.setCanceled(true);
                    event.setCancellationResult(InteractionResult.SUCCESS);
                }
            }
        }
    }
}
