/*
 * Tests portal beacons joined in pairs through a saved record. Each test builds beacons over doors
 * with beaconWithDoor and uses a separate Visitor player, so the shared player's place and health
 * stay untouched. Actions go through useItemOn for items and useBlock for blocks. A binding stone
 * used on one beacon and then another links them. Using the sword on a linked beacon costs health
 * and opens its door, which sends whoever walks in to the partner's side, and an unbinding stone
 * clears a link. The tests also cover refusals, a save and load of the record, and a binding stone
 * turning into an unbinding stone in lava or fire.
 */
package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tallenex.Pandora.block.PortalDoorBlock;
import com.tallenex.Pandora.world.saveddata.PortalSavedData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class J09BeaconPortalsTest extends GameTest {

    private static PortalSavedData data() {
        // Reads the PortalSavedData kept on the overworld, where placed beacons are recorded.
        return PortalSavedData.get(overworld());
    }

    /** A floor at y 100, a beacon at y 103 and, one block south of it, a door standing on the floor. */
    private static BlockPos beaconWithDoor(int x, int z) {
        // The floor spans x-2 to x+5 and z-2 to z+3, wide enough for the door and for the spot
        // three blocks east of it where a traveller comes out.
        for (int dx = -2; dx <= 5; dx++) for (int dz = -2; dz <= 3; dz++) place(new BlockPos(x + dx, 100, z + dz), Blocks.f_50069_.m_49966_());
        BlockState door = BlockInit.PORTAL_DOOR.get().m_49966_();
        // The door's two halves are placed separately, the lower one at y 101 and the upper at y
        // 102, both one block south of the beacon.
        place(new BlockPos(x, 101, z + 1), door);
        place(new BlockPos(x, 102, z + 1), door.m_61124_(PortalDoorBlock.HALF, DoubleBlockHalf.UPPER));
        BlockPos beacon = new BlockPos(x, 103, z);
        place(beacon, BlockInit.PORTAL_BEACON.get().m_49966_());
        return beacon;
    }

    /** A second player, so the shared one keeps its place and health. */
    private static ServerPlayer visitor(double x, double z) {
        ServerPlayer p = new ServerPlayer(server, overworld(), "Visitor");
        p.m_7678_(x, 101, z, 0.0F, 0.0F);
        // The Visitor is added to the overworld so the ticks below process it and the portal can
        // move it.
        overworld().m_7967_(p);
        return p;
    }

    private static InteractionResult useItemOn(ServerPlayer p, ItemStack stack, BlockPos pos) {
        p.m_21008_(InteractionHand.MAIN_HAND, stack);
        UseOnContext ctx = new UseOnContext(p, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
        // Calls the held item's method directly with a hit on pos's UP face, without going through
        // the block's own use.
        return stack.m_41720_().m_6225_(ctx);
    }

    private static InteractionResult useBlock(ServerPlayer p, ItemStack held, BlockPos pos) {
        p.m_21008_(InteractionHand.MAIN_HAND, held);
        // Unlike useItemOn, this goes through the block state's use and returns its result.
        return overworld().m_8055_(pos).use(overworld(), p, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }

    private static boolean open(BlockPos pos) {
        return overworld().m_8055_(pos).m_61143_(PortalDoorBlock.OPEN);
    }

    @Test
    void J09_linked_beacons_open_a_door_to_each_other() {
        BlockPos a = beaconWithDoor(9000, 0), b = beaconWithDoor(9000, 20);
        assertTrue(data().containsPortal(a) && data().containsPortal(b), "placed beacons are recorded");
        assertFalse(data().isLinked(a));
        ServerPlayer p = visitor(9002.5, 0.5);
        try {
            ItemStack stone = new ItemStack(ItemInit.BINDING_STONE.get());
            assertEquals(InteractionResult.SUCCESS, useItemOn(p, stone, a));
            // After the first use, the stone stores a's position under LinkedPosX as the value of
            // a.m_121878_().
            assertEquals(a.m_121878_(), stone.m_41783_().m_128454_("LinkedPosX"));
            assertEquals(InteractionResult.SUCCESS, useItemOn(p, stone, b));
            // The second use links both beacons to each other and uses up the stone.
            assertEquals(b, data().getPartner(a));
            assertEquals(a, data().getPartner(b));
            assertTrue(stone.m_41619_(), "the stone is spent");

            // The sword use on a linked beacon returns CONSUME, costs 8 health (20 - 8 = 12 for a
            // new player) and opens only this beacon's door.
            assertEquals(InteractionResult.CONSUME, useBlock(p, new ItemStack(Items.f_42383_), a));
            assertEquals(12.0F, p.m_21223_(), 1.0E-4);
            assertTrue(open(new BlockPos(9000, 101, 1)) && open(new BlockPos(9000, 102, 1)), "both halves open");
            assertFalse(open(new BlockPos(9000, 101, 21)), "only the door at the used beacon opens");

            // The player walks into the open door and comes out three blocks east of the partner's door.
            p.m_6034_(9000.5, 101, 1.5);
            // One tick after stepping into the door at (9000, 101, 1), the visitor stands at
            // (9003, 101, 21.5): three east of the partner door's x, centered on its z of 21.
            tick(1);
            assertEquals(new Vec3(9003, 101, 21.5), p.m_20182_());
            assertSame(overworld(), p.m_9236_());

            // The door closes by itself after 60 seconds.
            tick(1200);
            // 1200 ticks are 60 seconds at 20 ticks per second; both halves must be closed by
            // then.
            assertFalse(open(new BlockPos(9000, 101, 1)) || open(new BlockPos(9000, 102, 1)));

            ItemStack unbind = new ItemStack(ItemInit.UNBINDING_STONE.get());
            // Unbinding from either end clears both partners but keeps both beacons recorded, and
            // it uses up the stone.
            assertEquals(InteractionResult.SUCCESS, useItemOn(p, unbind, b));
            assertNull(data().getPartner(a));
            assertNull(data().getPartner(b));
            assertTrue(data().containsPortal(a) && data().containsPortal(b), "both stay recorded");
            assertTrue(unbind.m_41619_());

            // Saved and loaded, the record keeps its beacons and links.
            useItemOn(p, new ItemStack(ItemInit.BINDING_STONE.get()), a);
            // The stack is read back from the hand, so the second use gets the binding stone as
            // the first use left it.
            ItemStack again = p.m_21120_(InteractionHand.MAIN_HAND);
            useItemOn(p, again, b);
            // m_7176_ writes the record into a new tag, and load builds a separate record from
            // that tag, so the round trip is checked rather than the live object.
            PortalSavedData loaded = PortalSavedData.load(data().m_7176_(new CompoundTag()));
            assertEquals(b, loaded.getPartner(a));
            assertEquals(a, loaded.getPartner(b));
        } finally {
            // Removed in finally so a failed assertion does not leave the Visitor in the level for
            // later tests.
            overworld().removePlayerImmediately(p, Entity.RemovalReason.DISCARDED);
        }
    }

    @Test
    void J09_refusals_cost_or_keep_what_they_should() {
        BlockPos c = beaconWithDoor(9100, 0), d = beaconWithDoor(9100, 20);
        ServerPlayer p = visitor(9102.5, 0.5);
        try {
            ItemStack unbind = new ItemStack(ItemInit.UNBINDING_STONE.get());
            assertEquals(InteractionResult.FAIL, useItemOn(p, unbind, c), "an empty beacon has nothing to clear");
            // The refused use must also leave the unbinding stone unspent.
            assertEquals(1, unbind.m_41613_());

            // A sword on an unlinked beacon still costs 8 health and opens nothing.
            assertEquals(InteractionResult.FAIL, useBlock(p, new ItemStack(Items.f_42383_), c));
            // The refused sword use still costs 8 health, so health is 12, and no door opens.
            assertEquals(12.0F, p.m_21223_(), 1.0E-4);
            assertFalse(open(new BlockPos(9100, 101, 1)));
            // Items.f_42590_ is not the sword, so the result is PASS and health stays at 12.
            assertEquals(InteractionResult.PASS, useBlock(p, new ItemStack(Items.f_42590_), c), "no sword, no effect");
            assertEquals(12.0F, p.m_21223_(), 1.0E-4);

            ItemStack stone = new ItemStack(ItemInit.BINDING_STONE.get());
            useItemOn(p, stone, c);
            // The stone already holds c from the first use, so using it on c again fails.
            assertEquals(InteractionResult.FAIL, useItemOn(p, stone, c), "a beacon cannot link to itself");
            useItemOn(p, stone, d);
            assertEquals(d, data().getPartner(c));
            ItemStack other = new ItemStack(ItemInit.BINDING_STONE.get());
            // A fresh stone on c fails while c already has d as its partner.
            assertEquals(InteractionResult.FAIL, useItemOn(p, other, c), "a linked beacon refuses a new link");

            // With 8 health or less, a linked beacon refuses and takes nothing.
            p.m_21153_(8.0F);
            // At 8 health the sword use on the linked c fails, health stays at 8 and the door
            // stays shut.
            assertEquals(InteractionResult.FAIL, useBlock(p, new ItemStack(Items.f_42383_), c));
            assertEquals(8.0F, p.m_21223_(), 1.0E-4);
            assertFalse(open(new BlockPos(9100, 101, 1)));
        } finally {
            overworld().removePlayerImmediately(p, Entity.RemovalReason.DISCARDED);
        }
    }

    @Test
    void J09_binding_stone_in_lava_or_fire_becomes_an_unbinding_stone() {
        ServerLevel level = overworld();
        place(new BlockPos(9200, 100, 0), Blocks.f_50069_.m_49966_());
        place(new BlockPos(9200, 101, 0), Blocks.f_49991_.m_49966_());
        ItemEntity inLava = new ItemEntity(level, 9200.5, 101.1, 0.5, new ItemStack(ItemInit.BINDING_STONE.get()));
        // The first stone sits in the lava at 9200; the second is 10 blocks east and is set
        // burning with m_20254_(5).
        ItemEntity burning = new ItemEntity(level, 9210.5, 101.1, 0.5, new ItemStack(ItemInit.BINDING_STONE.get()));
        burning.m_20254_(5);
        level.m_7967_(inLava);
        level.m_7967_(burning);
        tick(1);
        // Each stone must be gone after one tick and replaced by exactly one item within 2 blocks
        // of its last position, an unbinding stone.
        for (ItemEntity e : List.of(inLava, burning)) {
            assertTrue(e.m_213877_(), "the binding stone is gone");
            List<ItemEntity> now = level.m_45976_(ItemEntity.class, new AABB(e.m_20183_()).m_82400_(2.0));
            assertEquals(1, now.size());
            assertSame(ItemInit.UNBINDING_STONE.get(), now.get(0).getItem().m_41720_());
            now.get(0).m_146870_();
        }
        // This stone lies 20 blocks east of the lava and is not set burning, so after a tick it
        // must still exist.
        ItemEntity cold = new ItemEntity(level, 9220.5, 101.1, 0.5, new ItemStack(ItemInit.BINDING_STONE.get()));
        level.m_7967_(cold);
        tick(1);
        assertFalse(cold.m_213877_(), "a stone that is not burning stays");
        cold.m_146870_();
    }
}
