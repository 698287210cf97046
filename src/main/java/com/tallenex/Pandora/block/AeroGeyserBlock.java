package com.tallenex.Pandora.block;

import com.tallenex.Pandora.particle.PandoraParticles;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * A block that launches entities upwards, applies a mob effect,
 * and grants an advancement.
 */
public class AeroGeyserBlock extends Block {

    public AeroGeyserBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    // This method is called when an entity is stepping on the block.
    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Horizontal speed is multiplied, not replaced, so an entity with no sideways motion gets
        // no sideways push. Only the vertical part is fixed.
        Vec3 currentMovement = entity.m_20184_();

        // 1. Triple the horizontal velocity.
        double newXVelocity = currentMovement.f_82479_ * 3.0;
        double newZVelocity = currentMovement.f_82481_ * 3.0;

        // 2. Set a high, fixed vertical velocity.
        double newYVelocity = 2.5;

        // 3. Set the new, modified movement vector.
        entity.m_20334_(newXVelocity, newYVelocity, newZVelocity);

        // Velocity is already set on both sides before this split. Only the sound, the advancement
        // and the burst are side specific.
        if (!level.f_46443_) {
            // Play the sound on the server.
            level.m_5594_(null, pos, SoundEvents.f_11932_, SoundSource.BLOCKS, 1.0F, 1.2F);

            // Only server players get the advancement. Other entities are still launched and given
            // the effect.
            if (entity instanceof ServerPlayer serverPlayer) {
                // This id is also built in the inside handler below. Both must name the same
                // advancement, and a missing one is skipped quietly.
                ResourceLocation advancementLocation = new ResourceLocation("pandora", "geyser_jump");
                grantManualAdvancement(serverPlayer, advancementLocation);
            }
        } else {
            // On the client, spawn the particle burst.
            spawnBurstParticles(level, pos);
        }

        // Apply the buff. 600 ticks = 30 seconds.
        if (entity instanceof LivingEntity livingEntity) {
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 600, 1337, false, false, true));
        }

        // The parent stepping logic runs after the launch.
        super.m_141947_(level, pos, state, entity);
    }

    // Called while an entity is inside the block.
    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Grants the same advancement as stepping on top, so entering the block also counts. The
        // check in the helper stops repeated calls from granting it again.
        if (!level.f_46443_ && entity instanceof ServerPlayer serverPlayer) {
            ResourceLocation advancementLocation = new ResourceLocation("pandora", "geyser_jump");
            grantManualAdvancement(serverPlayer, advancementLocation);
        }
        super.m_7892_(state, level, pos, entity);
    }

    /**
     * A helper method to manually grant an advancement to a player.
     */
    private void grantManualAdvancement(ServerPlayer player, ResourceLocation advancementLocation) {
        // An unknown id gives null, and then nothing is granted.
        Advancement advancement = player.m_20194_().m_129889_().m_136041_(advancementLocation);
        if (advancement != null) {
            // Only grant if they don't already have it.
            if (!player.m_8960_().m_135996_(advancement).m_8193_()) {
                // "manual_trigger" must match a criterion declared in that advancement, or nothing
                // is awarded.
                player.m_8960_().m_135988_(advancement, "manual_trigger");
            }
        }
    }

    // CLIENT-SIDE: Spawns the gentle particles around the block.
    public void m_214162_(BlockState stateIn, Level worldIn, BlockPos posIn, RandomSource rand) {
        if (rand.m_188503_(3) == 0) { // 1 in 3 chance to spawn a particle
            double xPos = posIn.m_123341_() + 0.5D;
            double yPos = posIn.m_123342_() + 1.0D;
            double zPos = posIn.m_123343_() + 0.5D;

            // These values offset the spawn position from the centre, within [-0.25, 0.25). They
            // are not passed as velocity. The particle only moves upward, at 0.2 to 0.6.
            double offsetX = (rand.m_188500_() - 0.5D) * 0.5D;
            double offsetZ = (rand.m_188500_() - 0.5D) * 0.5D;
            double velY = 0.2D + rand.m_188500_() * 0.4D;

            // Spawn a vanilla particle rising from the block.
            worldIn.m_7106_(ParticleTypes.f_123796_, xPos + offsetX, yPos, zPos + offsetZ, 0.0D, velY, 0.0D);
        }
    }

    /**
     * Spawns a burst of both particles above the block.
     */
    private void spawnBurstParticles(Level pLevel, BlockPos pPos) {
        // Uses the level's random, because this is not called with one.
        RandomSource random = pLevel.f_46441_;
        double x = pPos.m_123341_() + 0.5D;
        double y = pPos.m_123342_() + 1.0D;
        double z = pPos.m_123343_() + 0.5D;

        // Each pass spawns two particles, so each step on the client spawns 30.
        for (int i = 0; i < 15; i++) {
            double velX = (random.m_188500_() - 0.5D) * 0.5D;
            // Upward speed is 0.5 to 1.5. The dust mote gets 1.5 times that (0.75 to 2.25) and 0.3
            // times the sideways speed, so it rises faster and straighter.
            double velY = (random.m_188500_() + 0.5D) * 1.0D;
            double velZ = (random.m_188500_() - 0.5D) * 0.5D;

            // Spawn the vanilla particle.
            pLevel.m_7106_(ParticleTypes.f_123796_, x, y, z, velX, velY, velZ);
            // Spawn our aero-moss dust particle.
            pLevel.m_7106_(PandoraParticles.DUST_MOTE.get(), x, y, z, velX * 0.3, velY * 1.5, velZ * 0.3);
        }
    }
}
