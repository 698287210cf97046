// Stand-in for the host's net.minecraft.world.entity.ai.goal.Goal: a mob behaviour with canUse/canContinueToUse/start/stop/tick and the control flags it takes.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/**
 * There is no every-tick flag here, unlike the game's Goal.
 */
public abstract class Goal {
    public enum Flag { MOVE, LOOK, JUMP, TARGET }
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean m_8036_();
    public boolean canUse() { return m_8036_(); }
    public boolean m_8045_() { return canUse(); }
    public boolean canContinueToUse() { return m_8045_(); }
    public boolean m_6767_() { return true; }
    public boolean isInterruptable() { return m_6767_(); }
    public void m_8056_() { }
    public void start() { m_8056_(); }
    public void m_8041_() { }
    public void stop() { m_8041_(); }
    public void m_8037_() { }
    public void tick() { m_8037_(); }
    public void m_7021_(EnumSet<Flag> set) { flags.clear(); flags.addAll(set); }
    public void setFlags(EnumSet<Flag> set) { m_7021_(set); }
    public EnumSet<Flag> m_7684_() { return flags; }
    public EnumSet<Flag> getFlags() { return m_7684_(); }
    @Override public String toString() { return getClass().getSimpleName(); }
}
