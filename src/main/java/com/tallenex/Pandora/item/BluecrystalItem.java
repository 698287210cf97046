/*
 * Gives the blue crystal a dropped form that hovers. createEntity swaps the plain dropped item for
 * BluecrystalItemEntity. On the server, that entity looks for the first non-empty block within
 * seven blocks below it on each update. It then steers its vertical speed toward a height three
 * blocks above that block, leaving its horizontal motion as it was.
 */
package com.tallenex.Pandora.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BluecrystalItem extends Item {
    public BluecrystalItem(Properties pProperties) {
        super(pProperties);
    }

    // Создаем проверку для отображения кастомной сущности
    @Override
    public boolean hasCustomEntity(ItemStack pStack) {
        return true;
    }

    // Создаем кастомную сущность, которая будет "парить"
    @Override
    public Entity createEntity(Level level, Entity location, ItemStack stack) {
        // Используем наш кастомный ItemEntity с новым методом движения
        return new BluecrystalItemEntity(level, location.m_20185_(), location.m_20186_(), location.m_20189_(), stack);
    }

    public static class BluecrystalItemEntity extends ItemEntity {
        /**
         * This constructor takes a type and no stack, and sets the same two values as the
         * positional one, so both ways of creating the entity behave alike.
         */
        public BluecrystalItemEntity(EntityType<? extends ItemEntity> type, Level level) {
            super(type, level);
            this.m_20242_(true);
            this.m_32010_(40);
        }

        public BluecrystalItemEntity(Level level, double x, double y, double z, ItemStack stack) {
            super(level, x, y, z, stack);
            this.m_20242_(true);
            this.m_32010_(40);
        }

        @Override
        public void m_8119_() {
            // super.m_8119_() runs first, so the velocity set below is what the next update starts
            // from.
            super.m_8119_();

            if (!this.m_9236_().m_5776_()) {
                BlockPos currentPos = this.m_20183_();


                BlockPos groundPos = currentPos.m_6625_(7);
                // Seven positions are checked, starting with the entity's own block. If all pass
                // m_60795_, groundPos is taken one block below the last one checked. An entity in
                // block y 70 then aims for y 66 and sinks until ground comes within range.
                for (int i = 0; i <= 6; i++) {
                    BlockPos checkPos = currentPos.m_6625_(i);
                    if (!this.m_9236_().m_8055_(checkPos).m_60795_()) {
                        groundPos = checkPos;
                        break;
                    }
                }


                double targetY = groundPos.m_123342_() + 3; // 3 блока над землёй
                double currentY = this.m_20186_();


                Vec3 motion = this.m_20184_(); // Текущая скорость


                double distance = targetY - currentY;
                // The speed is proportional to the gap. With ground at y 64 and the entity at
                // 68.2, distance is -1.2 and the speed is -0.24. At y 72 the raw -1.6 is clamped
                // to -0.4 below.
                double verticalSpeed = distance * 0.2; // Плавное изменение

                // ограничитель скорости
                verticalSpeed = Math.max(-0.4, Math.min(0.4, verticalSpeed));


                // Only the Y component is replaced; X and Z carry over from the current motion.
                this.m_20334_(motion.f_82479_, verticalSpeed, motion.f_82481_);
                this.f_19812_ = true;
            }
        }
    }
}
