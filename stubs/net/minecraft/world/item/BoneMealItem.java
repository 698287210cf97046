// Stand-in for the host's net.minecraft.world.item.BoneMealItem: keeps bone meal used on a block: a block that takes it grows through its BonemealableBlock rules, and one item is used.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BoneMealItem extends Item {
    public BoneMealItem(Properties properties) { super(properties); }

    @Override public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        return applyBonemeal(context.m_43722_(), level, context.m_8083_(), context.m_43723_())
                ? InteractionResult.m_19078_(level.isClientSide) : InteractionResult.PASS;
    }

    // A block that accepts bone meal rolls for success on the server and grows if it wins; the item is used either way.
    public static boolean applyBonemeal(ItemStack stack, Level level, BlockPos pos, @Nullable Player player) {
        BlockState state = level.getBlockState(pos);
        if (!(state.getBlock() instanceof BonemealableBlock target) || !target.m_7370_(level, pos, state, level.isClientSide)) return false;
        if (level instanceof ServerLevel server) {
            if (target.m_214167_(level, level.random, pos, state)) target.m_214148_(server, level.random, pos, state);
            stack.shrink(1);
        }
        return true;
    }
}
