/*
 * A two-half door whose OPEN value decides whether it blocks movement and whether a player
 * standing in it is teleported. activatePortal, called from PortalBeaconBlock, sets OPEN on both
 * halves and schedules a tick at each; m_213897_ clears OPEN when that tick arrives. While the
 * door is open, m_7892_ queues a task on the server executor. The task finds a PortalBeaconBlock
 * near the door, asks PortalSavedData for its partner, looks for a lower door half near the
 * partner and moves the player there. If no such door exists, the player lands just below the
 * partner beacon instead. Only the lower half carries a PortalDoorBlockEntity.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.blockentity.PortalDoorBlockEntity;
import com.tallenex.Pandora.world.saveddata.PortalSavedData;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class PortalDoorBlock extends BaseEntityBlock {
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open"); // создаем свойство открыта или закрыта дверь для отображения анимации
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_; //создаем свойство нижней или верхней половинки двери


    /**
     * A full cube from 0 to 16 on every axis, used for both the outline and the collision of a
     * closed door.
     */
    private static final VoxelShape CLOSED_SHAPE = Block.m_49796_(0.0D, 0, 0, 16D, 16D, 16D);//размеры закрытого блока
    /**
     * This is the same shape m_5939_ returns for an open door, so the outline and the collision
     * agree while the door is open.
     */
    private static final VoxelShape OPEN_SHAPE = Shapes.m_83040_(); // размеры открытого блока



    public PortalDoorBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        // OPEN and HALF can only be set here because m_7926_ adds both to the state definition.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(OPEN, false)//поле OPEN по дефолту закрыто
                .m_61124_(HALF, DoubleBlockHalf.LOWER)); // поле HALF по дефолту нижняя часть
    }

    // рендер выполняется через систему block entity render
    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState pState) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public @Nullable BlockEntity m_142194_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
        // The upper half gets no block entity, so any code that looks up a PortalDoorBlockEntity
        // must use the lower position.
        return pState.m_61143_(HALF) == DoubleBlockHalf.LOWER
                ? new PortalDoorBlockEntity(pPos, pState)
                : null;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(OPEN, HALF);
    }


    // форма блока: пустая у открытой двери
    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState pState, @NotNull BlockGetter pLevel,
                                      @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        return pState.m_61143_(OPEN) ? OPEN_SHAPE : CLOSED_SHAPE;
    }

    // форма коллизии: открытая дверь проходима
    @Override
    public @NotNull VoxelShape m_5939_(@NotNull BlockState pState, @NotNull BlockGetter pLevel,
                                      @NotNull BlockPos pPos, @NotNull CollisionContext pContext) {
        return pState.m_61143_(OPEN) ? Shapes.m_83040_() : CLOSED_SHAPE;
    }

    // открываем дверь и запускаем таймер на автоматическое закрытие в 60 секунд
    public static void activatePortal(Level level, BlockPos doorPos) {
        // doorPos must hold a block that has HALF, as the PortalDoorBlock found by
        // PortalBeaconBlock does; either half may be passed in.
        BlockState state = level.m_8055_(doorPos);

        BlockPos lowerPos = doorPos;
        // Given an UPPER position, lowerPos moves one block with m_7495_ and upper is computed
        // from it, so both halves are addressed the same way whichever half the caller found.
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            lowerPos = doorPos.m_7495_();
        }
        BlockPos upper = lowerPos.m_7494_();

        // Активируем нижнюю часть
        BlockState lowerState = level.m_8055_(lowerPos);
        // Each half is checked on its own, so a door with one half missing still opens the half
        // that is there.
        if (lowerState.m_60734_() instanceof PortalDoorBlock) {
            level.m_7731_(lowerPos, lowerState.m_61124_(OPEN, true), 3);
            // The delay is 60 * 20 = 1200 ticks, matching the 60 seconds the beacon's message
            // announces. Each half gets its own scheduled tick and closes independently.
            level.m_186460_(lowerPos, lowerState.m_60734_(), 60 * 20);
        }

        // Активируем верхнюю часть
        BlockState upperState = level.m_8055_(upper);
        if (upperState.m_60734_() instanceof PortalDoorBlock) {
            level.m_7731_(upper, upperState.m_61124_(OPEN, true), 3);
            level.m_186460_(upper, upperState.m_60734_(), 60 * 20);
        }
    }

    @Override
    public void m_213897_(@NotNull BlockState state, @NotNull ServerLevel level, @NotNull BlockPos pos, @NotNull RandomSource rand) {
        // OPEN is cleared only if it is still set, so a tick that arrives after the door is
        // already closed writes nothing.
        if (state.m_61143_(OPEN)) {
            level.m_7731_(pos, state.m_61124_(OPEN, false), 3);
        }
    }

    @Override
    public void m_7892_(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Entity entity) {
        // Only a ServerPlayer, and only when m_5776_ is false, can start a teleport; every other
        // entity goes straight to super.
        if (!level.m_5776_() && entity instanceof ServerPlayer player) {
            // m_61138_ guards the m_61143_ read, so a state without OPEN never reaches it.
            if (state.m_61138_(OPEN) && state.m_61143_(OPEN)) {
                ServerLevel serverLevel = (ServerLevel) level;

                // The work is deferred to the server's executor, and the saved data and the world
                // are read only when the task runs. Any step that finds nothing returns without
                // teleporting.
                BlockPos doorPos = pos.m_7949_();
                serverLevel.m_7654_().execute(() -> {
                    // 1. Находим свой маяк рядом с дверью
                    BlockPos currentBeaconPos = findBeacon(level, doorPos);
                    if (currentBeaconPos == null) return;

                    // 2. Находим парный маяк
                    PortalSavedData data = PortalSavedData.get(serverLevel);
                    BlockPos partnerBeaconPos = data.getPartner(currentBeaconPos);
                    if (partnerBeaconPos == null) return;

                    // 3. Ищем дверь возле парного маяка
                    BlockPos partnerDoorPos = findPartnerDoor(level, partnerBeaconPos);
                    double teleportX, teleportY, teleportZ;

                    if (partnerDoorPos != null) {
                        // The player lands three blocks along +x from the door block and half a
                        // block into z, at the door's own height. A door at (100, 64, 200) gives
                        // (103.0, 64.0, 200.5).
                        teleportX = partnerDoorPos.m_123341_() + 3;
                        teleportY = partnerDoorPos.m_123342_();
                        teleportZ = partnerDoorPos.m_123343_() + 0.5;
                    } else {
                        // Запасной вариант: если двери нет, ставим игрока у парного маяка
                        teleportX = partnerBeaconPos.m_123341_() + 0.5;
                        teleportY = partnerBeaconPos.m_123342_() - 1.0;
                        teleportZ = partnerBeaconPos.m_123343_() + 0.5;
                    }

                    // Телепортация
                    player.m_8999_(serverLevel, teleportX, teleportY, teleportZ, player.m_146908_(), player.m_146909_());

                    // Звук телепортации
                    level.m_5594_(null, partnerBeaconPos, SoundEvents.f_12287_, SoundSource.PLAYERS, 1.0f, 1.0f);
                });
            }
        }
        // super is reached in every case, right after the task is queued and before the teleport
        // has run.
        super.m_7892_(state, level, pos, entity);
    }

    // Вспомогательный метод для поиска маяка рядом с дверью
    private BlockPos findBeacon(Level level, BlockPos doorPos) {
        // The box runs from (-1,-1,-1) to (1,3,1) around the door: one block to each side
        // horizontally, from one block below to three above. The first PortalBeaconBlock in
        // m_121940_ order is returned.
        for (BlockPos testPos : BlockPos.m_121940_(doorPos.m_7918_(-1, -1, -1), offset(doorPos, 1, 3, 1))) {
            if (level.m_8055_(testPos).m_60734_() instanceof PortalBeaconBlock) return testPos.m_7949_();
        }
        return null;
    }

    /**
     * A plain wrapper over m_7918_; its only use is findBeacon's upper corner.
     */
    private BlockPos offset(BlockPos pos, int x, int y, int z) {
        return pos.m_7918_(x, y, z);
    }

    // Вспомогательный метод для поиска двери у маяка назначения
    private BlockPos findPartnerDoor(Level level, BlockPos beaconPos) {
        // The box runs from (-1,-3,-1) to (1,0,1) around the partner beacon, so the door must
        // stand within one block horizontally and no more than three blocks below it.
        for (BlockPos testPos : BlockPos.m_121940_(beaconPos.m_7918_(-1, -3, -1), beaconPos.m_7918_(1, 0, 1))) {
            // Requiring LOWER keeps the result at the door's bottom block, whose height the
            // teleport uses directly as its y.
            if (level.m_8055_(testPos).m_60734_() instanceof PortalDoorBlock &&
                    level.m_8055_(testPos).m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                return testPos.m_7949_();
            }
        }
        return null;
    }

}
