// Stand-in for the host's net.minecraft.world.BossEvent: a boss bar's id and progress (its name, colour, overlay and flags are not kept).
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public enum BossBarColor { RED }
    public enum BossBarOverlay { PROGRESS }
    private final UUID id = UUID.randomUUID();
    protected float f_146638_ = 1.0F;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) { }
    public UUID m_18860_() { return id; }
    public float m_142717_() { return f_146638_; }
    public void m_142711_(float p) { f_146638_ = p; }
    public BossEvent m_7003_(boolean v) { return this; }
}
