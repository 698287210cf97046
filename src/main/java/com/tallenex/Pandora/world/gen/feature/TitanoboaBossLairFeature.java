/*
 * Builds the boss lair during world generation. The arena is carved with TitanoboaLairFeature's
 * shared carveLair routine using larger radii, and then a single boss is created and placed near
 * the arena floor.
 */
package com.tallenex.Pandora.world.gen.feature;

import com.mojang.serialization.Codec;
import com.tallenex.Pandora.entity.TitanoboaBossEntity;
import com.tallenex.Pandora.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Carves a 45x17x45 ellipsoid arena around the origin, wide enough for the 20-block boss, lays a
 * floor and spawns one Titanoboa boss inside, the way TitanoboaLairFeature does for its snake.
 */
public class TitanoboaBossLairFeature extends Feature<NoneFeatureConfiguration> {

    public TitanoboaBossLairFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        int radiusXZ = 22;
        int radiusY = 8;

        TitanoboaLairFeature.carveLair(level, origin, random, radiusXZ, radiusY);

        // The spawn point is radiusY - 2 = 6 blocks below the origin, so it follows radiusY if the
        // radius changes.
        BlockPos spawnPos = origin.m_6625_(radiusY - 2);
        TitanoboaBossEntity boss = ModEntities.TITANOBOA_BOSS.get().m_20615_(level.m_6018_());

        // When create returns null, the lair stays carved but has no boss.
        if (boss != null) {
            // The +0.5 offsets center the boss on its block, and its yaw is random in the range
            // [0, 360).
            boss.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, random.m_188501_() * 360.0F, 0.0F);
            boss.m_6210_();
            level.m_47205_(boss);
        }

        // Reports success even when no boss was added.
        return true;
    }

}
