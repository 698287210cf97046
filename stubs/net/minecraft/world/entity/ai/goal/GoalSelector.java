// Stand-in for the host's net.minecraft.world.entity.ai.goal.GoalSelector: runs a mob's goals by priority, each flag (move, look, jump, target) held by one goal at a time.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class GoalSelector {
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
    public void addGoal(int priority, Goal goal) { m_25352_(priority, goal); }
    public void m_25363_(Goal goal) {
        for (WrappedGoal w : List.copyOf(availableGoals)) if (w.getGoal() == goal) { w.stop(); availableGoals.remove(w); }
        lockedFlags.values().removeIf(w -> w.getGoal() == goal);
    }
    public void removeGoal(Goal goal) { m_25363_(goal); }
    public void m_262460_(Predicate<Goal> filter) {
        for (WrappedGoal w : List.copyOf(availableGoals)) if (filter.test(w.getGoal())) removeGoal(w.getGoal());
    }
    public Set<WrappedGoal> m_148105_() { return availableGoals; }
    public Set<WrappedGoal> getAvailableGoals() { return m_148105_(); }
    public Stream<WrappedGoal> m_25386_() { return availableGoals.stream().filter(WrappedGoal::isRunning); }
    public Stream<WrappedGoal> getRunningGoals() { return m_25386_(); }
    public void m_25355_(Goal.Flag f) { disabledFlags.add(f); }
    public void m_25374_(Goal.Flag f) { disabledFlags.remove(f); }
    public void m_25360_(Goal.Flag f, boolean enabled) { if (enabled) m_25374_(f); else m_25355_(f); }

    private boolean usable(WrappedGoal w) {
        for (Goal.Flag f : w.getFlags()) {
            if (disabledFlags.contains(f)) return false;
            WrappedGoal holder = lockedFlags.get(f);
            if (holder != null && holder != w && !holder.canBeReplacedBy(w)) return false;
        }
        return true;
    }

    public void m_25373_() {
        // 1. stop goals that may not go on (or lost a flag to a disabled set)
        for (WrappedGoal w : availableGoals)
            if (w.isRunning() && (!w.canContinueToUse() || w.getFlags().stream().anyMatch(disabledFlags::contains))) w.stop();
        lockedFlags.values().removeIf(w -> !w.isRunning());
        // 2. start usable goals in the order they were added (as the game does), each taking its flags
        //    from holders of a higher priority number; a goal started earlier in this pass may so give way at once
        for (WrappedGoal w : List.copyOf(availableGoals)) {
            if (w.isRunning() || !usable(w) || !w.canUse()) continue;
            for (Goal.Flag f : w.getFlags()) {
                WrappedGoal old = lockedFlags.get(f);
                if (old != null) old.stop();
                lockedFlags.put(f, w);
            }
            lockedFlags.values().removeIf(x -> !x.isRunning() && x != w);
            w.start();
        }
        // 3. tick the running goals
        for (WrappedGoal w : List.copyOf(availableGoals)) if (w.isRunning()) w.tick();
    }
    public void tick() { m_25373_(); }
}
