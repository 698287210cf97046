// Stand-in for the host's net.minecraft.client.Camera: keeps the entity the view follows.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;

public class Camera {
    private Entity entity;
    public Camera(Entity entity) { this.entity = entity; }
    public Entity m_90592_() { return entity; }
}
