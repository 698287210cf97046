// Stand-in for the host's net.minecraft.client.sounds.SoundManager: records every sound played and ticks the tickable ones until they stop.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>();
    public final List<TickableSoundInstance> playing = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        played.add(sound);
        if (sound instanceof TickableSoundInstance t) playing.add(t);
    }

    public void tick() {
        for (TickableSoundInstance t : new ArrayList<>(playing)) {
            if (!t.m_7801_()) t.m_7788_();
            if (t.m_7801_()) playing.remove(t);
        }
    }
}
