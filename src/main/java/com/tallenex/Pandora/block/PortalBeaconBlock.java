/*
 * When this block replaces a different block, its position is registered in PortalSavedData as an
 * empty portal. A later use lets a player holding a sword pay health to open a nearby door. On
 * use, the partner stored for this position is looked up. With a partner, 8 health is taken,
 * sounds play and a PortalDoorBlock found in a box around this beacon is opened through
 * PortalDoorBlock.activatePortal. Without a partner, the player still loses health and is told
 * nothing happened. Saved-data work only happens when level is a ServerLevel.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.world.saveddata.PortalSavedData;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

public class PortalBeaconBlock extends Block {

    public PortalBeaconBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_6807_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState oldState, boolean isMoving) {
        // This runs only when m_5776_ is false and oldState held a different block, so a state
        // change that keeps this same block never reaches the saved data.
        if (!level.m_5776_() && !state.m_60713_(oldState.m_60734_())) {
            if (level instanceof ServerLevel serverLevel) {
                PortalSavedData data = PortalSavedData.get(serverLevel);
                // Registration is skipped when the position is already known, so an existing entry
                // for pos, with whatever partner it has, is left as it is.
                if (!data.containsPortal(pos)){
                    data.registerEmptyPortal(pos);
                }
            }
        }
        super.m_6807_(state, level, pos, oldState, isMoving);
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state, Level level, @NotNull BlockPos pos,
                                             @NotNull Player player, InteractionHand hand, @NotNull BlockHitResult hit) {
        // When m_5776_ is true, the method returns before any health, sound or saved-data work;
        // everything below runs on the other side, which the ServerLevel cast relies on.
        if (level.m_5776_()) {
            return InteractionResult.SUCCESS;
        }

        ItemStack heldItem = player.m_21120_(hand);

        // Only a held item whose m_41720_ is a SwordItem does anything; every other item gives
        // PASS and costs nothing.
        if (!(heldItem.m_41720_() instanceof SwordItem)) {
            return InteractionResult.PASS;
        }

        ServerLevel serverLevel = (ServerLevel) level;
        PortalSavedData data = PortalSavedData.get(serverLevel);
        BlockPos partnerPos = data.getPartner(pos);

        // A null partner is treated as "not paired", which is the case for a beacon that m_6807_
        // registered as empty and nothing has paired since.
        if (partnerPos == null) {
            // Ничего не произошло, но наносим урон игроку
            float currentHealth = player.m_21223_();
            float damage = 8.0f;
            // Health above 8 is lowered directly, so 20 becomes 12. At 8 or below, m_6469_ is
            // called with 4.0f instead, so this branch never sets health to 0 or less through
            // m_21153_.
            if (currentHealth > damage) {
                player.m_21153_(currentHealth - damage);
            } else {
               player.m_6469_(level.m_269111_().m_269264_(), 4.0f);
            }

            // Звук "Пффффф"
            level.m_5594_(null, pos, SoundEvents.f_12323_, SoundSource.PLAYERS, 1.0f, 0.5f);
            player.m_213846_(Component.m_237113_("Ничего не произошло"));
            return InteractionResult.FAIL;

        } else {
            // Пытаемся активировать портал этого маяка
            float currentHealth = player.m_21223_();
            float damage = 8.0f;

            // The comparison is strict. At exactly 8 health, activation is refused with the
            // message below and nothing is taken; at 9 the player is left with 1.
            if (currentHealth > damage) {
                player.m_21153_(currentHealth - damage);

                // Звуки активации
                level.m_5594_(null, pos, SoundEvents.f_12323_, SoundSource.PLAYERS, 1.0f, 0.5f);
                level.m_5594_(null, pos, SoundEvents.f_11824_, SoundSource.BLOCKS, 1.0f, 1.2f);

                // Ищем дверь вокруг ЭТОГО маяка и открываем её
                BlockPos doorPos = findPlayerPortalDoor(level, pos);
                // Health is already spent by this point, so a beacon with no door nearby still
                // costs 8 and returns CONSUME.
                if (doorPos != null) {
                    PortalDoorBlock.activatePortal(level, doorPos);
                    player.m_213846_(Component.m_237113_("§bПортал пробужден! Проход открыт на 60 секунд."));
                } else {
                    player.m_213846_(Component.m_237113_("§eПарный портал привязан, но рядом не обнаружена дверь портала!"));
                }

                return InteractionResult.CONSUME;
            } else {
                player.m_213846_(Component.m_237113_("§cУ вас недостаточно жизненных сил для активации портала! (Нужно минимум 4 сердца)"));
                return InteractionResult.FAIL;
            }
        }
    }

    // Ищет дверь портала рядом с маяком
    private BlockPos findPlayerPortalDoor(Level level, BlockPos beaconPos) {
        // The box has corners at offsets (-2,-3,-2) and (2,1,2) from the beacon, so the door may
        // sit up to three blocks below and one above. The first PortalDoorBlock in m_121940_ order
        // is returned, and it may be either half because HALF is not checked here; activatePortal
        // accepts both.
        for (BlockPos testPos : BlockPos.m_121940_(beaconPos.m_7918_(-2, -3, -2), beaconPos.m_7918_(2, 1, 2))) {
            if (level.m_8055_(testPos).m_60734_() instanceof PortalDoorBlock) {
                return testPos.m_7949_();
            }
        }
        return null;
    }

    @Override
    public void m_141947_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state, Entity entity) {
        super.m_141947_(level, pos, state, entity);
    }
}
