// Stand-in for the host's net.minecraft.world.entity.ai.goal.WrappedGoal: a goal with its priority and running state in a selector.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;

    public WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    // A running goal gives way only to an other goal of lower priority number, and only if it can be interrupted.
    public boolean canBeReplacedBy(WrappedGoal other) { return isInterruptable() && other.getPriority() < getPriority(); }
    @Override public boolean m_8036_() { return goal.canUse(); }
    @Override public boolean m_8045_() { return goal.canContinueToUse(); }
    @Override public boolean m_6767_() { return goal.isInterruptable(); }
    @Override public void m_8056_() { if (!isRunning) { isRunning = true; goal.start(); } }
    @Override public void m_8041_() { if (isRunning) { isRunning = false; goal.stop(); } }
    @Override public void m_8037_() { goal.tick(); }
    @Override public void m_7021_(EnumSet<Flag> set) { goal.setFlags(set); }
    @Override public EnumSet<Flag> m_7684_() { return goal.getFlags(); }
    public boolean isRunning() { return isRunning; }
    public int getPriority() { return priority; }
    public Goal m_26015_() { return goal; }
    public Goal getGoal() { return m_26015_(); }
}
