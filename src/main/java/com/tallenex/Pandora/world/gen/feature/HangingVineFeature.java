/*
 * Hangs one column of vines downward from the origin. The vines face the first horizontal
 * neighbour, in Direction.Plane.HORIZONTAL order, whose state passes m_280296_. Every vine uses
 * the same state with only that face property set, so the whole strand stays attached to that side
 * even below where the wall ends. It returns true whenever such a neighbour exists, even if the
 * origin fails m_46859_ and nothing is placed.
 */
package com.tallenex.Pandora.world.gen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class HangingVineFeature extends Feature<NoneFeatureConfiguration> {

    public HangingVineFeature(Codec<NoneFeatureConfiguration> codec) { super(codec); }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        // Check for solid wall on any horizontal side
        Direction wallDirection = null;
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            if (level.m_8055_(origin.m_121945_(dir)).m_280296_()) {
                wallDirection = dir;
                break;
            }
        }

        if (wallDirection == null) return false;

        // Gives 4 to 15 vines. The loop ends early at the first position in the column that fails
        // m_46859_.
        int vineLength = 4 + random.m_188503_(12);
        BlockPos.MutableBlockPos pos = origin.m_122032_();

        BlockState vineState = Blocks.f_50191_.m_49966_()
                .m_61124_(VineBlock.f_57838_.get(wallDirection), true);

        for (int i = 0; i < vineLength; i++) {
            if (level.m_46859_(pos)) {
                level.m_7731_(pos, vineState, 2);
                pos.m_122173_(Direction.DOWN);
            } else {
                break;
            }
        }

        return true;
    }
}
