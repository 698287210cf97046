// Stand-in for the host's net.minecraft.world.inventory.ContainerLevelAccess: keeps the level and position a menu belongs to.
package net.minecraft.world.inventory;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ContainerLevelAccess {
    <T> Optional<T> m_6721_(BiFunction<Level, BlockPos, T> function);

    default <T> T m_39299_(BiFunction<Level, BlockPos, T> function, T fallback) { return m_6721_(function).orElse(fallback); }

    static ContainerLevelAccess m_39289_(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
            // A null result gives an empty Optional here, where the game's Optional.of would
            // throw.
            @Override public <T> Optional<T> m_6721_(BiFunction<Level, BlockPos, T> f) { return Optional.ofNullable(f.apply(level, pos)); }
        };
    }
}
