// Stand-in for the host's net.minecraft.world.level.levelgen.SurfaceRules: keeps the rule type and the plain overworld rule (grass on dry tops, dirt under tops and under water, kept from the default block).
package net.minecraft.world.level.levelgen;

import javax.annotation.Nullable;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class SurfaceRules {
    public static final class Context {
        public int x, z;
        public int depthFromTop;
        public boolean underWater;
    }

    public interface RuleSource {
        @Nullable BlockState tryApply(Context context);
    }

    public static RuleSource overworld() {
        return c -> {
            if (c.depthFromTop == 0) return c.underWater ? Blocks.f_50493_.m_49966_() : Blocks.f_50440_.m_49966_();
            return c.depthFromTop <= 3 ? Blocks.f_50493_.m_49966_() : null;
        };
    }
}
