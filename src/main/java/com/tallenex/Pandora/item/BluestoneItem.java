/*
 * Gives bluestone a dropped form that hovers about two blocks above the ground. Its dropped entity
 * is an anonymous ItemEntity created only in createEntity. After normal processing on each update,
 * that entity finds the first non-empty block within seven blocks below it. It then sets a clamped
 * vertical speed toward the target height, keeping its horizontal motion.
 */
package com.tallenex.Pandora.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class BluestoneItem extends Item {

    public BluestoneItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public boolean hasCustomEntity(ItemStack stack) {
        return true;
    }
    /**
     * Despite the annotation, this method always returns a new entity.
     */
    @Nullable
    @Override
    public Entity createEntity(Level level, Entity location, ItemStack itemstack) {
        // Создаём настоящую ItemEntity, переопределяем поведение
        ItemEntity entity = new ItemEntity(level, location.m_20185_(), location.m_20186_(), location.m_20189_(), itemstack) {
            @Override
            public void m_8119_() {
                // m_20242_(true) is applied again on every update after super.m_8119_(), rather
                // than once in a constructor.
                super.m_8119_();

                // Отключаем гравитацию
                this.m_20242_(true);
                // Только на сервере
                if (!this.m_9236_().m_5776_()) {
                    BlockPos currentPos = this.m_20183_();

                    // Находим первый непустой блок под кристаллом
                    BlockPos groundPos = currentPos.m_6625_(7);
                    // This scan starts at the entity's own block and stops at the first state that
                    // fails m_60795_. If none is found within seven blocks, the block just below the
                    // scanned range is used, so the entity descends until ground comes into range.
                    for (int i = 0; i <= 6; i++) {
                        BlockPos checkPos = currentPos.m_6625_(i);
                        if (!this.m_9236_().m_8055_(checkPos).m_60795_()) {
                            groundPos = checkPos;
                            break;
                        }
                    }

                    // Вычисляем целевую высоту - 2 блока над землей
                    double targetY = groundPos.m_123342_() + 2;
                    double currentY = this.m_20186_();

                    // Получаем текущую скорость
                    Vec3 motion = this.m_20184_();

                    // Вычисляем вертикальную скорость на основе расстояния до цели
                    double distance = targetY - currentY;
                    // Example: ground at y 63 gives a target of 65. At y 66 the speed is -0.2. At
                    // y 60 the raw speed of 1.0 is clamped to 0.4 on the next step.
                    double verticalSpeed = distance * 0.2; // Плавное изменение

                    // ограничитель скорости
                    verticalSpeed = Math.max(-0.4, Math.min(0.4, verticalSpeed));

                    // Устанавливаем новую скорость
                    this.m_20334_(
                            motion.f_82479_,
                            verticalSpeed,
                            motion.f_82481_
                    );

                    // Помечаем, что позиция изменилась
                    this.f_19812_ = true;
                }
            }
        };

        // Задержка перед подбором
        entity.m_32010_(30);

        // The pickup delay of 30 set here is shorter than BluecrystalItemEntity's 40.
        return entity;
    }

}
