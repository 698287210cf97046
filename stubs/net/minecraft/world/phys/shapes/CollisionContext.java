// Stand-in for the host's net.minecraft.world.phys.shapes.CollisionContext: keeps the entity (if any) a shape is asked for.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    static CollisionContext m_82749_() { return EntityCollisionContext.EMPTY; }
    static CollisionContext empty() { return m_82749_(); }
    static CollisionContext m_82750_(Entity entity) { return new EntityCollisionContext(entity); }
}
