/*
 * Lets a handheld item either open a menu or, when aimed at a ScriptBlock that is not yet STUDIED,
 * run a timed scan that teaches the player words of a faction. m_7203_ raytraces from the player:
 * an unstudied ScriptBlock starts use through m_6672_, and any non-ScriptBlock target opens
 * LexiconMenu on the server after a sync. While in use, m_5929_ re-checks the target and stops use
 * if it changes. It spawns dust on the client and, on the server, plays chimes and shows a text
 * progress bar. m_5922_ draws random unlearned words for the faction chosen by the block's height,
 * then marks the block STUDIED, plays effects and syncs the player.
 */
package com.tallenex.Pandora.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.tallenex.Pandora.block.ScriptBlock;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.language.PandoraWordRegistry;
import com.tallenex.Pandora.language.PlayerLanguageProvider;
import com.tallenex.Pandora.menu.LexiconMenu;
import com.tallenex.Pandora.network.PandoraNetwork;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.network.NetworkHooks;

import org.joml.Vector3f;

public class LexiconItem extends Item {

    // Увеличьте это значение, чтобы полоса прогресса заполнялась дольше.
    // 100 тиков = 5 секунд, 200 тиков = 10 секунд.
    public static final int SCAN_DURATION_TICKS = 50;

    public LexiconItem(Properties properties) {
        // The incoming properties always get m_41487_(1) before reaching Item, whatever the caller
        // set.
        super(properties.m_41487_(1));
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Only a slot change counts, so replacing the stack in the same slot never replays the
        // re-equip animation.
        return slotChanged;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                // The pose is shifted only while m_6117_ holds and m_21211_ is this exact stack
                // instance, a reference comparison rather than an item match.
                if (player.m_6117_() && player.m_21211_() == itemInHand) {
                    // dir mirrors the x offset for the left arm: the right arm gets +0.56 and the
                    // left gets -0.56.
                    int dir = (arm == HumanoidArm.RIGHT ? 1 : -1);
                    poseStack.m_252880_(0.56F * dir, -0.52F, -0.72F);
                    // Returning true reports that this override handled the transform; false below
                    // leaves the default hand pose untouched.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }

    @Override
    public int m_8105_(ItemStack stack) { return SCAN_DURATION_TICKS; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Fluid.NONE means fluids are not hit, so aiming through water still reaches the block
        // behind it.
        BlockHitResult hitResult = m_41435_(level, player, ClipContext.Fluid.NONE);
        if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
            BlockPos pos = hitResult.m_82425_();
            BlockState state = level.m_8055_(pos);
            // Any ScriptBlock target ends the method here and never opens the menu. An unstudied
            // one starts use and returns m_19096_, and a studied one returns m_19100_.
            if (state.m_60734_() instanceof ScriptBlock) {
                if (!state.m_61143_(ScriptBlock.STUDIED)) {
                    player.m_6672_(hand);
                    return InteractionResultHolder.m_19096_(stack);
                } else {
                    return InteractionResultHolder.m_19100_(stack);
                }
            }
        }

        // Syncing and opening the screen happen only on the server and only for a ServerPlayer.
        // The client falls through to the return with no menu work.
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
            PandoraNetwork.syncToPlayer(serverPlayer);
            NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider(
                    (id, inv, play) -> new LexiconMenu(id, inv),
                    Component.m_237113_("Словарь Пандоры")
            ));
        }

