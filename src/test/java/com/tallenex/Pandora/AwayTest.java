package com.tallenex.Pandora;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

/** For tests that take the shared player to their own area of the Overworld: each puts it back where, and as, it was. */
abstract class AwayTest extends GameTest {
    static final BlockState AIR = Blocks.f_50016_.m_49966_(), STONE = Blocks.f_50069_.m_49966_(), GRASS = Blocks.f_50440_.m_49966_();
    private Level home;
    private Vec3 homePos;
    private long homeTime;

    @BeforeEach
    void leaveHome() {
        home = player.m_9236_(); homePos = player.m_20182_(); homeTime = overworld().m_46468_();
        player.m_21153_(player.m_21233_());
        // A hit taken just before (in another test) would keep the player from being hurt for a moment.
        player.invulnerableTime = 0;
    }

    @AfterEach
    void comeHome() {
        player.m_8999_((ServerLevel) home, homePos.f_82479_, homePos.f_82480_, homePos.f_82481_, 0, 0);
        player.m_21153_(player.m_21233_());
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        overworld().setDayTime(homeTime);
    }

    static BlockState st(java.util.function.Supplier<Block> b) { return b.get().m_49966_(); }
    static BlockState at(BlockPos p) { return overworld().m_8055_(p); }
    static boolean is(BlockPos p, Block b) { return at(p).m_60713_(b); }
    static void randomTick(BlockPos p) { at(p).randomTick(overworld(), p, overworld().f_46441_); }

    // Standing still, facing south.
    static void standAt(double x, double y, double z) {
        player.m_8999_(overworld(), x, y, z, 0, 0);
        player.m_20256_(Vec3.f_82478_);
    }

    // A right click on the block with the stack in the main hand.
    static InteractionResult use(BlockPos pos, ItemStack held) {
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        return at(pos).use(overworld(), player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }

    // Counts, and takes away, the dropped items of one kind around pos.
    static int dropped(BlockPos pos, Item item) {
        int n = 0;
        for (ItemEntity e : overworld().m_45976_(ItemEntity.class, new AABB(pos).m_82400_(2))) {
            if (e.getItem().is(item)) { n += e.getItem().getCount(); e.m_146870_(); }
        }
        return n;
    }
}
