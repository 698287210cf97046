/*
 * Checks how faction guards react when the player hurts a faction resident in a flat arena: which
 * guards are alerted, which AI goal takes control, whether a guard lands a hit, and how bow and
 * spear guards attack from range. enterArea saves the player's position, health and persistent
 * data, builds the arena and sets health to full. restorePlayer discards spawned NPCs and any
 * projectiles near the arena, then restores what was saved. npc places an NPC of a given faction,
 * role and optional held item relative to the arena centre, and running lists the classes of an
 * NPC's running goals.
 */
package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tallenex.Pandora.entity.NpcRole;
import com.tallenex.Pandora.entity.PandoraFactionNpcEntity;
import com.tallenex.Pandora.entity.ThrownSpearEntity;
import com.tallenex.Pandora.entity.ai.FactionGuardCombatGoal;
import com.tallenex.Pandora.entity.ai.GuardAggroAndParkourGoals;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.registry.ModEntities;
import com.tallenex.Pandora.wanted.FactionWantedManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class J17GuardCombatTest extends GameTest {
    /**
     * Arena x offset, kept apart from the offsets the other test classes use.
     */
    static final int X = 17000;
    private Vec3 oldPos;
    private float oldHealth;
    private CompoundTag oldData;
    private final List<PandoraFactionNpcEntity> spawned = new ArrayList<>();

    @BeforeEach
    void enterArea() {
        oldPos = player.m_20182_();
        oldHealth = player.m_21223_();
        oldData = player.getPersistentData().m_6426_();
        // A 33 by 33 stone floor at y 99 with three air blocks above, wide enough for guards
        // placed 8 to 10 blocks from the centre to stand on it.
        for (int dx = -16; dx <= 16; dx++) for (int dz = -16; dz <= 16; dz++) {
            place(new BlockPos(X + dx, 99, dz), Blocks.f_50069_.m_49966_());
            for (int y = 100; y < 103; y++) place(new BlockPos(X + dx, y, dz), Blocks.f_50016_.m_49966_());
        }
        player.m_7678_(X + 0.5, 100, 0.5, 0, 0);
        // Health starts full so the strike test can notice the first drop.
        player.m_21153_(player.m_21233_());
        tick(1);
    }

    @AfterEach
    void restorePlayer() {
        spawned.forEach(e -> e.m_146870_());
        // Any projectile within 40 blocks of the arena, between y 80 and 140, is discarded, so
        // arrows and spears from the range test do not carry over into later tests.
        overworld().m_6443_(Entity.class, new AABB(X - 40, 80, -40, X + 40, 140, 40), e -> e instanceof Projectile).forEach(Entity::m_146870_);
        for (FactionType f : FactionType.values()) FactionWantedManager.clearWanted(player, f);
        CompoundTag data = player.getPersistentData();
        new ArrayList<>(data.getAllKeys()).forEach(data::remove);
        oldData.getAllKeys().forEach(k -> data.put(k, oldData.get(k).m_6426_()));
        player.m_21153_(oldHealth);
        player.m_7678_(oldPos.x, oldPos.y, oldPos.z, 0, 0);
        tick(1);
    }

    /**
     * Offsets are measured from the arena's centre block; with a null weapon the main-hand slot is
     * left as spawn finalization set it.
     */
    private PandoraFactionNpcEntity npc(double dx, double dz, FactionType faction, NpcRole role, ItemStack weapon) {
        ServerLevel level = overworld();
        PandoraFactionNpcEntity npc = ModEntities.FACTION_NPC.get().m_20615_(level);
        npc.m_7678_(X + 0.5 + dx, 100, 0.5 + dz, 0, 0);
        npc.m_6518_(level, level.m_6436_(npc.blockPosition()), MobSpawnType.STRUCTURE, null, null);
        npc.setFaction(faction);
        npc.setRole(role);
        if (weapon != null) npc.m_8061_(EquipmentSlot.MAINHAND, weapon);
        level.addFreshEntity(npc);
        spawned.add(npc);
        return npc;
    }

    private static List<Class<?>> running(PandoraFactionNpcEntity npc) {
        // Maps each running goal wrapper to its goal's class, so tests can check which goals hold
        // control.
        return npc.goalSelector.getRunningGoals().<Class<?>>map(w -> w.getGoal().getClass()).toList();
    }

    @Test
    void J17_hurt_villager_rallies_its_guards_who_chase_and_strike() {
        // The victim stands 1 block east, with same-faction guards at (8, 0) and (-8, 3); the
        // GEOLOGISTS guard 9 blocks south is the control case.
        PandoraFactionNpcEntity villager = npc(1, 0, FactionType.ENGINEERS, NpcRole.PEASANT, null);
        PandoraFactionNpcEntity east = npc(8, 0, FactionType.ENGINEERS, NpcRole.GUARD, new ItemStack(Items.f_42383_));
        PandoraFactionNpcEntity west = npc(-8, 3, FactionType.ENGINEERS, NpcRole.GUARD, new ItemStack(Items.f_42383_));
        PandoraFactionNpcEntity stranger = npc(0, -9, FactionType.GEOLOGISTS, NpcRole.GUARD, new ItemStack(Items.f_42383_));
        villager.m_6469_(player.m_269291_().playerAttack(player), 1.0F);
        // Checked with no tick in between, so the alert must happen inside the damage call itself.
        for (PandoraFactionNpcEntity g : List.of(east, west)) {
            assertSame(player, g.m_5448_(), "a guard of the victim's faction is alerted");
            assertTrue(g.m_20142_());
        }
        assertNull(stranger.m_5448_(), "guards of other factions stay out");

        // The combat goal (priority 2) takes MOVE and LOOK from the sprint goal (3).
        tick(1);
        List<Class<?>> goals = running(east);
        assertTrue(goals.contains(FactionGuardCombatGoal.class), goals.toString());
        assertFalse(goals.contains(GuardAggroAndParkourGoals.SprintToTargetAndJumpGoal.class), goals.toString());

        float health = player.m_21223_();
        // Waits up to 100 ticks for the player's health to fall below its full starting value.
        for (int i = 0; i < 100 && player.m_21223_() == health; i++) tick(1);
        assertTrue(player.m_21223_() < health, "a guard catches up and strikes");
        assertTrue(player.m_21188_() == east || player.m_21188_() == west);
        assertTrue(east.m_20280_(player) < 9 || west.m_20280_(player) < 9);
    }

    @Test
    void J17_guards_shoot_from_range_and_throw_spears() {
        PandoraFactionNpcEntity villager = npc(1, 0, FactionType.DEEP_DWELLERS, NpcRole.PEASANT, null);
        // Archer 10 blocks east and spearman 8 blocks west of the player, so each has to attack
        // from range within the first three ticks.
        PandoraFactionNpcEntity archer = npc(10, 0, FactionType.DEEP_DWELLERS, NpcRole.GUARD, new ItemStack(Items.f_42411_));
        PandoraFactionNpcEntity spearman = npc(-8, 0, FactionType.DEEP_DWELLERS, NpcRole.GUARD, new ItemStack(ItemInit.PANDORA_SPEAR.get()));
        villager.m_6469_(player.m_269291_().playerAttack(player), 1.0F);
        tick(3);
        AABB area = new AABB(X - 20, 90, -20, X + 20, 120, 20);
        // Spears are left out of the arrow query so a thrown spear can't be counted as the
        // archer's arrow; the owner filters keep each count to a single NPC.
        List<AbstractArrow> arrows = overworld().m_6443_(AbstractArrow.class, area, a -> a.m_19749_() == archer && !(a instanceof ThrownSpearEntity));
        List<ThrownSpearEntity> spears = overworld().m_6443_(ThrownSpearEntity.class, area, s -> s.m_19749_() == spearman);
        assertEquals(1, arrows.size(), "the archer shoots at once");
        assertEquals(1, spears.size(), "the spearman throws from 8 blocks");
        assertTrue(archer.m_21573_().m_26571_(), "inside 12 blocks an archer holds its ground");
        assertTrue(spearman.m_21205_().is(ItemInit.PANDORA_SPEAR.get()), "the spearman keeps its spear");
        // Aimed toward the player: the arrow flies west, the spear east.
        assertTrue(arrows.get(0).m_20184_().x < 0 && spears.get(0).m_20184_().x > 0);
    }
}
