// Stand-in for the host's net.minecraftforge.common.util.ITeleporter: keeps the hooks Entity.changeDimension asks for where and how to place an entity in the target level.
package net.minecraftforge.common.util;

import java.util.function.Function;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.Vec3;

public interface ITeleporter {
    // repositionEntity(true) makes the entity's copy in the target level, placed at the PortalInfo's spot.
    default Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw, Function<Boolean, Entity> repositionEntity) {
        return repositionEntity.apply(true);
    }

    // A custom teleporter keeps the entity's position and rotation unless it says otherwise.
    @Nullable
    default PortalInfo getPortalInfo(Entity entity, ServerLevel destWorld, Function<ServerLevel, PortalInfo> defaultPortalInfo) {
        return isVanilla() ? defaultPortalInfo.apply(destWorld) : new PortalInfo(entity.m_20182_(), Vec3.f_82478_, entity.m_146908_(), entity.m_146909_());
    }

    default boolean isVanilla() { return false; }
}
