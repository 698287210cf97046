/*
 * Tests other gear and world items at x near 21000: chest gear that brakes falls, boots that raise
 * jumps, grass that hurts a player without a face mask, a charged spear thrown at a mob and at an
 * NPC, and two dropped items that hover over the ground. The first test runs several steps in
 * sequence, calling reset between them so each starts with no equipment, no motion and the saved
 * health. Each test moves the player back and restores what it held or removes what it spawned.
 */
package com.tallenex.Pandora;

import static com.tallenex.Pandora.J18TitanoboaTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tallenex.Pandora.entity.ThrownSpearEntity;
import com.tallenex.Pandora.item.BluecrystalItem;
import com.tallenex.Pandora.registry.ModEntities;
import java.util.List;
import net.minecraft.core.BlockPos;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class J21OtherGearTest extends GameTest {
    private static final int X = 21000;

    /**
     * Empties every equipment slot, clears shift and motion, sets health and moves the player;
     * used between steps and in the finally block.
     */
    private static void reset(Vec3 pos, float health) {
        for (EquipmentSlot s : EquipmentSlot.values()) player.m_8061_(s, ItemStack.f_41583_);
        player.setShiftKeyDown(false);
        player.m_20334_(0, 0, 0);
        player.f_19789_ = 0;
        player.m_21153_(health);
        movePlayer(pos);
    }

    @Test
    void J21_air_stream_slows_falls_boots_raise_jumps_and_azure_grass_hurts_a_player_without_mask() {
        Vec3 playerPos = player.m_20182_();
        // Saved so the fall and grass steps can compare exact health and the player can be
        // restored.
        float health = player.m_21223_();
        BlockPos grass = new BlockPos(X, 101, 0);
        fill(X - 3, 100, -3, X + 3, 100, 3, STONE);
        try {
            // Shift in mid-air with the Air Stream caps the descent; a 30-block fall hurts nothing.
            player.m_8061_(EquipmentSlot.CHEST, new ItemStack(ItemInit.AIR_STREAM.get()));
            player.setShiftKeyDown(true);
            movePlayer(new Vec3(X + 0.5, 130, 0.5));
            tick(1);
            // A push of -0.8 down and 0.5 sideways must come out above -0.3 after one tick.
            player.m_20334_(0.5, -0.8, 0);
            tick(1);
            assertTrue(player.m_20184_().f_82480_ > -0.3, player.m_20184_().toString());
            // Waits at most 300 ticks for the landing; exact health equality next means any fall
            // damage fails.
            for (int i = 0; i < 300 && !player.m_20096_(); i++) tick(1);
            assertEquals(health, player.m_21223_());
            reset(new Vec3(X + 0.5, 101, 0.5), health);
            // Mushroom boots turn a jump into a 1.52 launch.
            tick(2);
            player.m_8061_(EquipmentSlot.FEET, new ItemStack(ItemInit.MUSHROOM_BOOTS.get()));
            player.setJumping(true);
            tick(1);
            player.setJumping(false);
            // The bound of 1.3 sits below the 1.52 launch.
            assertTrue(player.m_20184_().f_82480_ > 1.3, player.m_20184_().toString());
            reset(new Vec3(X + 0.5, 101, 0.5), health);
            // Standing in azure grass costs 4 health a second, and nothing with a face mask.
            place(grass, BlockInit.AZURE_GRASS.get().m_49966_());
            tick(20);
            // Twenty ticks, one second, cost 4 health.
            assertEquals(health - 4.0f, player.m_21223_(), 1e-4);
            player.m_21153_(health);
            player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ItemInit.FACE_MASK.get()));
            // Forty ticks with the mask on leave health unchanged.
            tick(40);
            assertEquals(health, player.m_21223_(), 1e-4);
        } finally {
            place(grass, Blocks.f_50016_.m_49966_());
            reset(playerPos, health);
        }
    }

    @Test
    void J21_spear_is_thrown_after_a_charge_and_hits() {
        Vec3 playerPos = player.m_20182_();
        ItemStack held = player.m_21120_(MAIN_HAND);
        // Box around the throwing field, used to find the thrown spear.
        AABB area = new AABB(X - 5, 90, 10, X + 5, 110, 40);
        fill(X - 3, 100, 17, X + 3, 100, 30, STONE);
        // Six blocks ahead of the player at z 20.5.
        EnderMan target = spawn(EntityType.f_20566_, X + 0.5, 101, 26.5);
        try {
            movePlayer(new Vec3(X + 0.5, 101, 20.5));
            ItemStack spear = new ItemStack(ItemInit.PANDORA_SPEAR.get());
            player.m_21008_(MAIN_HAND, spear);
            // Charged, it leaves the hand worn by one, flies where the player looks and hits for 5.5.
            spear.m_41720_().m_7203_(w(), player, MAIN_HAND);
            // Twelve ticks of charging before the use is ended.
            tick(12);
            player.m_5810_();
            assertTrue(player.m_21120_(MAIN_HAND).m_41619_());
            List<ThrownSpearEntity> thrown = w().m_45976_(ThrownSpearEntity.class, area);
            assertEquals(1, thrown.size());
            // The thrown spear's stack carries one point of damage.
            assertEquals(1, thrown.get(0).getSpearStack().m_41773_());
            for (int i = 0; i < 20 && target.m_21223_() == 40.0f; i++) tick(1);
            // Starting from 40 health, a 5.5 hit leaves 34.5.
            assertEquals(34.5f, target.m_21223_(), 1e-4);
            thrown.get(0).m_146870_();
            // Off an NPC it bounces back toward the thrower.
            target.m_146870_();
            LivingEntity npc = spawn(ModEntities.FACTION_NPC.get(), X + 0.5, 101, 26.5);
            player.m_21008_(MAIN_HAND, new ItemStack(ItemInit.PANDORA_SPEAR.get()));
            player.m_21120_(MAIN_HAND).m_41720_().m_7203_(w(), player, MAIN_HAND);
            tick(12);
            player.m_5810_();
            for (int i = 0; i < 20 && npc.m_21223_() == npc.m_21233_(); i++) tick(1);
            npc.m_146870_();
            // The first spear was removed, so the only one in the box is the new one; a negative z
            // speed means it moves back toward the player at z 20.5.
            assertTrue(w().m_45976_(ThrownSpearEntity.class, area).get(0).m_20184_().f_82481_ < 0);
        } finally {
            target.m_146870_();
            player.m_21008_(MAIN_HAND, held);
            movePlayer(playerPos);
        }
    }

    @Test
    void J21_dropped_bluecrystal_and_bluestone_hover_above_the_ground() {
        // Stone layer at y 100, so the ground's top is at y 101.
        fill(X - 8, 100, 34, X + 8, 100, 66, STONE);
        // Dropped near the ground, and from more than seven blocks above it, where they sink until it is in reach.
        for (int z : new int[] {38, 56})
            for (ItemEntity e : List.of(new ItemEntity(w(), X + 0.5, z == 38 ? 101 : 112, z + 0.5, new ItemStack(ItemInit.BLUECRYSTAL.get())),
                    new ItemEntity(w(), X + 0.5, z == 38 ? 101 : 112, z + 3.5, new ItemStack(ItemInit.BLUESTONE.get())))) {
                // Zeroed motion keeps the items from scattering before they settle.
                e.m_20334_(0, 0, 0);
                w().m_7967_(e);
            }
        // Enough ticks for the items dropped from y 112 to sink and settle.
        tick(120);
        List<ItemEntity> items = w().m_45976_(ItemEntity.class, new AABB(X - 8, 95, 34, X + 8, 130, 66));
        // Removed before the checks, so a failure leaves no items behind.
        items.forEach(ItemEntity::m_146870_);
        assertEquals(4, items.size());
        for (ItemEntity e : items) {
            boolean crystal = e.getItem().m_150930_(ItemInit.BLUECRYSTAL.get());
            assertEquals(crystal, e instanceof BluecrystalItem.BluecrystalItemEntity);
            // The crystal rests near 103, two blocks above the ground, bluestone near 102, one
            // above, each within 0.15.
            assertEquals(crystal ? 103.0 : 102.0, e.m_20186_(), 0.15);
        }
    }
}
