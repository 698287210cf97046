/*
 * Keeps an incubator block's LIT state in step with its link to a generator, with a delay before
 * it turns off. While a generator is reachable, the block is lit and a countdown is loaded with
 * three ticks per hop of distance. Once no generator is reachable, the countdown drops by one each
 * tick and the block turns unlit when it reaches zero. The countdown is saved and loaded, so the
 * delay survives a reload.
 */
package com.tallenex.Pandora.blockentity;

import com.tallenex.Pandora.block.IncubatorBlock;
import com.tallenex.Pandora.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class IncubatorBlockEntity extends BlockEntity {
    private int shutdownTicksLeft = 0;
    private static final int TICKS_PER_HOP = 3; 

    public IncubatorBlockEntity(BlockPos pos, BlockState state) {
        super(ModEntities.INCUBATOR_BE.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, IncubatorBlockEntity entity) {
        if (level.m_5776_()) return;

        int distance = IncubatorBlock.calculateDistanceToGenerator(level, pos);
        boolean isLit = state.m_61143_(IncubatorBlock.LIT);

        // A distance of -1 means no generator was found.
        if (distance != -1) {

            // The countdown is refilled every tick while connected, so a distance of 5 gives 15
            // ticks of light after the link is lost.
            entity.shutdownTicksLeft = distance * TICKS_PER_HOP;
            if (!isLit) {
                level.m_7731_(pos, state.m_61124_(IncubatorBlock.LIT, true), 3);
            }
        } else {

            if (isLit) {
                if (entity.shutdownTicksLeft > 0) {
                    entity.shutdownTicksLeft--;
                } else {
                    // This keeps firing every tick while the block stays lit and the countdown is
                    // at zero, but setting LIT false ends the lit branch.
                    level.m_7731_(pos, state.m_61124_(IncubatorBlock.LIT, false), 3);
                }
            }
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.shutdownTicksLeft = tag.m_128451_("ShutdownTicksLeft");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("ShutdownTicksLeft", this.shutdownTicksLeft);
    }
}
