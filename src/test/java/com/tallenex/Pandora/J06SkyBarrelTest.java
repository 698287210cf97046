/*
 * Tests a sky barrel: a barrel is placed on a cleared platform, and then stacks are used on it
 * through a simulated right-click, put into its two item slots, or moved in through its menu. The
 * stored servings and liquid are read back from the block entity's saved tag. The first test
 * follows one barrel through filling, screen rendering, slot transfers and a save and reload. The
 * second checks the 32-serving cap, draining to empty, and that a barrel holding water refuses
 * wine.
 */
package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.*;

import com.tallenex.Pandora.block.BottleLiquid;
import com.tallenex.Pandora.blockentity.SkyBarrelBlockEntity;
import com.tallenex.Pandora.client.screen.SkyBarrelScreen;
import com.tallenex.Pandora.item.WineBottleItem;
import com.tallenex.Pandora.menu.SkyBarrelMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class J06SkyBarrelTest extends GameTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    @BeforeEach
    void platform() {
        player.m_6915_();
        // Lays an 11 by 12 floor at y 100 (x 5996 to 6006, z -3 to 8) and clears y 101 to 103
        // above it, so each test starts on the same ground whatever an earlier test left.
        for (int x = 5996; x <= 6006; x++)
            for (int z = -3; z <= 8; z++) {
                place(new BlockPos(x, 100, z), Blocks.f_50069_.m_49966_());
                for (int y = 101; y <= 103; y++) place(new BlockPos(x, y, z), Blocks.f_50016_.m_49966_());
            }
        // Clearing here keeps index 0 free for the bottle the first test later moves in from it.
        player.m_150109_().clearContent();
        player.m_8999_(overworld(), 6002.5, 101, 3.5, 0, 0);
    }

    private static SkyBarrelBlockEntity barrel(BlockPos pos) {
        place(pos, BlockInit.SKY_BARREL.get().m_49966_());
        // The cast throws ClassCastException if the placed block did not create a
        // SkyBarrelBlockEntity.
        return (SkyBarrelBlockEntity) overworld().m_7702_(pos);
    }

    /** Right-clicks the barrel holding the stack; returns the stack left in the hand. */
    private static ItemStack use(BlockPos pos, ItemStack held) {
        player.m_21008_(HAND, held);
        // The hit lands on pos's UP face; whatever the block's use leaves in the hand, such as an
        // emptied or filled container, is what the next line returns.
        overworld().m_8055_(pos).use(overworld(), player, HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
        return player.m_21120_(HAND);
    }

    /**
     * Reads through the saved tag rather than a getter; CompoundTag.getInt gives 0 when the key is
     * absent.
     */
    private static int servings(SkyBarrelBlockEntity be) { return be.saveWithoutMetadata().getInt("Servings"); }

    private static String liquid(SkyBarrelBlockEntity be) { return be.saveWithoutMetadata().getString("Liquid"); }

    @Test
    void J06_barrel_fills_and_empties_by_hand_slots_screen_and_reload() {
        ServerLevel level = overworld();
        BlockPos pos = new BlockPos(6000, 101, 0);
        SkyBarrelBlockEntity be = barrel(pos);

        // Two wine buckets fill the barrel to 32; a third finds no room, so the click opens the screen.
        assertTrue(use(pos, new ItemStack(ItemInit.WINE_BUCKET.get())).is(Items.f_42446_));
        // Each wine bucket adds 16 servings: 0 + 16 + 16 = 32, so the third bucket finds no room
        // and stays in the hand.
        assertTrue(use(pos, new ItemStack(ItemInit.WINE_BUCKET.get())).is(Items.f_42446_));
        assertEquals(32, servings(be));
        assertEquals("wine", liquid(be));
        assertTrue(use(pos, new ItemStack(ItemInit.WINE_BUCKET.get())).is(ItemInit.WINE_BUCKET.get()));
        assertEquals(32, servings(be));
        // Because the third click opened the menu, the player's open container and the client
        // screen are both expected to be the barrel's.
        SkyBarrelMenu menu = assertInstanceOf(SkyBarrelMenu.class, player.containerMenu);
        SkyBarrelScreen screen = assertInstanceOf(SkyBarrelScreen.class, mc.f_91080_);
        // A tick passes before the screen's menu is read, so the servings and liquid have reached
        // it.
        tick(1);
        assertEquals(32, screen.m_6262_().getServings());
        assertEquals(BottleLiquid.WINE, screen.m_6262_().getLiquid());
        GuiGraphics g = new GuiGraphics(mc);
        // Centers a 176 by 166 panel in the two sizes read from mc and adds the bar's offset (78,
        // 20); for a width of 400, (400 - 176) / 2 + 78 = 190.
        int barX = (mc.m_91268_().m_85445_() - 176) / 2 + 78, barY = (mc.m_91268_().m_85446_() - 166) / 2 + 20;
        // The point passed is five pixels in from the bar's corner; the assertions below expect
        // the bar's tooltip and the liquid's name to have been collected in g.
        screen.m_88315_(g, barX + 5, barY + 5, 0);
        // The tooltip must match this text exactly, counts included.
        assertTrue(g.tooltips.contains("32/32 порций (8 бутылок, 0 бокалов)"), g.tooltips.toString());
        assertTrue(g.texts().contains("Вино"), g.texts().toString());

        // By hand: an empty bottle takes 4, a glass 1, a bucket 16.
        assertEquals(4, WineBottleItem.getServings(use(pos, new ItemStack(ItemInit.EMPTY_BOTTLE.get()))));
        assertTrue(use(pos, new ItemStack(ItemInit.EMPTY_GOLDEN_GLASS.get())).is(ItemInit.FILLED_GOLDEN_GLASS.get()));
        assertTrue(use(pos, new ItemStack(Items.f_42446_)).is(ItemInit.WINE_BUCKET.get()));
        // From 32, the bottle takes 4, the glass 1 and the bucket 16: 32 - 4 - 1 - 16 = 11.
        assertEquals(11, servings(be));

        // Slot 0 drains in: a full bottle moved in from the hotbar empties into the barrel.
        player.m_150109_().setItem(0, WineBottleItem.createWithServings(4));
        // Menu slot 29 is where inventory index 0 appears in this menu; moving it places the
        // bottle in the barrel's slot 0 before any tick runs.
        menu.m_7648_(player, 29);
        assertTrue(be.getItemHandler().getStackInSlot(0).is(ItemInit.WINE_BOTTLE.get()));
        tick(1);
        // One tick pours the bottle's 4 servings in (11 + 4 = 15) and leaves an empty bottle in
        // the slot.
        assertEquals(15, servings(be));
        assertTrue(be.getItemHandler().getStackInSlot(0).is(ItemInit.EMPTY_BOTTLE.get()));
        // Slot 1 fills: a partly filled bottle is topped up to 4.
        be.getItemHandler().setStackInSlot(1, WineBottleItem.createWithServings(1));
        // Topping 1 up to 4 draws 3 servings: 15 - 3 = 12.
        tick(1);
        assertEquals(4, WineBottleItem.getServings(be.getItemHandler().getStackInSlot(1)));
        assertEquals(12, servings(be));
        tick(1);
        assertEquals(12, screen.m_6262_().getServings(), "the client menu follows");

        // Save and load: a fresh block entity read from the saved tag holds the same wine and slots.
        CompoundTag saved = be.saveWithFullMetadata();
        // The old block entity is removed first so that setBlockEntity installs the copy built by
        // loadStatic, which reads the type from the full-metadata tag.
        level.removeBlockEntity(pos);
        BlockEntity loaded = BlockEntity.loadStatic(pos, level.m_8055_(pos), saved);
        level.setBlockEntity(loaded);
        SkyBarrelBlockEntity again = (SkyBarrelBlockEntity) level.m_7702_(pos);
        assertEquals(12, servings(again));
        assertEquals("wine", liquid(again));
        assertTrue(again.getItemHandler().getStackInSlot(0).is(ItemInit.EMPTY_BOTTLE.get()));
        assertEquals(4, WineBottleItem.getServings(again.getItemHandler().getStackInSlot(1)));
        player.m_6915_();
    }

    @Test
    void J06_limits_and_liquids_do_not_mix() {
        BlockPos pos = new BlockPos(6004, 101, 0);
        SkyBarrelBlockEntity be = barrel(pos);
        // At 30 servings a full bottle gives only 2 and comes back with 2.
        use(pos, new ItemStack(ItemInit.WINE_BUCKET.get()));
        // One wine bucket gives 16, then three full bottles add 4 each: 16 + 12 = 28. The two
        // filled glasses below bring it to 30.
        for (int i = 0; i < 3; i++) use(pos, WineBottleItem.createWithServings(4));
        assertEquals(28, servings(be));
        use(pos, new ItemStack(ItemInit.FILLED_GOLDEN_GLASS.get()));
        use(pos, new ItemStack(ItemInit.FILLED_GOLDEN_GLASS.get()));
        // Only 2 of the bottle's 4 servings fit under the cap of 32, so the bottle comes back with
        // 2.
        assertEquals(2, WineBottleItem.getServings(use(pos, WineBottleItem.createWithServings(4))));
        assertEquals(32, servings(be));
        player.m_6915_();

        // Slot 1 drains wine out until the barrel is empty, then the barrel forgets its liquid.
        be.getItemHandler().setStackInSlot(1, new ItemStack(Items.f_42446_));
        // Each f_42446_ in slot 1 takes 16 out and becomes a wine bucket: 32 - 16 = 16, then 16 -
        // 16 = 0.
        tick(1);
        assertTrue(be.getItemHandler().getStackInSlot(1).is(ItemInit.WINE_BUCKET.get()));
        be.getItemHandler().setStackInSlot(1, new ItemStack(Items.f_42446_));
        tick(1);
        assertEquals(0, servings(be));
        // At 0 servings the liquid resets to empty, which lets a different liquid in.
        assertEquals("empty", liquid(be));

        // Now water goes in, and wine is refused while water is held (the click opens the screen instead).
        assertTrue(use(pos, new ItemStack(Items.f_42447_)).is(Items.f_42446_));
        assertEquals("water", liquid(be));
        // The wine bottle comes back with all 4 servings, because wine is not mixed into water.
        assertEquals(4, WineBottleItem.getServings(use(pos, WineBottleItem.createWithServings(4))));
        be.getItemHandler().setStackInSlot(0, new ItemStack(ItemInit.WINE_BUCKET.get()));
        be.getItemHandler().setStackInSlot(1, new ItemStack(ItemInit.EMPTY_BOTTLE.get()));
        // Two ticks give both slots a chance to act; servings stay at 16 and neither stack
        // changes.
        tick(2);
        assertEquals(16, servings(be));
        assertTrue(be.getItemHandler().getStackInSlot(0).is(ItemInit.WINE_BUCKET.get()));
        assertTrue(be.getItemHandler().getStackInSlot(1).is(ItemInit.EMPTY_BOTTLE.get()), "water is never poured out");
        player.m_6915_();
    }
}
