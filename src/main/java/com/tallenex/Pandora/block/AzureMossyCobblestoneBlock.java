package com.tallenex.Pandora.block;

import com.tallenex.Pandora.particle.PandoraParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block that has a very low chance to emit visible Azure Pollen particles.
 */
public class AzureMossyCobblestoneBlock extends Block {

    public AzureMossyCobblestoneBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    // This method is called when an entity is stepping on the block.
    @Override
    public void m_141947_(Level pLevel, BlockPos pPos, BlockState pState, Entity pEntity) {
        // We only want this logic to run on the client.
        if (pLevel.f_46443_) {
            // Use a 1-in-15 chance.
            if (pLevel.m_213780_().m_188503_(15) == 0) {
                // A second draw from the same random, after the 1-in-15 roll. The count is 1 or 2.
                RandomSource random = pLevel.m_213780_();
                int numberOfParticles = 1 + random.m_188503_(2);

                for (int i = 0; i < numberOfParticles; i++) {
                    // x and z land anywhere across the top face, not only its centre.
                    double x = pPos.m_123341_() + random.m_188500_();
                    double y = pPos.m_123342_() + 1.05D; // Just above the block
                    double z = pPos.m_123343_() + random.m_188500_();

                    double velX = 0.03D + random.m_188500_() * 0.05D; // Always positive for the "lazy whirlwind" swirl
                    double velY = 0.05D + random.m_188500_() * 0.05D; // Always positive to make them rise
                    // z drift stays within plus or minus 0.015, while x is 0.03 to 0.08, so the
                    // swirl always leans toward positive x.
                    double velZ = (random.m_188500_() - 0.5D) * 0.03D;

                    pLevel.m_7106_(PandoraParticles.AZURE_POLLEN.get(), x, y, z, velX, velY, velZ);
                }
            }
        }
        // Runs on both sides, even when no particles were spawned.
        super.m_141947_(pLevel, pPos, pState, pEntity);
    }
}
