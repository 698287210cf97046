// Stand-in for Forge's net.minecraftforge.entity.PartEntity: a part of a multipart entity, of its parent's type and level, and never saved on its own.
package net.minecraftforge.entity;

import net.minecraft.world.entity.Entity;

public abstract class PartEntity<T extends Entity> extends Entity {
    public PartEntity(T parent) { super(parent.getType(), parent.level()); }
}
