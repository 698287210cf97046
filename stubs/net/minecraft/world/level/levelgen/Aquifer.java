// Stand-in for the host's net.minecraft.world.level.levelgen.Aquifer: keeps the fluid picker and fluid status types that a generator hands to the noise stage.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

public interface Aquifer {
    interface FluidPicker {
        FluidStatus m_183538_(int x, int y, int z);
    }

    final class FluidStatus {
        public FluidStatus(int fluidLevel, BlockState fluidType) {}
    }
}
