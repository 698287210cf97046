// Stand-in for the host's net.minecraft.sounds.SoundSource: keeps the sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS("block"), HOSTILE("hostile"),
    NEUTRAL("neutral"), PLAYERS("player");

    SoundSource(String name) { }
}
