/*
 * Tests the mod's wearable wings and the wing display stand, each run at x near 20000 with a
 * shared server player and client. The first test equips the wings high in the air, flaps, brakes
 * with shift and then drops into water, checking stamina, motion, item wear, sounds and the drawn
 * bar. The second places a two-block stand, stores dyed wings in it, checks the colour both halves
 * report, takes the wings back and breaks a loaded stand. Each test resets the player and removes
 * the water, stand and wings it added in a finally block.
 */
package com.tallenex.Pandora;

import static com.tallenex.Pandora.J18TitanoboaTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tallenex.Pandora.block.WingDisplayStandBlock;
import com.tallenex.Pandora.client.GliderSoundInstance;
import java.util.List;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class J20ActiveElytraTest extends GameTest {
    /**
     * Each test class here builds at its own x, 20000 for this one, so their blocks stay apart.
     */
    private static final int X = 20000;

    /**
     * Scans every slot from 0 upward and returns the first index holding the item, or -1 when no
     * slot does.
     */
    static int slotOf(Item item) {
        for (int i = 0; i < player.m_150109_().getContainerSize(); i++) if (player.m_150109_().m_8020_(i).m_150930_(item)) return i;
        return -1;
    }

    /**
     * Empties matching slots one at a time until the scan finds none, so three copies take four
     * scans; the loop ends because each pass empties the slot it found.
     */
    static void clear(Item item) {
        for (int slot; (slot = slotOf(item)) >= 0; ) player.m_150109_().m_6836_(slot, ItemStack.f_41583_);
    }

    @Test
    void J20_jump_in_the_air_flaps_for_stamina_shift_brakes_and_water_strips_the_wings() {
        Vec3 playerPos = player.m_20182_();
        LocalPlayer local = mc.f_91074_;
        // The pool block sits directly on the stone layer at y 100, where the player is later
        // moved.
        BlockPos pool = new BlockPos(X, 101, 0);
        fill(X - 3, 100, -3, X + 3, 100, 3, STONE);
        try {
            player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ItemInit.ACTIVE_ELYTRA.get()));
            // Forty blocks above the platform, so the player stays airborne through the flap and
            // brake steps.
            movePlayer(new Vec3(X + 0.5, 140, 0.5));
            tick(1);
            // A jump press in the air flaps: 20 stamina, a lift to 0.85, the flap sound; the bar shows it.
            // The server player glides, so the boost packet the flap sends spends a point of the wings.
            glide(true);
            local.f_108618_.f_108572_ = true;
            tick(1);
            // A flap costs 20 and leaves 80, so stamina started this step at 100.
            assertEquals(80.0f, local.getPersistentData().m_128457_("ActiveElytraStamina"), 1e-4);
            assertEquals(0.85, local.m_20184_().f_82480_, 1e-9);
            // One point of damage on the chest item is the boost packet's cost.
            assertEquals(1, player.m_6844_(EquipmentSlot.CHEST).m_41773_());
            // Holding the key flaps only once; the lift carries the player up.
            double y = player.m_20186_();
            tick(1);
            // Rising more than half a block in one tick follows from the 0.85 lift.
            assertTrue(player.m_20186_() > y + 0.5);
            local.f_108618_.f_108572_ = false;
            // After a second tick with the key still held, stamina reads 80.5: it regained 0.5 and
            // was not charged for a second flap.
            assertEquals(80.5f, local.getPersistentData().m_128457_("ActiveElytraStamina"), 1e-4);
            glide(false);
            assertTrue(mc.f_91073_.soundLog.stream().anyMatch(s -> s.startsWith("pandora:elytra_flap")));
            // The test takes two or more blits as the stamina bar having been drawn.
            assertTrue(mc.render().blits >= 2);
            // Shift caps the fall at -0.2 and starts the glide sound.
            player.setShiftKeyDown(true);
            // Shift is set on both sides: the server player's motion is checked next, the glide
            // sound on the client.
            local.setShiftKeyDown(true);
            // A downward speed of -0.8 is well past the -0.2 cap, so the clamp shows after one
            // tick.
            player.m_20334_(0, -0.8, 0);
            tick(1);
            assertEquals(-0.2, player.m_20184_().f_82480_, 1e-9);
            assertTrue(mc.m_91106_().played.stream().anyMatch(s -> s instanceof GliderSoundInstance));
            // In water the wings come off into the inventory.
            player.setShiftKeyDown(false);
            local.setShiftKeyDown(false);
            movePlayer(new Vec3(X + 0.5, 101, 0.5));
            // The water goes into the block the player occupies, so the next tick finds the player
            // in it.
            place(pool, Blocks.f_49990_.m_49966_());
            tick(1);
            assertTrue(player.m_6844_(EquipmentSlot.CHEST).m_41619_());
            assertTrue(slotOf(ItemInit.ACTIVE_ELYTRA.get()) >= 0);
        } finally {
            // Replaces the pool with air before the player is moved back.
            place(pool, Blocks.f_50016_.m_49966_());
            player.setShiftKeyDown(false);
            local.setShiftKeyDown(false);
            player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
            // The water step moves the wings into the inventory, so they are removed there as well
            // as from the chest slot.
            clear(ItemInit.ACTIVE_ELYTRA.get());
            player.m_20334_(0, 0, 0);
            player.f_19789_ = 0;
            movePlayer(playerPos);
            tick(1);
        }
    }

    @Test
    void J20_wing_stand_stores_dyed_wings_shows_their_colour_and_gives_them_back() {
        // At z 20, clear of the first test's pool at z 0.
        BlockPos floor = new BlockPos(X, 100, 20), lower = floor.m_7494_(), upper = lower.m_7494_();
        place(floor, STONE);
        ItemStack wings = new ItemStack(ItemInit.ACTIVE_ELYTRA.get());
        wings.m_41698_("display").m_128405_("color", 0x3366CC);
        ItemStack held = player.m_21120_(MAIN_HAND);
        try {
            player.m_21008_(MAIN_HAND, new ItemStack(ItemInit.WING_DISPLAY_STAND_ITEM.get()));
            // Uses the stand item on the floor's top face; the check on upper shows the stand
            // fills two blocks.
            ItemInit.WING_DISPLAY_STAND_ITEM.get().m_6225_(new UseOnContext(player, MAIN_HAND, new BlockHitResult(Vec3.m_82512_(lower), Direction.UP, floor, false)));
            assertTrue(w().m_8055_(upper).m_60713_(BlockInit.WING_DISPLAY_STAND.get()));
            // Wings go in through a click on the upper half; both halves show their colour.
            player.m_21008_(MAIN_HAND, wings);
            w().m_8055_(upper).use(w(), player, MAIN_HAND, new BlockHitResult(Vec3.m_82512_(upper), Direction.NORTH, upper, false));
            // The wings stack is taken from the hand when stored.
            assertTrue(player.m_21120_(MAIN_HAND).m_41619_());
            for (BlockPos p : new BlockPos[] {lower, upper}) {
                assertTrue(w().m_8055_(p).m_61143_(WingDisplayStandBlock.HAS_WINGS));
                // Both halves report the stored colour through the block colour handler.
                assertEquals(0x3366CC, BlockColors.INSTANCE.getColor(w().m_8055_(p), mc.f_91073_, p, 0));
            }
            // An empty hand takes them back.
            w().m_8055_(lower).use(w(), player, MAIN_HAND, new BlockHitResult(Vec3.m_82512_(lower), Direction.NORTH, lower, false));
            // The returned wings keep their display colour.
            assertEquals(0x3366CC, player.m_150109_().m_8020_(slotOf(ItemInit.ACTIVE_ELYTRA.get())).m_41737_("display").m_128451_("color"));
            assertFalse(w().m_8055_(upper).m_61143_(WingDisplayStandBlock.HAS_WINGS));
            // With no wings stored, the lower half reports plain white.
            assertEquals(0xFFFFFF, BlockColors.INSTANCE.getColor(w().m_8055_(lower), mc.f_91073_, lower, 0));
            // Wings on a stand that is broken drop with it.
            player.m_21008_(MAIN_HAND, new ItemStack(ItemInit.ACTIVE_ELYTRA.get()));
            w().m_8055_(lower).use(w(), player, MAIN_HAND, new BlockHitResult(Vec3.m_82512_(lower), Direction.NORTH, lower, false));
            // Breaking the upper half also removes the lower, and the stored wings drop as items.
            w().m_46961_(upper, true);
            assertTrue(w().m_8055_(lower).m_60795_());
            // Looks for drops within two blocks of the lower half.
            List<ItemEntity> drops = w().m_45976_(ItemEntity.class, new AABB(lower).m_82400_(2));
            assertTrue(drops.stream().anyMatch(e -> e.getItem().m_150930_(ItemInit.ACTIVE_ELYTRA.get())));
            // The drops are removed so they don't spill into later tests.
            drops.forEach(ItemEntity::m_146870_);
        } finally {
            clear(ItemInit.ACTIVE_ELYTRA.get());
            player.m_21008_(MAIN_HAND, held);
            place(upper, Blocks.f_50016_.m_49966_());
            place(lower, Blocks.f_50016_.m_49966_());
        }
    }

    /** Sets the server player's fall-flying flag, as the game does when a player glides. */
    private static void glide(boolean on) {
        try {
            java.lang.reflect.Method setFlag = net.minecraft.world.entity.LivingEntity.class.getDeclaredMethod("m_20115_", int.class, boolean.class);
            setFlag.setAccessible(true);
            setFlag.invoke(player, 7, on);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes a test failure rather than a skipped flag.
            throw new AssertionError(e);
        }
    }
}
