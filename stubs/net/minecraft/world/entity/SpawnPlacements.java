// Stand-in for the host's net.minecraft.world.entity.SpawnPlacements: keeps each type's spawn placement, heightmap and spawn rule.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Unlike the game's SpawnPlacements, which answers only through per-type getters, this stub hands
 * back the whole Data record from get.
 */
public final class SpawnPlacements {
    public enum Type { ON_GROUND }
    @FunctionalInterface public interface SpawnPredicate<T extends Entity> { boolean m_217080_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random); }
    public record Data(Heightmap.Types heightmap, Type placement, SpawnPredicate<?> predicate) { }
    private static final Map<EntityType<?>, Data> DATA = new HashMap<>();

    public static <T extends Mob> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        if (DATA.putIfAbsent(type, new Data(heightmap, placement, predicate)) != null) throw new IllegalStateException("Duplicate spawn placement for " + type);
    }
    // Forge's register event: REPLACE sets the rule; AND/OR combine it with the one already there.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void merge(EntityType<?> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<?> predicate, String op) {
        Data old = DATA.get(type);
        SpawnPredicate p = predicate;
        // The operation is a plain string here, not Forge's enum. Any value other than REPLACE or
        // AND combines the rules with OR.
        if (old != null && !op.equals("REPLACE")) {
            SpawnPredicate a = old.predicate(), b = predicate;
            p = op.equals("AND") ? (t, l, r, pos, rnd) -> a.m_217080_(t, l, r, pos, rnd) && b.m_217080_(t, l, r, pos, rnd)
                                 : (t, l, r, pos, rnd) -> a.m_217080_(t, l, r, pos, rnd) || b.m_217080_(t, l, r, pos, rnd);
            placement = old.placement(); heightmap = old.heightmap();
        }
        DATA.put(type, new Data(heightmap, placement, p));
    }
    public static Data get(EntityType<?> type) { return DATA.get(type); }
}
