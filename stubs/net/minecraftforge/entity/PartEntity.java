// Stand-in for Forge's net.minecraftforge.entity.PartEntity: a part of a multipart entity, tied to its parent and never saved on its own.
package net.minecraftforge.entity;

import net.minecraft.world.entity.Entity;

public abstract class PartEntity<T extends Entity> extends Entity {
    private final T parent;
    public PartEntity(T parent) { super(parent.getType(), parent.level()); this.parent = parent; }
    public T getParent() { return parent; }
}
