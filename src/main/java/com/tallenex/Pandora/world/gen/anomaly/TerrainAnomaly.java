/*
 * Contract for a terrain anomaly: a spawn test on cell-type noise, a per-position density
 * modifier, and an optional block override.
 */
package com.tallenex.Pandora.world.gen.anomaly;

import net.minecraft.world.level.block.state.BlockState;

public interface TerrainAnomaly {

    boolean canSpawn(double cellTypeNoise);

    double getDensityModifier(double distToCenter, double localY, int worldX, int y, int worldZ);

    BlockState getBlockOverride();
}
