/*
 * When a SnakeEatingHawkEntity with a stored nest position dies, a new hawk is spawned above that
 * nest as long as the block there is still a HawkNestBlock. The replacement receives the same nest
 * position, so its own death repeats the cycle for as long as the nest stands.
 */
package com.tallenex.Pandora.event;

import com.tallenex.Pandora.block.HawkNestBlock;
import com.tallenex.Pandora.entity.SnakeEatingHawkEntity;
import com.tallenex.Pandora.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pandora")
public class HawkEventHandlers {

    @SubscribeEvent
    public static void onHawkDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof SnakeEatingHawkEntity hawk) {

            // Only when f_46443_ is false is the level cast to ServerLevel; a hawk with no nest
            // position spawns nothing.
            if (!hawk.m_9236_().f_46443_ && hawk.getNestPos().isPresent()) {
                BlockPos nestPos = hawk.getNestPos().get();
                ServerLevel serverLevel = (ServerLevel) hawk.m_9236_();

                if (serverLevel.m_8055_(nestPos).m_60734_() instanceof HawkNestBlock) {

                    SnakeEatingHawkEntity newHawk = ModEntities.HAWK.get().m_20615_(serverLevel);
                    if (newHawk != null) {

                        // Placed at the block centre, one block above the nest, with a random yaw
                        // of 0 to 360 degrees and zero pitch.
                        newHawk.m_7678_(nestPos.m_123341_() + 0.5D, nestPos.m_123342_() + 1.0D, nestPos.m_123343_() + 0.5D, serverLevel.f_46441_.m_188501_() * 360.0F, 0.0F);
                        newHawk.setNestPos(nestPos);

                        // m_6518_ runs with MobSpawnType.SPAWNER and null extra data before the
                        // entity is added, so spawn setup happens on a hawk not yet in the world.
                        newHawk.m_6518_(
                                serverLevel,
                                serverLevel.m_6436_(nestPos),
                                MobSpawnType.SPAWNER,
                                null,
                                null
                        );

                        serverLevel.m_7967_(newHawk);
                    }
                }
            }
        }
    }
}
