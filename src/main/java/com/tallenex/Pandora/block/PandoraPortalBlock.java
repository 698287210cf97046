/*
 * Portal block built on NetherPortalBlock that moves an entity between the Pandora dimension and
 * Level.f_46428_, with its own sound and particles. The entity handler picks the destination from
 * the entity's current level and passes the move to PandoraTeleporter. m_7417_ returns the state
 * unchanged, m_213898_ has an empty body, and m_214162_ plays a random sound and spawns moss and
 * light motes.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.dimension.ModDimensions;
import com.tallenex.Pandora.particle.PandoraParticles;
import com.tallenex.Pandora.teleporter.PandoraTeleporter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class PandoraPortalBlock extends NetherPortalBlock {

    public PandoraPortalBlock() {
        // Properties are copied from Blocks.f_50142_ and then adjusted; the lambda gives every
        // state the same value, 12.
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50142_).m_60910_().m_60977_().m_60978_(-1.0F).m_60953_(state -> 12).m_222994_());
    }

    /**
     * Returning the given state unchanged means neighbour changes never alter or remove this
     * block, and the NetherPortalBlock version of this method is never run.
     */
    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Nothing happens when level.f_46443_ is set or the entity fails any of the three checks,
        // so the move only runs where that flag is false.
        if (level.f_46443_ || entity.m_20159_() || entity.m_20160_() || !entity.m_6072_()) {
            return;
        }
        // When m_20092_ is true, the entity only gets the m_20091_ call and stays where it is;
        // otherwise the same call comes just before the move.
        if (entity.m_20092_()) {
            entity.m_20091_();
        } else {
            MinecraftServer server = level.m_7654_();
            if (server != null) {
                // An entity in PANDORA_DIM_KEY goes to Level.f_46428_, and any other level sends
                // it to Pandora, so a portal in a third dimension also leads to Pandora.
                ServerLevel targetLevel = level.m_46472_() == ModDimensions.PANDORA_DIM_KEY
                        ? server.m_129880_(Level.f_46428_)
                        : server.m_129880_(ModDimensions.PANDORA_DIM_KEY);

                // A missing destination level, like a null server, ends the handler with no call
                // on the entity.
                if (targetLevel != null) {
                    entity.m_20091_();
                    entity.changeDimension(targetLevel, new PandoraTeleporter(targetLevel));
                }
            }
        }
    }

    /**
     * Empty body: the parent's behaviour for this method does not run for this block.
     */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Sound is centred on the block at volume 0.5, and its pitch is m_188501_() * 0.4 + 0.8,
        // so a draw of 0.5 gives 1.0.
        if (random.m_188503_(100) == 0) {
            level.m_7785_(
                    pos.m_123341_() + 0.5,
                    pos.m_123342_() + 0.5,
                    pos.m_123343_() + 0.5,
                    SoundEvents.f_12286_,
                    SoundSource.BLOCKS,
                    0.5F, random.m_188501_() * 0.4F + 0.8F, false
            );
        }

        // Three moss motes are spawned per call, each at a random point inside the block. Sideways
        // speed is (r - 0.5) * 0.02, so r = 0 gives -0.01, and upward speed r * 0.03 is not
        // negative for r ≥ 0.
        for (int i = 0; i < 3; i++) {
            double x = pos.m_123341_() + random.m_188500_();
            double y = pos.m_123342_() + random.m_188500_();
            double z = pos.m_123343_() + random.m_188500_();

            double vx = (random.m_188501_() - 0.5) * 0.02;
            double vy = random.m_188501_() * 0.03;
            double vz = (random.m_188501_() - 0.5) * 0.02;

            level.m_7106_(PandoraParticles.MOSS_MOTE.get(), x, y, z, vx, vy, vz);
        }

        // On some calls a light mote is also placed up to 0.75 from the block centre on each axis
        // ((r - 0.5) * 1.5), so it can appear outside the block, drifting up to 0.025 per axis.
        if (random.m_188503_(4) == 0) {
            double x = pos.m_123341_() + 0.5 + (random.m_188500_() - 0.5) * 1.5;
            double y = pos.m_123342_() + 0.5 + (random.m_188500_() - 0.5) * 1.5;
            double z = pos.m_123343_() + 0.5 + (random.m_188500_() - 0.5) * 1.5;

            double vx = (random.m_188501_() - 0.5) * 0.05;
            double vy = (random.m_188501_() - 0.5) * 0.05;
            double vz = (random.m_188501_() - 0.5) * 0.05;

            level.m_7106_(PandoraParticles.LIGHT_MOTE.get(), x, y, z, vx, vy, vz);
        }
    }
}
