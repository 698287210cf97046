// Stand-in for the host's net.minecraft.world.phys.shapes.EntityCollisionContext: keeps the entity a shape is asked for.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public class EntityCollisionContext implements CollisionContext {
    static final CollisionContext EMPTY = new EntityCollisionContext(null);

    public EntityCollisionContext(Entity entity) { }
}