        // The side flag from m_5776_ is passed to m_19092_, so client and server build different
        // results for the same click.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int timeLeft) {
        // The target is re-validated on every call because the player can look away or the block
        // can change mid-scan. Either case calls m_5810_ and returns before any progress effect.
        if (entity instanceof Player player) {
            BlockHitResult hitResult = m_41435_(level, player, ClipContext.Fluid.NONE);
            if (hitResult.m_6662_() != HitResult.Type.BLOCK) {
                player.m_5810_();
                return;
            }

            BlockPos pos = hitResult.m_82425_();
            BlockState state = level.m_8055_(pos);
            if (!(state.m_60734_() instanceof ScriptBlock) || state.m_61143_(ScriptBlock.STUDIED)) {
                player.m_5810_();
                return;
            }

            // tick counts up as timeLeft falls. For example, timeLeft 30 gives tick 20 and
            // progress 20 / 50 = 0.4.
            int tick = SCAN_DURATION_TICKS - timeLeft;
            float progress = (float) tick / SCAN_DURATION_TICKS;
            // The faction depends only on the block's Y. m_5922_ derives it the same way, so the
            // scan label matches the faction that is later taught.
            FactionType faction = FactionType.getByHeight(pos.m_123342_());

            if (level.m_5776_()) {
                int rgb = faction.getParticleColor();
                // Unpacks a 0xRRGGBB int into 0..1 channels. For example, 0xFF8000 gives (1.0,
                // 128/255 ≈ 0.502, 0.0).
                Vector3f color = new Vector3f(((rgb >> 16) & 0xFF) / 255F, ((rgb >> 8) & 0xFF) / 255F, (rgb & 0xFF) / 255F);
                // Each axis starts at the block centre and adds (r - 0.5) * 0.8. For example, r =
                // 0.75 gives +0.2 and r = 0.25 gives -0.2.
                double px = pos.m_123341_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.8;
                double py = pos.m_123342_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.8;
                double pz = pos.m_123343_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.8;
                // One particle per call, drifting up at 0.04 with no sideways speed.
                level.m_7106_(new DustParticleOptions(color, 1.0f), px, py, pz, 0, 0.04, 0);
            } else {
                // Chimes play only on ticks divisible by 10, including tick 0.
                if (tick % 10 == 0) {
                    // Pitch rises linearly from 0.8 at progress 0 to 1.4 at progress 1. For
                    // example, tick 30 of 50 gives 0.8 + 0.6 * 0.6 = 1.16.
                    float pitch = 0.8F + (progress * 0.6F);
                    level.m_5594_(null, pos, SoundEvents.f_11713_, SoundSource.BLOCKS, 0.7F, pitch);
                    level.m_5594_(null, pos, SoundEvents.f_144243_, SoundSource.BLOCKS, 0.5F, pitch);
                }

                // --- Отображение прогресса ---
                int filledBars = Math.round(progress * 10);
                // The bar always totals 10 cells. For example, progress 0.4 rounds to 4 filled
                // cells followed by 6 empty ones.
                String bar = "█".repeat(filledBars) + "░".repeat(10 - filledBars);
                int percent = Math.round(progress * 100);

                // The message is rebuilt and resent on every server call, so the shown percent
                // follows the current tick.
                player.m_5661_(Component.m_237113_("Снятие слепка [" + faction.getDisplayName() + "]: [" + bar + "] " + percent + "%")
                        .m_130940_(ChatFormatting.AQUA), true);
            }
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (entity instanceof Player player) {
            // The raytrace and ScriptBlock checks from m_5929_ are repeated here. Any other target
            // returns the stack with no words learned and no cooldown.
            BlockHitResult hitResult = m_41435_(level, player, ClipContext.Fluid.NONE);
            if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
                BlockPos pos = hitResult.m_82425_();
                BlockState state = level.m_8055_(pos);
                if (state.m_60734_() instanceof ScriptBlock && !state.m_61143_(ScriptBlock.STUDIED)) {

                    // Word granting runs only on the server. The cooldown after this block is
                    // applied on both sides.
                    if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer && level instanceof ServerLevel serverLevel) {
                        FactionType faction = FactionType.getByHeight(pos.m_123342_());
                        // SCRAP_COUNT sets how many draws are attempted, not how many succeed.
                        int scrapCount = state.m_61143_(ScriptBlock.SCRAP_COUNT);

                        // If the player lacks the capability, ifPresent skips everything,
                        // including marking the block STUDIED, so the block stays scannable.
                        player.getCapability(PlayerLanguageProvider.LANGUAGE_CAP).ifPresent(cap -> {
                            int learnedCount = 0;
                            for (int i = 0; i < scrapCount; i++) {
                                // Each draw reads the learned set after the previous learnWord. An
                                // empty Optional simply skips that draw.
                                Optional<String> newWord = PandoraWordRegistry.getRandomUnlearnedWord(faction, cap.getLearnedWords(faction), level.f_46441_);
                                if (newWord.isPresent()) {
                                    cap.learnWord(faction, newWord.get());
                                    learnedCount++;
                                    player.m_213846_(Component.m_237113_("✦ Изучено слово [" + faction.getDisplayName() + "]: ")
                                            .m_130940_(ChatFormatting.AQUA).m_7220_(Component.m_237113_(newWord.get().toUpperCase()).m_130940_(ChatFormatting.GOLD)));
                                }
                            }

                            // learnedCount is zero only when every draw came back empty; that
                            // notice replaces the progress line.
                            if (learnedCount == 0) {
                                player.m_5661_(Component.m_237113_("Вы уже знаете все слова фракции «" + faction.getDisplayName() + "»!").m_130940_(ChatFormatting.GOLD), true);
                            } else {
                                int progress = cap.getProgressPercentage(faction);
                                int tier = cap.getLanguageTier(faction);
                                player.m_5661_(Component.m_237113_(faction.getDisplayName() + " — Познание: " + progress + "% (Тир " + tier + "/5)").m_130940_(ChatFormatting.GREEN), true);
                            }

                            // The block gets the faction and STUDIED even when no word was
                            // learned, which blocks future scans of it.
                            level.m_7731_(pos, state.m_61124_(ScriptBlock.FACTION, faction).m_61124_(ScriptBlock.STUDIED, true), 3);

                            int color = faction.getParticleColor();
                            Vector3f vec = new Vector3f(((color >> 16) & 0xFF) / 255F, ((color >> 8) & 0xFF) / 255F, (color & 0xFF) / 255F);
                            // Server-side bursts at the block centre: 25 dust particles of size
                            // 1.5 spread 0.4, then 20 of f_123809_ spread 0.3.
                            serverLevel.m_8767_(new DustParticleOptions(vec, 1.5F), pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 25, 0.4, 0.4, 0.4, 0.05);
                            serverLevel.m_8767_(ParticleTypes.f_123809_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 20, 0.3, 0.3, 0.3, 0.2);
                            level.m_5594_(null, pos, SoundEvents.f_11887_, SoundSource.BLOCKS, 1.0F, 1.2F);
                            level.m_5594_(null, pos, SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5F, 1.5F);

                            // Syncing runs last, after the words, block state and effects are all
                            // done.
                            PandoraNetwork.syncToPlayer(serverPlayer);
                        });
                    }
                    // Applies to every completed use that passed the unstudied check, on client
                    // and server alike.
                    player.m_36335_().m_41524_(this, 15);
                }
            }
        }
        return stack;
    }
}
