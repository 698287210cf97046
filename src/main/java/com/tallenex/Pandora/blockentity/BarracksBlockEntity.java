/*
 * Keeps up to four guard NPCs tied to a barracks block on the server and spawns them one at a time
 * just above the block. Each pass drops dead guards from the tracked UUID list. When the list is
 * below the cap, a guard spawns at once if the list is empty; otherwise the barracks waits out a
 * cooldown first. Each spawn records the new UUID and marks the block entity changed, so the list
 * and the timer are written by the save override and restored by the load override.
 */
package com.tallenex.Pandora.blockentity;

import com.tallenex.Pandora.entity.NpcRole;
import com.tallenex.Pandora.entity.PandoraFactionNpcEntity;
import com.tallenex.Pandora.language.FactionType;
import com.tallenex.Pandora.registry.ModEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BarracksBlockEntity extends BlockEntity {

    /**
     * This caps the tracked UUIDs, not the guards in the world, because guards that are not loaded
     * still count toward it.
     */
    private static final int MAX_GUARDS            = 4;
    private static final int RESPAWN_COOLDOWN_TICKS = 1200; // 60 s between replacements

    /**
     * UUIDs of the guards this barracks spawned. Its size at spawn time decides the new guard's
     * shift.
     */
    private final List<UUID> activeGuards = new ArrayList<>();
    private int respawnTimer = 0;

    public BarracksBlockEntity(BlockPos pos, BlockState state) {
        super(ModEntities.BARRACKS_BE.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, BarracksBlockEntity be) {
        if (!(level instanceof ServerLevel serverLevel)) return;
        // Remove guards that are loaded but no longer alive; unloaded guards are kept. This runs
        // every tick, as a killed guard's body can be looked up only for the 20 ticks before it
        // is removed.
        if (be.activeGuards.removeIf(uuid -> {
            Entity e = serverLevel.m_8791_(uuid);
            return e != null && !e.m_6084_();
        })) {
            be.m_6596_();
        }

        // The rest runs only once in forty ticks, so respawnTimer is advanced by 40 per pass to
        // keep it counting ticks.
        if (serverLevel.m_46467_() % 40 != 0) return; // every 2 s

        if (be.activeGuards.size() < MAX_GUARDS) {
            // The timer grows only while below the cap and stays unchanged when full. With three
            // of four guards alive, 1200 / 40 = 30 passes run before the next spawn.
            be.respawnTimer += 40;
            // Spawn immediately when no guards are tracked; otherwise wait for the cooldown
            if (be.activeGuards.isEmpty() || be.respawnTimer >= RESPAWN_COOLDOWN_TICKS) {
                be.respawnTimer = 0;
                be.spawnReplacementGuard(serverLevel, pos);
            }
        }
    }

    private void spawnReplacementGuard(ServerLevel serverLevel, BlockPos barracksPos) {
        PandoraFactionNpcEntity guard =
                ModEntities.FACTION_NPC.get().m_20615_(serverLevel);
        // If no entity comes back, nothing is spawned or tracked, and the caller has already reset
        // the timer.
        if (guard == null) return;

        BlockPos spawnPos = barracksPos.m_7494_();
        guard.m_7678_(
                spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5,
                0f, 0f
        );
        guard.m_6518_(serverLevel, serverLevel.m_6436_(spawnPos),
                MobSpawnType.STRUCTURE, null, null);

        // The faction comes from the barracks block's Y coordinate, not from the spawn position
        // one block above it.
        FactionType faction = FactionType.getByHeight(barracksPos.m_123342_());
        guard.setFaction(faction);
        guard.setRole(NpcRole.GUARD);
        // m_6518_ equipped the gear of a random role, so the guard is given a guard's gear.
        guard.equipRoleGear(NpcRole.GUARD, faction);

        // Alternate shift for each spawned guard
        int shift = activeGuards.size() % 2;
        // The shift is the parity of the count before this guard is added, so three tracked guards
        // give shift 1. Dead guards are pruned first, so two living guards can share a shift.
        guard.setGuardShift(shift);

        guard.m_21530_();
        // Points of interest are bound within 48 blocks of the barracks, not of the guard.
        guard.scanAndBindVillagePois(serverLevel, barracksPos, 48);

        serverLevel.m_7967_(guard);
        activeGuards.add(guard.m_20148_());
        // Marks the block entity changed so the new UUID is saved.
        m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("RespawnTimer", respawnTimer);
        ListTag list = new ListTag();
        for (UUID uuid : activeGuards) {
            list.add(NbtUtils.m_129226_(uuid));
        }
        tag.m_128365_("Guards", list);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        respawnTimer = tag.m_128451_("RespawnTimer");
        activeGuards.clear();
        ListTag list = tag.m_128437_("Guards", 11); // 11 = IntArray (UUID format)
        for (Tag t : list) {
            activeGuards.add(NbtUtils.m_129233_(t));
        }
    }
}
