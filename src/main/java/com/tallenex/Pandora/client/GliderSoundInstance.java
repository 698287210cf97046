/*
 * Sound that follows the local player, grows louder while they glide and stops itself when gliding
 * ends. It is created and queued by ClientSoundHandler.
 */
package com.tallenex.Pandora.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public class GliderSoundInstance extends AbstractTickableSoundInstance {

    private final LocalPlayer player;

    public GliderSoundInstance(LocalPlayer player) {
        super(SoundEvents.f_11886_, SoundSource.PLAYERS, player.m_9236_().m_213780_());
        this.player = player;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        // Starts quiet at 0.1; m_7788_ raises it to its 0.5 cap over about eight ticks.
        this.f_119573_ = 0.1F;
    }

    @Override
    public void m_7788_() {
        // These checks match the ones ClientSoundHandler uses to start the sound, plus m_213877_,
        // so the handler can start a fresh instance once this one stops.
        if (this.player.m_213877_() || this.player.m_20096_() || !this.player.m_6047_()) {
            this.m_119609_();
        } else {
            // Copies the player's coordinates every tick so the sound follows them.
            this.f_119575_ = (float)this.player.m_20185_();
            this.f_119576_ = (float)this.player.m_20186_();
            this.f_119577_ = (float)this.player.m_20189_();

            if (this.f_119573_ < 0.5F) {
                this.f_119573_ += 0.05F;
            }
        }
    }
}
