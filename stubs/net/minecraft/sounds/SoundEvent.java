// Stand-in for the host's net.minecraft.sounds.SoundEvent: keeps the sound's id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;

    private SoundEvent(ResourceLocation location) { this.location = location; }
    public static SoundEvent m_262824_(ResourceLocation id) { return new SoundEvent(id); }
    @Override public String toString() { return location.toString(); }
}
