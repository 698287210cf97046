/*
 * Exercises faction NPCs in a running world: a barracks anchor that spawns one guard and replaces
 * it on a 40-tick pass, a village feature that places sky-citizen residents, and one NPC's day of
 * work, eating and sleeping, along with its save and load and its renderer. Each test builds its
 * own arena near x 13000 and discards its NPCs at the end, so later tests find no stray entities.
 * The checks depend on tick counts: the barracks acts on a 40-tick pass, and the NPC rescans its
 * village on a needs cycle passed after 301 ticks.
 */
package com.tallenex.Pandora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tallenex.Pandora.blockentity.BarracksBlockEntity;
import com.tallenex.Pandora.entity.NpcRole;
import com.tallenex.Pandora.entity.PandoraFactionNpcEntity;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.registry.ModEntities;
import com.tallenex.Pandora.registry.ModFeatures;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class J13FactionNpcTest extends GameTest {
    /**
     * The base x shared by all three tests. The villages and platforms sit at different z values,
     * so they stay apart.
     */
    static final int X = 13000;

    /** A stone floor at y 99 with a two-high wall around it, air above. */
    static void platform(int cx, int cz, int r) {
        // Covers (2r+1)² columns. For r = 6 that is 13 × 13 = 169 columns, and the 48 edge columns
        // get blocks at y 100 and 101 for the wall.
        for (int dx = -r; dx <= r; dx++) for (int dz = -r; dz <= r; dz++) {
            boolean edge = Math.abs(dx) == r || Math.abs(dz) == r;
            place(new BlockPos(cx + dx, 99, cz + dz), Blocks.f_50069_.m_49966_());
            for (int y = 100; y < 104; y++)
                place(new BlockPos(cx + dx, y, cz + dz), (edge && y < 102 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_());
        }
    }

    static List<PandoraFactionNpcEntity> npcs(AABB box) {
        // Only entities that pass the alive check are counted, so a dead guard's body inside the
        // box does not count.
        return overworld().m_6443_(PandoraFactionNpcEntity.class, box, e -> e.m_6084_());
    }

    @Test
    void J13_barracks_spawns_keeps_and_replaces_its_guards() {
        ServerLevel level = overworld();
        platform(X, 0, 6);
        // A jumpers' guard leaps high in its mushroom boots: the walls go up to a roof at y 130.
        for (int dx = -6; dx <= 6; dx++) for (int dz = -6; dz <= 6; dz++) for (int y = 102; y <= 130; y++)
            if (y == 130 || Math.abs(dx) == 6 || Math.abs(dz) == 6) place(new BlockPos(X + dx, y, dz), Blocks.f_50069_.m_49966_());
        BlockPos anchor = new BlockPos(X, 100, 0);
        place(anchor, BlockInit.BARRACKS_ANCHOR.get().m_49966_());
        // The anchor's block box grown by 8 horizontally and 32 vertically spans y 68 to 133,
        // which includes the roof at 130, so a leaping guard is still counted.
        AABB box = new AABB(anchor).m_82377_(8, 32, 8);
        // 41 ticks cover at least one 40-tick pass.
        tick(41);
        List<PandoraFactionNpcEntity> guards = npcs(box);
        assertEquals(1, guards.size(), "an empty barracks spawns a guard at once");
        PandoraFactionNpcEntity guard = guards.get(0);
        assertEquals(NpcRole.GUARD, guard.getRole());
        assertEquals(FactionType.JUMPERS, guard.getFaction()); // y 100 lies in the jumpers' band
        assertTrue(guard.m_6844_(net.minecraft.world.entity.EquipmentSlot.FEET).m_150930_(ItemInit.MUSHROOM_BOOTS.get()), "a jumpers' guard wears guard gear");
        assertEquals(0, guard.getGuardShift());
        assertTrue(guard.m_21532_(), "barracks guards never despawn");
        // While one guard lives, the barracks waits out its cooldown: no second guard 400 ticks later.
        tick(400);
        assertEquals(1, npcs(box).size());

        // Its tracked guards and timer survive save and load.
        BarracksBlockEntity be = (BarracksBlockEntity) level.getBlockEntity(anchor);
        CompoundTag saved = be.saveWithoutMetadata();
        assertEquals(1, saved.m_128437_("Guards", 11).size());
        BarracksBlockEntity copy = new BarracksBlockEntity(anchor, be.getBlockState());
        copy.load(saved);
        // Equal tags after a load and a second save show that the tracked guard (one type-11
        // entry, an int array in NBT) and the timer survive the round trip.
        assertEquals(saved, copy.saveWithoutMetadata());

        // A guard that dies is dropped and replaced at once on the next pass, even when killed just after a pass,
        // so that its body (removed 20 ticks after death) is gone by then.
        while (level.m_46467_() % 40 != 1) tick(1);
        guard.m_6469_(level.m_269111_().m_269264_(), 1000.0F);
        assertTrue(!guard.m_6084_());
        // 40 ticks reach the next pass, 20 ticks after the body's removal.
        tick(40);
        List<PandoraFactionNpcEntity> now = npcs(box);
        assertEquals(1, now.size());
        // A different UUID shows a new guard was spawned; the old entity was not counted again.
        assertNotEquals(guard.m_20148_(), now.get(0).m_20148_());
        assertEquals(NpcRole.GUARD, now.get(0).getRole());
        now.forEach(e -> e.m_146870_());
        // Removing the anchor stops its passes, so no barracks keeps spawning guards during later
        // tests.
        place(anchor, Blocks.f_50016_.m_49966_());
    }

    @Test
    void J13_sky_village_spawns_its_residents() {
        ServerLevel level = overworld();
        // A random source whose first draw picks the sky village (draw 0 of 5).
        long seed = 0;
        while (RandomSource.m_216335_(seed).m_188503_(5) != 0) seed++;
        BlockPos origin = new BlockPos(X + 3, 64, 200);
        // The origin is at y 64, but the residents are searched between y 250 and 320, so the
        // feature chooses the village height itself.
        var ctx = new FeaturePlaceContext<>(Optional.empty(), level, level.getGenerator(),
                RandomSource.m_216335_(seed), origin, NoneFeatureConfiguration.f_67816_);
        assertTrue(ModFeatures.PANDORA_VILLAGES.get().m_142674_(ctx));
        List<PandoraFactionNpcEntity> residents = npcs(new AABB(X - 30, 250, 170, X + 30, 320, 240));
        // With exactly 4 residents and the check below for all four roles, each role appears once.
        assertEquals(4, residents.size());
        List<NpcRole> roles = new ArrayList<>();
        for (PandoraFactionNpcEntity npc : residents) {
            roles.add(npc.getRole());
            assertEquals(FactionType.SKY_CITIZENS, npc.getFaction());
            assertTrue(npc.m_21532_());
            assertEquals(ItemInit.ACTIVE_ELYTRA.get(), npc.m_6844_(EquipmentSlot.CHEST).m_41720_(), "sky citizens wear wings");
            assertTrue(!npc.m_6844_(EquipmentSlot.MAINHAND).isEmpty());
            // Only a guard wears a helmet, leggings, boots or an off-hand item, whatever role m_6518_ rolled first.
            for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.OFFHAND))
                assertEquals(npc.getRole() == NpcRole.GUARD, !npc.m_6844_(slot).m_41619_(), npc.getRole() + " " + slot);
        }
        assertTrue(roles.containsAll(List.of(NpcRole.PEASANT, NpcRole.WORKER, NpcRole.GUARD, NpcRole.ARCHIVIST)));
        // Discarded so the residents do not wander into later tests.
        residents.forEach(e -> e.m_146870_());
    }

    @Test
    void J13_npc_binds_its_village_follows_its_day_and_keeps_state() {
        ServerLevel level = overworld();
        int cz = 40;
        platform(X, cz, 10);
        // 2x2 clusters so the NPC's every-other-block scan finds them wherever it stands.
        for (int a = 0; a < 2; a++) for (int b = 0; b < 2; b++) {
            place(new BlockPos(X - 6 + a, 100, cz + b), Blocks.f_50619_.m_49966_());   // tavern
            place(new BlockPos(X + a, 100, cz + 6 + b), Blocks.f_50680_.m_49966_());     // bazaar
            place(new BlockPos(X + a, 100, cz - 6 + b), Blocks.f_50715_.m_49966_()); // peasant work
        }
        for (int b = 0; b < 2; b++) {
            // Each bed is two blocks: the foot at X+6 and the head at X+7, facing east. Two beds
            // stand side by side at cz and cz+1.
            BlockState bed = Blocks.f_50028_.m_49966_().setValue(BedBlock.f_54117_, Direction.EAST);
            place(new BlockPos(X + 6, 100, cz + b), bed.setValue(BedBlock.f_49440_, BedPart.FOOT));
            place(new BlockPos(X + 7, 100, cz + b), bed.setValue(BedBlock.f_49440_, BedPart.HEAD));
        }
        PandoraFactionNpcEntity npc = ModEntities.FACTION_NPC.get().m_20615_(level);
        npc.m_7678_(X + 0.5, 100, cz + 0.5, 0, 0);
        npc.m_6518_(level, level.m_6436_(npc.blockPosition()), MobSpawnType.STRUCTURE, null, null);
        // Set after the spawn setup call, so it replaces whatever role that call rolled.
        npc.setRole(NpcRole.PEASANT);
        level.addFreshEntity(npc);
        level.setDayTime(3000); // working hours

        tick(301); // a needs cycle rescans the village
        assertNotNull(npc.getHomeBedPos());
        assertEquals(Blocks.f_50619_, level.getBlockState(npc.getTavernPos()).getBlock());
        assertEquals(Blocks.f_50680_, level.getBlockState(npc.getBazaarPos()).getBlock());
        assertEquals(Blocks.f_50715_, level.getBlockState(npc.getWorkPos()).getBlock());

        // Work: walks to its composter.
        npc.setHunger(0);
        npc.setSocialUrge(0);
        tick(200);
        // 6.25 is 2.5 squared, so the NPC must be within 2.5 blocks of the composter.
        assertTrue(npc.blockPosition().distSqr(npc.getWorkPos()) <= 6.25, "at work: " + npc.blockPosition());
        // Hungry: leaves work, eats at the tavern until fed.
        npc.setHunger(80);
        // Stops as soon as hunger reaches 0, and fails after 300 ticks.
        for (int i = 0; i < 300 && npc.getHunger() != 0; i++) tick(1);
        assertEquals(0, npc.getHunger());
        // 9.0 is 3 squared: the NPC eats within 3 blocks of the tavern block.
        assertTrue(npc.blockPosition().distSqr(npc.getTavernPos()) <= 9.0);
        // Night: sleeps in its own bed.
        level.setDayTime(13000);
        // Waits up to 600 ticks for the NPC to be asleep.
        for (int i = 0; i < 600 && !npc.m_5803_(); i++) tick(1);
        assertTrue(npc.m_5803_());

        // Save and load keep faction, role, looks, needs and bound places.
        CompoundTag tag = npc.saveWithoutId(new CompoundTag());
        PandoraFactionNpcEntity copy = ModEntities.FACTION_NPC.get().m_20615_(level);
        copy.load(tag);
        assertEquals(npc.getFaction(), copy.getFaction());
        assertEquals(npc.getRole(), copy.getRole());
        assertEquals(npc.getHairColor(), copy.getHairColor());
        assertEquals(npc.getClothesColor(), copy.getClothesColor());
        assertEquals(npc.getSkinTone(), copy.getSkinTone());
        assertEquals(npc.getHunger(), copy.getHunger());
        assertEquals(npc.getHomeBedPos(), copy.getHomeBedPos());
        assertEquals(npc.getWorkPos(), copy.getWorkPos());
        assertEquals(npc.getTavernPos(), copy.getTavernPos());
        // Equal full tags also cover state the getters above do not reach.
        assertEquals(tag, copy.saveWithoutId(new CompoundTag()));

        // The renderer draws the NPC with a generated skin of its tone (no skin art is shipped).
        @SuppressWarnings("unchecked")
        EntityRenderer<PandoraFactionNpcEntity> renderer = ((EntityRendererProvider<PandoraFactionNpcEntity>)
                EntityRenderers.PROVIDERS.get(ModEntities.FACTION_NPC.get())).m_174009_(new EntityRendererProvider.Context());
        List<String> types = new ArrayList<>();
        // The sink drops every vertex; the test only records which render types are asked for.
        VertexConsumer sink = new VertexConsumer() {
            public VertexConsumer m_5483_(double x, double y, double z) { return this; }
            public VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }
            public void m_5752_() { }
        };
        // Each requested render type's name is recorded before the sink is returned; 0xF000F0 is
        // passed as the packed light.
        renderer.m_7392_(npc, 0, 0, new PoseStack(), t -> { types.add(t.name()); return sink; }, 0xF000F0);
        // The first type requested names the generated skin texture for this NPC's tone.
        assertTrue(types.get(0).contains("pandora_proc_skin_" + npc.getSkinTone()), types.toString());
        npc.m_146870_();
    }
}
