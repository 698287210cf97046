// Stand-in for the host's net.minecraft.world.level.dimension.DimensionType: keeps a dimension's height range, sky light, ceiling and fixed time.
package net.minecraft.world.level.dimension;

import java.util.OptionalLong;

public record DimensionType(OptionalLong fixedTime, boolean hasSkyLight, boolean hasCeiling, int minY, int height, int logicalHeight) {
    public boolean hasFixedTime() { return fixedTime.isPresent(); }
}
