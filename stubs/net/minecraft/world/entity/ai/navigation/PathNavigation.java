// Stand-in for the host's net.minecraft.world.entity.ai.navigation.PathNavigation: makes a straight path of block steps to a target and feeds each step to the mob's move control, giving up when stuck.
package net.minecraft.world.entity.ai.navigation;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike the game, paths are straight lines found with no search around blocks, so nodes may lie
 * inside walls.
 */
public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    @Nullable protected Path f_26496_;
    protected double f_26497_;
    protected int f_26498_;
    private int lastStuckCheck;
    private Vec3 lastStuckCheckPos = Vec3.f_82478_;

    public PathNavigation(Mob mob, Level level) { this.f_26494_ = mob; this.f_26495_ = level; }

    protected boolean flying() { return false; }
    /**
     * Floating is not set up here; the game passes this flag to its node evaluator.
     */
    public void m_7008_(boolean v) { }
    public void setCanFloat(boolean v) { m_7008_(v); }
    /**
     * Every spot counts as stable here; the game needs a solid block below.
     */
    public boolean m_6342_(BlockPos pos) { return true; }
    public boolean isStableDestination(BlockPos pos) { return m_6342_(pos); }

    // A path of one node per block along the straight line from the mob to the target.
    @Nullable public Path createPath(BlockPos target, int accuracy) {
        // accuracy is ignored; the game lets the path end within that many blocks of the target.
        if (target == null) return null;
        List<Node> nodes = new ArrayList<>();
        double sx = f_26494_.getX(), sy = f_26494_.getY(), sz = f_26494_.getZ();
        double tx = target.m_123341_() + 0.5, ty = target.m_123342_(), tz = target.m_123343_() + 0.5;
        int steps = (int) Math.ceil(Math.sqrt((tx - sx) * (tx - sx) + (tz - sz) * (tz - sz) + (flying() ? (ty - sy) * (ty - sy) : 0)));
        for (int i = 1; i < steps; i++) {
            double f = (double) i / steps;
            nodes.add(new Node((int) Math.floor(sx + (tx - sx) * f), (int) Math.floor(sy + (ty - sy) * f), (int) Math.floor(sz + (tz - sz) * f)));
        }
        nodes.add(new Node(target.m_123341_(), target.m_123342_(), target.m_123343_()));
        return new Path(nodes, target, isStableDestination(target));
    }
    @Nullable public Path m_6570_(Entity e, int accuracy) { return createPath(e.blockPosition(), accuracy); }
    public boolean m_26519_(double x, double y, double z, double speed) { return moveTo(createPath(BlockPos.m_274561_(x, y, z), 1), speed); }
    public boolean moveTo(double x, double y, double z, double speed) { return m_26519_(x, y, z, speed); }
    public boolean m_5624_(Entity e, double speed) { return moveTo(m_6570_(e, 1), speed); }
    public boolean moveTo(Entity e, double speed) { return m_5624_(e, speed); }
    public boolean moveTo(@Nullable Path path, double speed) {
        if (path == null || path.isDone()) { f_26496_ = null; return false; }
        f_26496_ = path; f_26497_ = speed;
        lastStuckCheck = f_26498_; lastStuckCheckPos = f_26494_.position();
        return true;
    }
    @Nullable public Path m_26570_() { return f_26496_; }
    public void m_26517_(double speed) { f_26497_ = speed; }
    public boolean m_26571_() { return f_26496_ == null || f_26496_.isDone(); }
    public boolean isDone() { return m_26571_(); }
    public void m_26573_() { f_26496_ = null; }
    public void stop() { m_26573_(); }

    public void tick() {
        f_26498_++;
        if (isDone()) return;
        Node next = f_26496_.getNextNode();
        double dx = next.f_77271_ + 0.5 - f_26494_.getX(), dy = next.f_77272_ - f_26494_.getY(), dz = next.f_77273_ + 0.5 - f_26494_.getZ();
        double reach = Math.max(0.5, f_26494_.getBbWidth() / 2.0 + 0.25);
        boolean close = dx * dx + dz * dz < reach * reach && (flying() ? Math.abs(dy) < 1.0 : Math.abs(dy) < 1.5);
        if (close) {
            f_26496_.advance();
            if (isDone()) { stop(); return; }
            next = f_26496_.getNextNode();
        }
        if (f_26498_ - lastStuckCheck > 100) {
            if (f_26494_.position().m_82557_(lastStuckCheckPos) < 2.25) { stop(); return; }
            lastStuckCheck = f_26498_; lastStuckCheckPos = f_26494_.position();
        }
        f_26494_.getMoveControl().setWantedPosition(next.f_77271_ + 0.5, flying() ? next.f_77272_ + 0.5 : next.f_77272_, next.f_77273_ + 0.5, f_26497_);
    }
}
