/*
 * Turns a click on a PortalBeaconBlock into a two-step link between beacons, using the stack's own
 * tag to carry the first position from one click to the next. The first valid click stores that
 * beacon's position under LinkedPosX. A second click on a different beacon hands both positions to
 * PortalSavedData.linkPortals and takes one stone from the stack. Separately, when the dropped
 * stone's entity meets the check in onEntityItemUpdate, it is swapped for an UNBINDING_STONE
 * entity.
 */
package com.tallenex.Pandora.item;

import com.tallenex.Pandora.ItemInit;
import com.tallenex.Pandora.block.PortalBeaconBlock;
import com.tallenex.Pandora.world.saveddata.PortalSavedData;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class BindingStoneItem extends Item {

    public BindingStoneItem(Properties properties) {
        super(properties.m_41487_(1));
    }
    @Override
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
        // Проверяем, горит ли предмет или находится в лаве
        if (!entity.m_9236_().m_5776_() && (entity.m_6060_() || entity.m_20077_())) {
            // Создаём предмет анбинденого камня
            ItemEntity unbindingStone = new ItemEntity(
                    entity.m_9236_(),
                    entity.m_20185_(),
                    entity.m_20186_(),
                    entity.m_20189_(),
                    new ItemStack(ItemInit.UNBINDING_STONE.get(), stack.m_41613_())
            );
            entity.m_9236_().m_7967_(unbindingStone);
            // Удаляем исходный камень
            entity.m_146870_();
        }
        // The super result is returned even when the entity was just removed above.
        return super.onEntityItemUpdate(stack, entity);
    }
    @Override
    public @NotNull InteractionResult m_6225_(@NotNull UseOnContext context) {
        Level level = context.m_43725_();
        if (level.m_5776_()) {
            return InteractionResult.SUCCESS; // Обработка только на сервере
        }

        BlockPos pos = context.m_8083_();
        // PASS leaves non-beacon blocks to any other handling of the click, and the stone's tag
        // stays untouched.
        if (!(level.m_8055_(pos).m_60734_() instanceof PortalBeaconBlock)) {
            return InteractionResult.PASS; // Не маяк портала
        }

        ServerLevel serverLevel = (ServerLevel) level;
        PortalSavedData savedData = PortalSavedData.get(serverLevel);
        ItemStack stack = context.m_43722_();
        CompoundTag tag = stack.m_41784_();
        // Убедимся, что маяк зарегистрирован в саваддате
        if (!savedData.containsPortal(pos)) {
            // Registration happens before any other check, so every beacon clicked, even one that
            // later fails, gets an entry in savedData.
            savedData.registerEmptyPortal(pos);
        }


        // Проверяем, привязан ли текущий маяк к другому
        if (savedData.isLinked(pos)) {
            // This check covers only the clicked beacon, and a stored LinkedPosX is kept after
            // this failure.
            context.m_43723_().m_213846_(Component.m_237113_("§cЭтот маяк уже привязан к другому порталу!"));
            return InteractionResult.FAIL;
        }

        // Если в камне ещё нет координат первого маяка
        if (!tag.m_128441_("LinkedPosX")) {
            tag.m_128356_("LinkedPosX", pos.m_121878_()); // Сохраняем первый маяк
            context.m_43723_().m_213846_(Component.m_237113_("§6Координаты первого маяка записаны в камень. Кликните по второму маяку!"));
            return InteractionResult.SUCCESS;
        }

        // Если в камне уже записан первый маяк
        long firstPosLong = tag.m_128454_("LinkedPosX");
        BlockPos firstPos = BlockPos.m_122022_(firstPosLong); // Восстанавливаем первый маяк

        // Проверяем, что второй маяк отличается
        if (firstPos.equals(pos)) {
            context.m_43723_().m_213846_(Component.m_237113_("§cНельзя привязать маяк к нему же!"));
            return InteractionResult.FAIL;
        }

        // Выполняем привязку маяков
        savedData.linkPortals(firstPos, pos);

        // Убираем камень
        stack.m_41774_(1);
        context.m_43723_().m_213846_(Component.m_237113_("§aМаяки успешно связаны!"));

        return InteractionResult.SUCCESS;
    }

}
