// Stand-in for the host's net.minecraft.world.level.EntityGetter: keeps entity and player lookups over a level's entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter);
    List<? extends Player> players();

    default List<? extends Player> m_6907_() { return players(); }
    default List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) { return getEntities(except, box, filter); }

    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : getEntities(null, box, e -> true))
            if (type.isInstance(e) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }
    default <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { return getEntitiesOfClass(type, box, filter); }
    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> !e.isSpectator()); }

    @Nullable default Player getNearestPlayer(double x, double y, double z, double maxDist, @Nullable Predicate<Entity> filter) {
        Player best = null;
        double bestSq = Double.MAX_VALUE;
        for (Player p : players()) {
            if (filter != null && !filter.test(p)) continue;
            double d = p.m_20275_(x, y, z);
            if ((maxDist < 0 || d < maxDist * maxDist) && d < bestSq) { best = p; bestSq = d; }
        }
        return best;
    }
    // With noCreative true, creative players are skipped too; spectators always are.
    @Nullable default Player m_45924_(double x, double y, double z, double maxDist, boolean noCreative) {
        return getNearestPlayer(x, y, z, maxDist, e -> !e.isSpectator() && !(noCreative && ((Player) e).isCreative()));
    }
    @Nullable default Player m_45930_(Entity from, double maxDist) {
        return getNearestPlayer(from.m_20185_(), from.m_20186_(), from.m_20189_(), maxDist, e -> !e.isSpectator());
    }
}
