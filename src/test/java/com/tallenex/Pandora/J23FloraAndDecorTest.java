package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tallenex.Pandora.block.*;
import net.minecraft.advancements.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

class J23FloraAndDecorTest extends AwayTest {
    private static final int X = 23000, Y = 100;

    @BeforeEach
    void moveToArea() {
        for (int dx = -2; dx <= 90; dx++) for (int dz = -3; dz <= 3; dz++) place(new BlockPos(X + dx, Y, dz), STONE);
        overworld().m_8606_(100000, 0, false, false);
        while (overworld().m_46471_()) tick(1);
    }

    // A right click on a block face that the block passes on to the item.
    private static InteractionResult useOn(BlockPos pos, Direction face, Item item) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        Vec3 hit = Vec3.m_82512_(pos).m_82520_(face.m_122429_() * 0.5, face.m_122430_() * 0.5, face.m_122431_() * 0.5);
        return item.m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(hit, face, pos, false)));
    }

    // Breaking as a survival player does: the block is told first, then removed, and drops its loot only if that removed it.
    private static void breakAsPlayer(BlockPos pos) {
        BlockState state = at(pos);
        state.m_60734_().m_5707_(overworld(), pos, state, player);
        if (overworld().removeBlock(pos, false)) Block.dropResources(state, overworld(), pos, null, player, player.m_21205_());
    }

    @Test
    void J23_flora_mushroom_melons_geyser_roots_and_ceiling_plant() {
        ServerLevel level = overworld();
        // Bouncy mushroom: lit at night with one fruit per night; by day the latch clears and the fruit falls. Landing bounces, unhurt.
        BlockPos mush = new BlockPos(X, Y + 6, 0), fruit = mush.m_7495_();
        place(mush, st(BlockInit.BOUNCY_MUSHROOM));
        level.setDayTime(18000);
        randomTick(mush);
        assertTrue(is(fruit, BlockInit.BOUNCY_MUSHROOM_FRUIT_BLOCK.get()) && at(mush).m_61143_(BouncyMushroomBlock.GROWN));
        assertTrue(at(mush).m_61143_(BouncyMushroomBlock.LIT), "lit at night, and growing the fruit keeps it lit");
        level.setDayTime(25000);
        randomTick(mush);
        assertFalse(at(mush).m_61143_(BouncyMushroomBlock.LIT) || at(mush).m_61143_(BouncyMushroomBlock.GROWN));
        randomTick(fruit);
        assertTrue(at(fruit).m_60795_());
        BlockPos pad = new BlockPos(X + 2, Y, 0);
        place(pad, st(BlockInit.BOUNCY_MUSHROOM));
        standAt(X + 2.5, Y + 4, 0.5);
        boolean bounced = false;
        for (int i = 0; i < 30 && !bounced; i++) { tick(1); bounced = player.m_20184_().f_82480_ > 0.1; }
        assertTrue(bounced);
        assertEquals(player.m_21233_(), player.m_21223_(), 0.01);
        level.m_46961_(pad, true);
        assertEquals(4, dropped(pad, Items.f_42518_));

        // Melons: a stem under moss grows a small melon, which grows into a giant one of 36 slices; no moss, no stem.
        BlockPos stem = new BlockPos(X + 10, Y + 6, 0), melon = stem.m_7495_();
        place(stem.m_7494_(), Blocks.f_152544_.m_49966_());
        place(stem, st(BlockInit.PANDORA_MELON_STEM));
        for (int i = 0; i < 3000 && at(melon).m_60795_(); i++) randomTick(stem);
        assertTrue(is(melon, BlockInit.SMALL_MELON.get()));
        for (int i = 0; i < 3000 && !is(melon, BlockInit.GIANT_MELON.get()); i++) randomTick(melon);
        level.m_46961_(melon, true);
        assertEquals(36, dropped(melon, Items.f_42575_));
        place(stem.m_7494_(), AIR);
        randomTick(stem);
        assertTrue(at(stem).m_60795_());

        // Aero geyser: stepping on it (walking east) launches the player with slow falling 1337, which lasts the
        // flight and ends on landing (ForgeEvents), and grants pandora:geyser_jump.
        place(new BlockPos(X + 20, Y, 0), st(BlockInit.AERO_GEYSER));
        Advancement jump = server.m_129889_().m_136041_(new ResourceLocation("pandora", "geyser_jump"));
        standAt(X + 20.5, Y + 1, 0.5);
        player.m_20256_(new Vec3(0.2, 0, 0));
        for (int i = 0; i < 5 && player.m_20184_().f_82480_ < 1; i++) tick(1);
        assertTrue(player.m_20184_().f_82480_ > 2);
        assertEquals(1337, player.m_21124_(MobEffects.f_19591_).m_19564_());
        tick(3);
        assertTrue(player.m_20186_() > Y + 3);
        assertTrue(player.m_8960_().m_135996_(jump).m_8193_());
        for (int i = 0; i < 400 && !player.m_20096_(); i++) {
            assertTrue(player.m_21023_(MobEffects.f_19591_) && player.m_20184_().f_82480_ > -0.5, "slow falling, tick " + i);
            tick(1);
        }
        assertTrue(player.m_20096_() && player.m_20182_().f_82479_ > X + 21.3, player.m_20182_().toString());
        // Floating down under slow falling, the player lands unhurt.
        assertEquals(player.m_21233_(), player.m_21223_(), 0.01);
        tick(1);
        assertFalse(player.m_21023_(MobEffects.f_19591_));

        // Roots hang from a sturdy block or another root; take the block away and the whole chain falls.
        BlockPos top = new BlockPos(X + 30, Y + 8, 0);
        place(top, STONE);
        place(top.m_6625_(1), st(BlockInit.EDGE_ROOTS));
        place(top.m_6625_(2), st(BlockInit.CUSTOM_ROOT_MIDDLE));
        place(top.m_6625_(3), st(BlockInit.CUSTOM_ROOT_TIP));
        place(top, AIR);
        for (int i = 1; i <= 3; i++) assertTrue(at(top.m_6625_(i)).m_60795_());

        // Ceiling plant: breaking one half breaks its partner; losing the ceiling drops a half.
        BlockPos left = new BlockPos(X + 40, Y + 5, 0), right = left.m_122029_();
        place(left.m_7494_(), STONE);
        place(right.m_7494_(), STONE);
        BlockState half = st(BlockInit.SMART_CEILING_PLANT), rightHalf = half.m_61124_(SmartCeilingPlantBlock.IS_RIGHT, true);
        place(left, half);
        place(right, rightHalf);
        breakAsPlayer(left);
        assertTrue(at(right).m_60795_());
        place(right, rightHalf);
        place(right.m_7494_(), AIR);
        assertTrue(at(right).m_60795_());
    }

    @Test
    void J23_decor_ore_table_curtain_canvas_and_paintings() {
        ServerLevel level = overworld();
        standAt(X + 50.5, Y + 1, -2.5);
        // Bluestone ore on a wall's north face points north; drops 1 bluestone, 2 with silk touch; falls with its wall.
        BlockPos wall = new BlockPos(X + 50, Y + 1, 0), ore = wall.m_122012_();
        place(wall, STONE);
        useOn(wall, Direction.NORTH, ItemInit.BLUESTONE_ORE_ITEM.get());
        assertEquals(Direction.NORTH, at(ore).m_61143_(BluestoneOreBlock.FACING));
        Block.dropResources(at(ore), level, ore, null, player, ItemStack.EMPTY);
        assertEquals(1, dropped(ore, ItemInit.BLUESTONE.get()));
        ItemStack silk = new ItemStack(Items.f_42383_);
        CompoundTag e = new CompoundTag();
        e.m_128359_("id", "minecraft:silk_touch");
        e.m_128405_("lvl", 1);
        ListTag list = new ListTag();
        list.add(e);
        silk.m_41784_().m_128365_("Enchantments", list);
        Block.dropResources(at(ore), level, ore, null, player, silk);
        assertEquals(2, dropped(ore, ItemInit.BLUESTONE.get()));
        place(wall, AIR);
        assertTrue(at(ore).m_60795_());

        // Big table fills 2x2 (the mod lays NE and NW out on the south side, m_122019_, as its break code expects);
        // breaking any part clears all four and drops the table; with no room nothing is placed.
        BlockPos floor = new BlockPos(X + 60, Y, 0), o = floor.m_7494_();
        assertEquals(InteractionResult.CONSUME, useOn(floor, Direction.UP, ItemInit.BIG_ETHEREAL_TABLE_ITEM.get()));
        BlockPos[] parts = {o, o.m_122024_(), o.m_122019_(), o.m_122019_().m_122024_()};
        for (int i = 0; i < 4; i++) assertEquals(BigEtherealTableBlock.TablePart.values()[i], at(parts[i]).m_61143_(BigEtherealTableBlock.PART));
        breakAsPlayer(parts[3]);
        for (BlockPos p : parts) assertTrue(at(p).m_60795_());
        assertEquals(1, dropped(parts[3], ItemInit.BIG_ETHEREAL_TABLE_ITEM.get()));
        place(o.m_122019_(), STONE);
        assertEquals(InteractionResult.FAIL, useOn(floor, Direction.UP, ItemInit.BIG_ETHEREAL_TABLE_ITEM.get()));
        assertTrue(at(o).m_60795_());

        // Curtain: a dye recolours both halves, a bare hand opens both (no collision), the same dye just toggles;
        // the lower half goes with the upper.
        BlockPos lower = new BlockPos(X + 70, Y + 1, 0), upper = lower.m_7494_();
        useOn(lower.m_7495_(), Direction.UP, ItemInit.CURTAIN_ITEM.get());
        ItemStack dye = new ItemStack(Items.f_42539_, 2);
        use(upper, dye);
        assertEquals(DyeColor.YELLOW, at(upper).m_61143_(CurtainBlock.COLOR));
        assertEquals(1, dye.getCount());
        use(lower, ItemStack.EMPTY);
        assertTrue(at(lower).m_61143_(CurtainBlock.OPEN) && at(upper).m_61143_(CurtainBlock.OPEN));
        assertTrue(at(lower).getCollisionShape(level, lower).isEmpty());
        use(lower, dye);
        assertFalse(at(upper).m_61143_(CurtainBlock.OPEN));
        assertEquals(1, dye.getCount());
        place(upper, AIR);
        assertTrue(at(lower).m_60795_());

        // Canvas: two halves facing the player.
        BlockPos canvas = new BlockPos(X + 75, Y + 1, 0);
        useOn(canvas.m_7495_(), Direction.UP, ItemInit.CANVAS_ITEM.get());
        assertEquals(Direction.NORTH, at(canvas.m_7494_()).m_61143_(CanvasBlock.FACING));
        // Broken, it drops one canvas by its loot table (the upper half, going with it, drops none); the portal block has no table and drops nothing.
        level.m_46961_(canvas, true);
        assertEquals(1, dropped(canvas, ItemInit.CANVAS_ITEM.get()));
        place(canvas, st(BlockInit.PANDORA_PORTAL));
        level.m_46961_(canvas, true);
        assertEquals(0, dropped(canvas, ItemInit.PANDORA_PORTAL_ITEM.get()));

        // Painting: on a wall it faces away from it, a one-pixel panel against it; on the floor it faces the player.
        BlockPos pWall = new BlockPos(X + 80, Y + 1, 0), painting = pWall.m_122029_();
        place(pWall, STONE);
        useOn(pWall, Direction.EAST, ItemInit.FIRST_GLIDER_ITEM.get());
        assertEquals(Direction.EAST, at(painting).m_61143_(PandoraPaintingBlock.FACING));
        AABB shape = at(painting).getShape(level, painting).bounds();
        assertEquals(1.0 / 16, shape.f_82291_ - shape.f_82288_, 1e-6);
        player.m_146922_(90); // facing west
        useOn(new BlockPos(X + 85, Y, 0), Direction.UP, ItemInit.FIRST_GLIDER_ITEM.get());
        assertEquals(Direction.EAST, at(new BlockPos(X + 85, Y + 1, 0)).m_61143_(PandoraPaintingBlock.FACING));
    }
}
