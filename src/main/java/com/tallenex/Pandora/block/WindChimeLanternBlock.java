/*
 * A lantern that keeps normal lantern behaviour and, on random client display ticks, also plays a
 * wind-chime ambient sound at the block's centre.
 */
package com.tallenex.Pandora.block;

import com.tallenex.Pandora.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class WindChimeLanternBlock extends LanternBlock {
    public WindChimeLanternBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        super.m_214162_(state, level, pos, random);

        // Chimes ring more often in bad weather
        int chance = level.m_46471_() ? 25 : 65;
        // The chance is 1 in 25 per call in the bad-weather case and 1 in 65 otherwise.
        if (random.m_188503_(chance) == 0) {
            // Volume falls between 0.60 and 0.90 and pitch between 0.95 and 1.05. The final false
            // plays the sound without a distance delay.
            level.m_7785_(
                    pos.m_123341_() + 0.5,
                    pos.m_123342_() + 0.5,
                    pos.m_123343_() + 0.5,
                    ModSounds.WIND_CHIME_AMBIENT.get(),
                    SoundSource.BLOCKS,
                    0.60F + random.m_188501_() * 0.30F,
                    0.95F + random.m_188501_() * 0.10F,
                    false);
        }
    }
}
