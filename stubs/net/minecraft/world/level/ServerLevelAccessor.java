// Stand-in for the host's net.minecraft.world.level.ServerLevelAccessor: keeps access to the server level behind a level view.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel getLevel();
    default ServerLevel m_6018_() { return getLevel(); }
    default void m_47205_(Entity entity) {
        addFreshEntity(entity);
        for (Entity p : entity.m_20197_()) m_47205_(p);
    }
}
