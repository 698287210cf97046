/*
 * Carries an entity through a Pandora portal into the destination level at the same x and z. On
 * arrival it looks for a Pandora portal within 16 blocks of that column; when there is none, it
 * builds the same floating island and framed portal that PortalGenerationEvent builds at login,
 * just above the ground there. The entity is set down two blocks in front of the portal, on the
 * floor the portal frame stands on, so it does not land inside the portal again.
 */
package com.tallenex.Pandora.teleporter;

import com.tallenex.Pandora.BlockInit;
import com.tallenex.Pandora.events.PortalGenerationEvent;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

public class PandoraTeleporter implements ITeleporter {
    private static final int SEARCH_RADIUS = 16;

    private final ServerLevel destination;

    public PandoraTeleporter(ServerLevel destination) {
        this.destination = destination;
    }

    @Override
    public PortalInfo getPortalInfo(Entity entity, ServerLevel destWorld, Function<ServerLevel, PortalInfo> defaultPortalInfo) {
        BlockPos arrival = entity.m_20183_();
        BlockPos portal = findPortal(arrival);
        if (portal == null) {
            // The island's grass sits on the ground, or on the sea surface over water or void.
            int ground = destination.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, arrival.m_123341_(), arrival.m_123343_());
            int y = Math.min(Math.max(ground, destination.m_5736_()) + 1, destination.m_151558_() - 8);
            PortalGenerationEvent.buildFloatingIslandAndPortal(destination, new BlockPos(arrival.m_123341_(), y, arrival.m_123343_()), Direction.NORTH);
            portal = findPortal(arrival);
        }
        return new PortalInfo(Vec3.m_82539_(standingSpot(portal)), Vec3.f_82478_, entity.m_146908_(), entity.m_146909_());
    }

    @Override
    public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw, Function<Boolean, Entity> repositionEntity) {
        // The portal was found or built in getPortalInfo, so no vanilla portal is made here.
        return repositionEntity.apply(false);
    }

    /**
     * The nearest Pandora portal block to pos within SEARCH_RADIUS on x and z, at any height.
     */
    @Nullable
    private BlockPos findPortal(BlockPos pos) {
        BlockPos nearest = null;
        double nearestDist = Double.MAX_VALUE;
        BlockPos.MutableBlockPos check = new BlockPos.MutableBlockPos();
        for (int dx = -SEARCH_RADIUS; dx <= SEARCH_RADIUS; dx++) {
            for (int dz = -SEARCH_RADIUS; dz <= SEARCH_RADIUS; dz++) {
                for (int y = destination.m_141937_(); y < destination.m_151558_(); y++) {
                    check.m_122178_(pos.m_123341_() + dx, y, pos.m_123343_() + dz);
                    if (destination.m_8055_(check).m_60713_(BlockInit.PANDORA_PORTAL.get())) {
                        double dist = check.m_123331_(pos);
                        if (dist < nearestDist) {
                            nearestDist = dist;
                            nearest = check.m_7949_();
                        }
                    }
                }
            }
        }
        return nearest;
    }

    /**
     * From any block of a portal, the bottom of its frame, moved two blocks out of the portal's
     * plane.
     */
    private BlockPos standingSpot(BlockPos portal) {
        BlockPos bottom = portal;
        while (destination.m_8055_(bottom.m_7495_()).m_60713_(BlockInit.PANDORA_PORTAL.get())) {
            bottom = bottom.m_7495_();
        }
        Direction.Axis axis = destination.m_8055_(bottom).m_61143_(NetherPortalBlock.f_54904_);
        return bottom.m_7495_().m_5484_(axis == Direction.Axis.X ? Direction.SOUTH : Direction.EAST, 2);
    }
}
