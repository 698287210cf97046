// Stand-in for the host's net.minecraft.world.phys.shapes.VoxelShape: keeps a shape as a list of boxes (block-local coordinates).
package net.minecraft.world.phys.shapes;

import java.util.Collections;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = Collections.unmodifiableList(boxes); }
    public List<AABB> m_83299_() { return boxes; }
    public boolean isEmpty() { return boxes.isEmpty(); }
    public AABB bounds() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB b = boxes.get(0);
        for (AABB o : boxes) b = b.m_82367_(o);
        return b;
    }
    /**
     * Tests containment at the start point itself and has no short-ray check, unlike the game,
     * which nudges the point along the ray first.
     */
    public BlockHitResult m_83220_(Vec3 from, Vec3 to, BlockPos pos) {
        BlockHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (AABB b : boxes) {
            AABB box = b.m_82338_(pos);
            if (box.m_82390_(from)) return new BlockHitResult(from, Direction.m_122366_(from.x - to.x, from.y - to.y, from.z - to.z), pos, true);
            java.util.Optional<Vec3> hit = box.m_82371_(from, to);
            if (hit.isEmpty() || hit.get().m_82557_(from) >= bestDist) continue;
            Vec3 h = hit.get();
            bestDist = h.m_82557_(from);
            Direction face = h.x <= box.minX + 1e-7 ? Direction.WEST : h.x >= box.maxX - 1e-7 ? Direction.EAST
                    : h.y <= box.minY + 1e-7 ? Direction.DOWN : h.y >= box.maxY - 1e-7 ? Direction.UP : h.z <= box.minZ + 1e-7 ? Direction.NORTH : Direction.SOUTH;
            best = new BlockHitResult(h, face, pos, false);
        }
        return best;
    }
}
