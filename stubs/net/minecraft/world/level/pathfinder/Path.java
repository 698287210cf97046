// Stand-in for the host's net.minecraft.world.level.pathfinder.Path: a list of nodes toward a target, with the index of the next node.
package net.minecraft.world.level.pathfinder;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;

public class Path {
    private final List<Node> nodes;
    private final BlockPos target;
    private final boolean reached;
    private int nextNodeIndex;

    public Path(List<Node> nodes, BlockPos target, boolean reached) { this.nodes = nodes; this.target = target; this.reached = reached; }
    public boolean m_77392_() { return nextNodeIndex >= nodes.size(); }
    public boolean isDone() { return m_77392_(); }
    @Nullable public Node m_77395_() { return nodes.isEmpty() ? null : nodes.get(nodes.size() - 1); }
    public Node getEndNode() { return m_77395_(); }
    public Node m_77401_() { return nodes.get(nextNodeIndex); }
    public Node getNextNode() { return m_77401_(); }
    public int m_77399_() { return nextNodeIndex; }
    public void m_77374_() { nextNodeIndex++; }
    public void advance() { m_77374_(); }
    public int m_77398_() { return nodes.size(); }
    public BlockPos m_77406_() { return target; }
    public BlockPos getTarget() { return m_77406_(); }
    public boolean m_77403_() { return reached; }
    public boolean canReach() { return m_77403_(); }
}
