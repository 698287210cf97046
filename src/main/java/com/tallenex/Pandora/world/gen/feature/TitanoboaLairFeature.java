/*
 * Carves an ellipsoidal lair around the origin with carveLair, then adds one TitanoboaEntity near
 * its floor with a random age, facing and skin variant. carveLair changes only four listed block
 * types, so any other blocks inside the ellipsoid remain. The entity is created from m_6018_,
 * positioned, updated through m_6210_ and added with m_47205_. The method returns true on every
 * call, including when entity creation gives null.
 */
package com.tallenex.Pandora.world.gen.feature;

import com.mojang.serialization.Codec;
import com.tallenex.Pandora.entity.TitanoboaEntity;
import com.tallenex.Pandora.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class TitanoboaLairFeature extends Feature<NoneFeatureConfiguration> {

    public TitanoboaLairFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        int radiusXZ = 9;
        int radiusY = 5;

        // 1. Hollow out the cave space with an ellipsoid
        carveLair(level, origin, random, radiusXZ, radiusY);

        // 2. Spawn exactly 1 Titanoboa in the lair
        BlockPos spawnPos = origin.m_6625_(radiusY - 2);
        TitanoboaEntity titanoboa = ModEntities.TITANOBOA.get().m_20615_(level.m_6018_());

        if (titanoboa != null) {
            // Adding 0.5 centres the entity in its block column. The yaw is random in [0, 360) and
            // the pitch is 0.
            titanoboa.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, random.m_188501_() * 360.0F, 0.0F);
            // The age is drawn from [0, 576000).
            titanoboa.setAgeTicks(random.m_188503_(576000));
            titanoboa.m_6210_();
            // Random skin variant (0-3)
            titanoboa.m_20088_().m_135381_(TitanoboaEntity.VARIANT, random.m_188503_(4));
            level.m_47205_(titanoboa);
        }

        return true;
    }

    /**
     * Carves an ellipsoid with the given radii around origin out of natural terrain and lays a
     * floor one block above its bottom.
     */
    static void carveLair(WorldGenLevel level, BlockPos origin, RandomSource random, int radiusXZ, int radiusY) {
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        for (int x = -radiusXZ; x <= radiusXZ; x++) {
            for (int y = -radiusY; y <= radiusY; y++) {
                for (int z = -radiusXZ; z <= radiusXZ; z++) {
                    // With radii 9 and 5, offset (9, 0, 0) gives exactly 1.0 and is carved, while
                    // (9, 1, 0) gives 1.04 and is not.
                    double distanceSq = (double)(x * x) / (radiusXZ * radiusXZ) +
                            (double)(y * y) / (radiusY * radiusY) +
                            (double)(z * z) / (radiusXZ * radiusXZ);

                    if (distanceSq <= 1.0) {
                        mutablePos.m_122178_(origin.m_123341_() + x, origin.m_123342_() + y, origin.m_123343_() + z);
                        BlockState currentState = level.m_8055_(mutablePos);

                        // Only clear/fill natural terrain blocks, leaving everything else in place
                        if (currentState.m_60713_(Blocks.f_50069_) || currentState.m_60713_(Blocks.f_152550_) ||
                                currentState.m_60713_(Blocks.f_50493_) || currentState.m_60713_(Blocks.f_152496_)) {

                            // Flat floor layer
                            if (y == -radiusY + 1) {
                                // Random mix of two floor blocks
                                BlockState floorBlock = random.m_188499_() ? Blocks.f_220864_.m_49966_() : Blocks.f_50079_.m_49966_();
                                level.m_7731_(mutablePos, floorBlock, 2);
                            } else {
                                // All other matching blocks inside the ellipsoid become
                                // Blocks.f_50016_.
                                level.m_7731_(mutablePos, Blocks.f_50016_.m_49966_(), 2);
                            }
                        }
                    }
                }
            }
        }
    }
}
