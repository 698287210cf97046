/*
 * Plays the wine and drink blocks by hand in one cleared area of the Overworld: crushing grapes in
 * the press vat and draining it, passing servings between a bottle block, golden glasses and a
 * glass block, drinking, and storing things in a rack and on a plate. Before each test a stone
 * floor with air above is laid, and the player loses all items and the two drink effects and is
 * moved clear of the blocks at z 0. Interactions call the block's use directly with a stack set in
 * the main hand, and the tests read counts back from the stack they passed in.
 */
package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.*;

import com.tallenex.Pandora.block.GoldenGlassBlock;
import com.tallenex.Pandora.block.PandoraBottleBlock;
import com.tallenex.Pandora.block.QuartzWineRackBlock;
import com.tallenex.Pandora.block.WinePressVatBlock;
import com.tallenex.Pandora.item.WineBottleItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class J05WineAndDrinksTest extends GameTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    /**
     * Stone at y 100 from x 4995 to 5010 and z -3 to 10, with four layers of air above, so blocks
     * left by an earlier test are wiped.
     */
    @BeforeEach
    void platform() {
        for (int x = 4995; x <= 5010; x++)
            for (int z = -3; z <= 10; z++) {
                place(new BlockPos(x, 100, z), Blocks.f_50069_.m_49966_());
                for (int y = 101; y <= 104; y++) place(new BlockPos(x, y, z), Blocks.f_50016_.m_49966_());
            }
        player.m_150109_().clearContent();
        // Both effects the drinks give are removed, so later checks see only what this test's
        // drinking adds.
        player.m_21195_(MobEffects.f_19591_);
        player.m_21195_(MobEffects.f_19605_);
        // The player stands at z 8.5, away from the row of blocks at z 0.
        player.m_8999_(overworld(), 5005.5, 101, 8.5, 0, 0);
    }

    private static BlockState at(BlockPos pos) { return overworld().m_8055_(pos); }

    /**
     * Aims at the top face from the block's centre, as a click on top would.
     */
    private static BlockHitResult hit(BlockPos pos) { return new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false); }

    private static InteractionResult use(BlockPos pos, ItemStack held) {
        player.m_21008_(HAND, held);
        return at(pos).use(overworld(), player, HAND, hit(pos));
    }

    private static ItemStack find(net.minecraft.world.item.Item item) {
        // Returns the first main-inventory stack of that item, or ItemStack.f_41583_ when there is
        // none.
        return player.m_150109_().items.stream().filter(s -> s.is(item)).findFirst().orElse(ItemStack.f_41583_);
    }

    @Test
    void J05_grapes_are_crushed_by_jumps_and_drained_into_bottle_and_bucket() {
        ServerLevel level = overworld();
        BlockPos vat = new BlockPos(5000, 101, 0);
        place(vat, BlockInit.WINE_PRESS_VAT.get().m_49966_());
        ItemStack grapes = new ItemStack(ItemInit.GRAPE_BUNCH.get(), 9);
        // Nine grapes go in one at a time: the vat takes eight, leaving one, and refuses the ninth
        // with PASS.
        for (int i = 0; i < 8; i++) assertEquals(InteractionResult.CONSUME, use(vat, grapes));
        assertEquals(8, at(vat).m_61143_(WinePressVatBlock.GRAPES));
        assertEquals(1, grapes.getCount());
        assertEquals(InteractionResult.PASS, use(vat, grapes));
        // Draining before crushing does nothing.
        assertEquals(InteractionResult.PASS, use(vat, new ItemStack(ItemInit.EMPTY_BOTTLE.get())));

        // The player jumps on the vat: each landing stomps, the fourth crushes.
        player.m_8999_(level, 5000.5, 102, 0.5, 0, 0);
        // Standing on the vat at y 102, the player keeps jumping; the loop stops at CRUSHED or
        // after 200 ticks.
        player.setJumping(true);
        int guard = 0;
        while (!at(vat).m_61143_(WinePressVatBlock.CRUSHED) && guard++ < 200) tick(1);
        player.setJumping(false);
        assertTrue(at(vat).m_61143_(WinePressVatBlock.CRUSHED), "jumping crushed the grapes");
        // Crushing resets the jump counter to 0.
        assertEquals(0, at(vat).m_61143_(WinePressVatBlock.JUMPS));
        // More than 10 ticks shows that one landing was not enough.
        assertTrue(guard > 10, "several jumps were needed, took " + guard + " ticks");

        // A stack of two empty bottles: one becomes a 4-serving wine bottle in the inventory.
        ItemStack bottles = new ItemStack(ItemInit.EMPTY_BOTTLE.get(), 2);
        assertEquals(InteractionResult.CONSUME, use(vat, bottles));
        // Only one of the two bottles is used, and the wine bottle lands in another inventory
        // slot, not in the hand.
        assertEquals(1, bottles.getCount());
        assertEquals(4, WineBottleItem.getServings(find(ItemInit.WINE_BOTTLE.get())));
        BlockState empty = at(vat);
        // Draining returns the vat to its default state, so grapes, jumps and the crushed flag are
        // all back at their defaults.
        assertEquals(BlockInit.WINE_PRESS_VAT.get().m_49966_(), empty, "drained vat is reset");

        // A crushed vat fills a lone bucket in the hand.
        place(vat, empty.m_61124_(WinePressVatBlock.GRAPES, 8).m_61124_(WinePressVatBlock.CRUSHED, true));
        // The crushed state is set directly with eight grapes, skipping the jumps, and the lone
        // bucket in the hand is swapped for a wine bucket.
        assertEquals(InteractionResult.CONSUME, use(vat, new ItemStack(Items.f_42446_)));
        assertTrue(player.m_21120_(HAND).is(ItemInit.WINE_BUCKET.get()));
        assertEquals(0, at(vat).m_61143_(WinePressVatBlock.GRAPES));
    }

    @Test
    void J05_bottle_block_and_golden_glass_pass_servings_and_are_drunk() {
        ServerLevel level = overworld();
        // A 3-serving bottle placed from the hand keeps its servings.
        BlockPos below = new BlockPos(5002, 100, 0), bottle = below.m_7494_();
        ItemStack three = WineBottleItem.createWithServings(3);
        player.m_21008_(HAND, three);
        // The bottle item is used on the top of the stone below, and the block is then found at
        // below.m_7494_().
        assertTrue(three.m_41720_().m_6225_(new UseOnContext(player, HAND, hit(below))).m_19077_());
        assertEquals(BlockInit.WINE_BOTTLE_BLOCK.get(), at(bottle).m_60734_());
        assertEquals(3, at(bottle).m_61143_(PandoraBottleBlock.SERVINGS));

        // An empty golden glass takes a serving from the bottle.
        for (int i = 0; i < 3; i++) assertEquals(InteractionResult.CONSUME, use(bottle, new ItemStack(ItemInit.EMPTY_GOLDEN_GLASS.get())));
        // Three fresh empty glasses take the three servings, and the last filled glass is the one
        // left in the hand.
        assertTrue(player.m_21120_(HAND).is(ItemInit.FILLED_GOLDEN_GLASS.get()));
        assertEquals(BlockInit.EMPTY_BOTTLE_BLOCK.get(), at(bottle).m_60734_(), "the last serving leaves an empty bottle");
        // Pouring a glass back makes it a 1-serving wine bottle again.
        assertEquals(InteractionResult.CONSUME, use(bottle, new ItemStack(ItemInit.FILLED_GOLDEN_GLASS.get())));
        assertEquals(BlockInit.WINE_BOTTLE_BLOCK.get(), at(bottle).m_60734_());
        assertEquals(1, at(bottle).m_61143_(PandoraBottleBlock.SERVINGS));

        // A golden glass block fills from a held wine bottle, which loses a serving.
        BlockPos glass = new BlockPos(5004, 101, 0);
        place(glass, BlockInit.GOLDEN_GLASS_BLOCK.get().m_49966_());
        assertEquals(InteractionResult.CONSUME, use(glass, WineBottleItem.createWithServings(2)));
        assertTrue(at(glass).m_61143_(GoldenGlassBlock.FILLED));
        assertEquals(1, WineBottleItem.getServings(player.m_21120_(HAND)));
        // Drinking from it with an empty hand gives the effects and empties it.
        assertEquals(InteractionResult.CONSUME, use(glass, ItemStack.f_41583_));
        assertFalse(at(glass).m_61143_(GoldenGlassBlock.FILLED));
        assertEquals(3600, player.m_21124_(MobEffects.f_19591_).m_19557_());
        assertTrue(player.m_21023_(MobEffects.f_19605_));
        // Once emptied, a second empty-hand use gets PASS.
        assertEquals(InteractionResult.PASS, use(glass, ItemStack.f_41583_));

        // The filled glass item is drunk over 32 ticks and gives back an empty glass.
        player.m_21195_(MobEffects.f_19591_);
        player.m_21195_(MobEffects.f_19605_);
        ItemStack filled = new ItemStack(ItemInit.FILLED_GOLDEN_GLASS.get());
        player.m_21008_(HAND, filled);
        // Starts using the item, as a held right click would; the drinking finishes only in later
        // ticks.
        filled.m_41720_().m_7203_(level, player, HAND);
        tick(20);
        assertFalse(player.m_21023_(MobEffects.f_19605_), "not yet drunk");
        // 20 + 13 = 33 ticks passes the 32-tick drink, so the effects and the empty glass are now
        // in place.
        tick(13);
        assertTrue(player.m_21023_(MobEffects.f_19591_) && player.m_21023_(MobEffects.f_19605_));
        assertTrue(player.m_21120_(HAND).is(ItemInit.EMPTY_GOLDEN_GLASS.get()));
    }

    @Test
    void J05_rack_stores_bottles_and_plate_holds_food() {
        ServerLevel level = overworld();
        BlockPos rack = new BlockPos(5006, 101, 0);
        place(rack, BlockInit.QUARTZ_WINE_RACK.get().m_49966_());
        ItemStack bottles = new ItemStack(ItemInit.WINE_BOTTLE.get(), 5);
        // Four uses from five bottles; their results go unchecked, but the rack must end with 4
        // and one bottle must remain.
        for (int i = 0; i < 4; i++) use(rack, bottles);
        assertEquals(4, at(rack).m_61143_(QuartzWineRackBlock.BOTTLES));
        assertEquals(1, bottles.getCount());
        // A rack already holding 4 refuses the fifth bottle with PASS.
        assertEquals(InteractionResult.PASS, use(rack, bottles));
        player.m_150109_().clearContent();
        // With the inventory cleared, an empty hand takes one bottle out into it.
        assertEquals(InteractionResult.CONSUME, use(rack, ItemStack.f_41583_));
        assertEquals(3, at(rack).m_61143_(QuartzWineRackBlock.BOTTLES));
        assertEquals(1, find(ItemInit.WINE_BOTTLE.get()).getCount());

        BlockPos plate = new BlockPos(5008, 101, 0);
        place(plate, BlockInit.QUARTZ_PLATE.get().m_49966_());
        // An item the plate does not take gets PASS.
        assertEquals(InteractionResult.PASS, use(plate, new ItemStack(Items.f_42415_)));
        ItemStack bread = new ItemStack(Items.f_42406_, 5);
        for (int i = 0; i < 3; i++) assertEquals(InteractionResult.CONSUME, use(plate, bread));
        // The plate holds three, so the fourth use gets PASS and two bread stay in the stack.
        assertEquals(InteractionResult.PASS, use(plate, bread));
        assertEquals(2, bread.getCount());
        player.m_150109_().clearContent();
        // An empty hand takes one of the three bread back into the cleared inventory.
        assertEquals(InteractionResult.CONSUME, use(plate, ItemStack.f_41583_));
        assertEquals(1, find(Items.f_42406_).getCount());
        // Breaking the plate spills the two left.
        place(plate, Blocks.f_50016_.m_49966_());
        // Replacing the plate with air spills what it still held; item entities within 2 blocks
        // are summed by count.
        int dropped = level.m_45976_(ItemEntity.class, new AABB(plate).m_82400_(2)).stream()
                .filter(e -> e.getItem().is(Items.f_42406_)).mapToInt(e -> e.getItem().getCount()).sum();
        assertEquals(2, dropped);
    }
}
