/*
 * When used on a PortalBeaconBlock, clears that beacon's link in PortalSavedData and consumes one
 * stone. On an unlinked beacon it only sends a message and fails without consuming anything. The
 * client side returns SUCCESS at once and leaves every check to the server.
 */
package com.tallenex.Pandora.item;

import com.tallenex.Pandora.block.PortalBeaconBlock;
import com.tallenex.Pandora.world.saveddata.PortalSavedData;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class UnbindingStoneItem extends Item {
    public UnbindingStoneItem(Properties properties) {
        super(properties.m_41487_(1));
    }

    @Override
    @NotNull
    public InteractionResult m_6225_(@NotNull UseOnContext context) {
        Level level = context.m_43725_();
        if (level.m_5776_()) return InteractionResult.SUCCESS;

        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);

        // Any other block returns PASS, leaving the use to other handlers.
        if (!(state.m_60734_() instanceof PortalBeaconBlock)) {
            return InteractionResult.PASS;
        }

        // The cast relies on the client-side return above, so only the server reaches this line.
        ServerLevel serverLevel = (ServerLevel) level;
        PortalSavedData savedData = PortalSavedData.get(serverLevel);

        if (!savedData.isLinked(pos)) {
            context.m_43723_().m_213846_(Component.m_237113_("§eЭтот маяк и так пуст (не имеет пары)."));
            return InteractionResult.FAIL;
        }

        // The link is cleared before the stone is consumed; a missing link has already returned
        // FAIL with the stack intact.
        savedData.unlinkPortal(pos);

        ItemStack stack = context.m_43722_();
        stack.m_41774_(1);

        context.m_43723_().m_213846_(Component.m_237113_("§cМаяк очищен и снова стал пустым!"));
        return InteractionResult.SUCCESS;
    }
}
