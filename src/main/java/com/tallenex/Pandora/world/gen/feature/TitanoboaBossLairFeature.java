package com.tallenex.Pandora.world.gen.feature;

import com.mojang.serialization.Codec;
import com.tallenex.Pandora.entity.TitanoboaBossEntity;
import com.tallenex.Pandora.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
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

        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        for (int x = -radiusXZ; x <= radiusXZ; x++) {
            for (int y = -radiusY; y <= radiusY; y++) {
                for (int z = -radiusXZ; z <= radiusXZ; z++) {
                    double distanceSq = (double)(x * x) / (radiusXZ * radiusXZ) +
                            (double)(y * y) / (radiusY * radiusY) +
                            (double)(z * z) / (radiusXZ * radiusXZ);

                    if (distanceSq <= 1.0) {
                        mutablePos.m_122178_(origin.m_123341_() + x, origin.m_123342_() + y, origin.m_123343_() + z);
                        BlockState currentState = level.m_8055_(mutablePos);

                        // Only natural terrain is carved, as in the smaller lair.
                        if (currentState.m_60713_(Blocks.f_50069_) || currentState.m_60713_(Blocks.f_152550_) ||
                                currentState.m_60713_(Blocks.f_50493_) || currentState.m_60713_(Blocks.f_152496_)) {
                            if (y == -radiusY + 1) {
                                BlockState floorBlock = random.m_188499_() ? Blocks.f_220864_.m_49966_() : Blocks.f_50079_.m_49966_();
                                level.m_7731_(mutablePos, floorBlock, 2);
                            } else {
                                level.m_7731_(mutablePos, Blocks.f_50016_.m_49966_(), 2);
                            }
                        }
                    }
                }
            }
        }

        BlockPos spawnPos = origin.m_6625_(radiusY - 2);
        TitanoboaBossEntity boss = ModEntities.TITANOBOA_BOSS.get().m_20615_(level.m_6018_());

        if (boss != null) {
            boss.m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, random.m_188501_() * 360.0F, 0.0F);
            boss.m_6210_();
            level.m_47205_(boss);
        }

        return true;
    }

}
