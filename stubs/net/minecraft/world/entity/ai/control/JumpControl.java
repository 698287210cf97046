// Stand-in for the host's net.minecraft.world.entity.ai.control.JumpControl: a requested jump becomes the mob's jumping flag on the next tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class JumpControl implements Control {
    private final Mob mob;
    protected boolean jump;
    public JumpControl(Mob mob) { this.mob = mob; }
    public void m_24901_() { jump = true; }
    public void jump() { m_24901_(); }
    public void tick() { mob.setJumping(jump); jump = false; }
}
