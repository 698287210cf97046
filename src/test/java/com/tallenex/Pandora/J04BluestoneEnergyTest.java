package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.*;

import com.tallenex.Pandora.block.IncubatorBlock;
import com.tallenex.Pandora.block.SourceGeneratorBlock;
import com.tallenex.Pandora.blockentity.SourceGeneratorBlockEntity;
import com.tallenex.Pandora.client.gui.SourceGeneratorScreen;
import com.tallenex.Pandora.world.inventory.SourceGeneratorMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class J04BluestoneEnergyTest extends GameTest {
    private static boolean lit(BlockPos pos) {
        return overworld().m_8055_(pos).m_61143_(SourceGeneratorBlock.LIT);
    }

    private static boolean incLit(BlockPos pos) {
        return overworld().m_8055_(pos).m_61143_(IncubatorBlock.LIT);
    }

    private static void platform(int x0, int z0) {
        for (int x = x0 - 2; x <= x0 + 8; x++)
            for (int z = z0 - 3; z <= z0 + 3; z++) {
                place(new BlockPos(x, 100, z), Blocks.f_50069_.m_49966_());
                for (int y = 101; y <= 103; y++) place(new BlockPos(x, y, z), Blocks.f_50016_.m_49966_());
            }
    }

    private static InteractionResult use(BlockPos pos) {
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        return overworld().m_8055_(pos).use(overworld(), player, InteractionHand.MAIN_HAND, hit);
    }

    @Test
    void J04_generator_burns_crystal_fuel_and_powers_incubators() {
        ServerLevel level = overworld();
        platform(4000, 0);
        player.m_8999_(level, 4000.5, 101, 2.5, 0, 0);
        BlockPos gen = new BlockPos(4000, 101, 0);
        BlockPos near = gen.offset(2, 0, 0), far = gen.offset(3, 0, 0);
        place(gen, BlockInit.SOURCE_GENERATOR.get().m_49966_());
        place(gen.offset(1, 0, 0), BlockInit.SOURCE_DISTRIBUTOR.get().m_49966_());
        var incubator = BlockInit.OAK_PLANKS_INC.get().m_49966_().m_61124_(IncubatorBlock.FACING, Direction.EAST);
        place(near, incubator);
        place(far, incubator);
        // The base incubator (no item, in no tab) is not one of INCUBATOR_BE's blocks: its block entity never ticks.
        BlockPos base = gen.offset(4, 0, 0);
        place(base, BlockInit.INCUBATOR.get().m_49966_().m_61124_(IncubatorBlock.FACING, Direction.EAST));
        tick(2);
        assertFalse(lit(gen));
        assertFalse(incLit(near));

        // Right-click opens the menu on the server and the screen on the client.
        assertEquals(InteractionResult.CONSUME, use(gen));
        SourceGeneratorMenu menu = assertInstanceOf(SourceGeneratorMenu.class, player.containerMenu);
        SourceGeneratorScreen screen = assertInstanceOf(SourceGeneratorScreen.class, mc.f_91080_);

        // Shift-click from the hotbar (menu slots 29..37): the crystal goes to slot 0, the logs to slot 1.
        player.m_150109_().clearContent();
        player.m_150109_().setItem(0, new ItemStack(ItemInit.BLUECRYSTAL.get()));
        player.m_150109_().setItem(1, new ItemStack(Items.f_41837_, 2));
        menu.m_7648_(player, 29);
        menu.m_7648_(player, 30);
        SourceGeneratorBlockEntity be = (SourceGeneratorBlockEntity) level.m_7702_(gen);
        assertTrue(be.getItem(0).is(ItemInit.BLUECRYSTAL.get()));
        assertEquals(2, be.getItem(1).getCount());

        tick(1);
        assertTrue(lit(gen));
        assertEquals(300, be.maxBurnTime);
        assertEquals(1, be.getItem(1).getCount());
        tick(40);
        assertTrue(incLit(near) && incLit(far));
        assertFalse(incLit(base));
        int expected = be.burnTime * 13 / 300;
        assertTrue(expected > 0 && expected < 13);

        // The client's menu follows the burn, and the screen draws the flame strip from it.
        SourceGeneratorMenu clientMenu = screen.m_6262_();
        assertTrue(clientMenu.isBurning());
        assertEquals(expected, clientMenu.getScaledFlameHeight());
        GuiGraphics g = mc.render();
        assertEquals(2, g.blits);
        assertTrue(g.texts().contains("Генератор источника"), g.texts().toString());

        // The second log starts at once, then the burn runs out.
        int guard = 0;
        while (be.getItem(1).getCount() > 0 && guard++ < 400) tick(1);
        assertTrue(lit(gen));
        guard = 0;
        while (lit(gen) && guard++ < 400) tick(1);
        assertFalse(lit(gen));
        assertEquals(0, be.burnTime);
        assertTrue(be.getItem(0).is(ItemInit.BLUECRYSTAL.get()), "the crystal is never consumed");
        tick(1);
        assertFalse(clientMenu.isBurning());
        assertEquals(1, mc.render().blits, "no flame strip once the burn is over");

        // Incubators keep their light 3 ticks per hop: the nearer one (2 hops) goes dark first.
        assertTrue(incLit(near) && incLit(far));
        tick(6);
        assertFalse(incLit(near));
        assertTrue(incLit(far));
        tick(4);
        assertFalse(incLit(far));
        player.m_6915_();
    }

    @Test
    void J04_rules_crystal_needed_sideways_chain_and_shared_burn() {
        ServerLevel level = overworld();
        platform(4000, 20);
        player.m_8999_(level, 4000.5, 101, 22.5, 0, 0);
        BlockPos a = new BlockPos(4000, 101, 20), b = a.offset(1, 0, 0), c = a.offset(2, 0, 0);
        for (BlockPos p : new BlockPos[]{a, b, c}) place(p, BlockInit.SOURCE_GENERATOR.get().m_49966_());
        SourceGeneratorBlockEntity ga = (SourceGeneratorBlockEntity) level.m_7702_(a);
        SourceGeneratorBlockEntity gb = (SourceGeneratorBlockEntity) level.m_7702_(b);
        SourceGeneratorBlockEntity gc = (SourceGeneratorBlockEntity) level.m_7702_(c);

        // Fuel without a crystal, or a crystal with a non-fuel item: nothing burns.
        ga.setItem(1, new ItemStack(Items.f_42413_));
        gb.setItem(0, new ItemStack(ItemInit.BLUECRYSTAL.get()));
        gb.setItem(1, new ItemStack(Items.f_42415_));
        tick(2);
        assertFalse(lit(a) || lit(b));

        // An incubator beside the generator but across its axis stays dark.
        BlockPos side = c.offset(1, 0, 0);
        place(side, BlockInit.OAK_PLANKS_INC.get().m_49966_().m_61124_(IncubatorBlock.FACING, Direction.NORTH));

        // Three burning generators in a row: the middle one sees two lit neighbours and burns twice as fast.
        for (SourceGeneratorBlockEntity g : new SourceGeneratorBlockEntity[]{ga, gb, gc}) {
            g.setItem(0, new ItemStack(ItemInit.BLUECRYSTAL.get()));
            g.setItem(1, new ItemStack(Items.f_42413_));
        }
        tick(1);
        assertTrue(lit(a) && lit(b) && lit(c));
        tick(10);
        assertEquals(1600 - 20, gb.burnTime);
        assertEquals(1600 - 10, ga.burnTime);
        assertFalse(incLit(side));
    }
}
