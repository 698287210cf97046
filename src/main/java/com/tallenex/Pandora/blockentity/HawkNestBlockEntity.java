/*
 * Links one hawk to each nest block and replaces it when it is gone. Each server tick looks up the
 * stored UUID. If none is stored, or the lookup finds nothing or a dead hawk, the nest first
 * adopts a hawk within 16 blocks whose nest position equals this block. Only if there is no such
 * hawk does it create a new one above the nest. Either way it stores the UUID and marks the block
 * changed so the save override writes it.
 */
package com.tallenex.Pandora.blockentity;

import com.tallenex.Pandora.entity.SnakeEatingHawkEntity;
import com.tallenex.Pandora.registry.ModEntities;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class HawkNestBlockEntity extends BlockEntity {

    private UUID hawkUuid = null;

    public HawkNestBlockEntity(BlockPos pos, BlockState state) {
        super(ModEntities.HAWK_NEST_BE.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, HawkNestBlockEntity blockEntity) {
        // Client levels return here, and the ServerLevel cast below depends on that.
        if (level.f_46443_) return;

        ServerLevel serverLevel = (ServerLevel) level;
        // Wait until the entities of this chunk are in the level, so the lookup can find the hawk.
        if (!serverLevel.m_143319_(new ChunkPos(pos).m_45588_())) return;
        boolean needSpawn = false;

        if (blockEntity.hawkUuid != null) {
            Entity hawk = serverLevel.m_8791_(blockEntity.hawkUuid);
            // A null lookup and a dead hawk both go to the nearby search rather than straight to a
            // new spawn.
            if (hawk == null || !hawk.m_6084_()) {
                needSpawn = true;
            }
        } else {
            needSpawn = true;
        }

        if (needSpawn) {
            // The search box is this block grown by 16 on every side. Only a hawk whose nest
            // position is exactly this pos qualifies, so hawks from nearby nests are never taken.
            var existing = serverLevel.m_45976_(SnakeEatingHawkEntity.class,
                    new AABB(pos).m_82400_(16.0)
            ).stream().filter(h -> h.getNestPos().isPresent() && h.getNestPos().get().equals(pos)).findFirst().orElse(null);

            if (existing != null) {
                blockEntity.hawkUuid = existing.m_20148_();
                blockEntity.m_6596_();
            } else {
                SnakeEatingHawkEntity hawk = ModEntities.HAWK.get().m_20615_(serverLevel);
                if (hawk != null) {
                    // The hawk starts centred one block above the nest, facing a random yaw
                    // between 0 and 360.
                    hawk.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, serverLevel.f_46441_.m_188501_() * 360f, 0f);
                    // The nest position is set before the hawk is added to the level, so it
                    // carries its link from the start.
                    hawk.setNestPos(pos);
                    hawk.m_6518_(serverLevel, serverLevel.m_6436_(pos), MobSpawnType.STRUCTURE, null, null);
                    serverLevel.m_7967_(hawk);
                    blockEntity.hawkUuid = hawk.m_20148_();
                    blockEntity.m_6596_();
                }
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Nothing is written until a hawk exists, and load leaves hawkUuid null when the key is
        // absent.
        if (hawkUuid != null) tag.m_128362_("HawkUUID", hawkUuid);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128403_("HawkUUID")) hawkUuid = tag.m_128342_("HawkUUID");
    }
}
