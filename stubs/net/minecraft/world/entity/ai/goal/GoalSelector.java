// Stand-in for the host's net.minecraft.world.entity.ai.goal.GoalSelector: runs a mob's goals by priority, each flag (move, look, jump, target) held by one goal at a time.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public class GoalSelector {
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
    public Stream<WrappedGoal> m_25386_() { return availableGoals.stream().filter(WrappedGoal::isRunning); }
    public Stream<WrappedGoal> getRunningGoals() { return m_25386_(); }

    private boolean usable(WrappedGoal w) {
        for (Goal.Flag f : w.getFlags()) {
            if (disabledFlags.contains(f)) return false;
            WrappedGoal holder = lockedFlags.get(f);
            if (holder != null && holder != w && !holder.canBeReplacedBy(w)) return false;
        }
        return true;
    }

    public void tick() {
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
}
