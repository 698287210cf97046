// Stand-in for the host's net.minecraft.world.entity.player.Abilities: keeps the flying and instant-build (creative) flags.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35935_;
    // instabuild is read under both names; setInstabuild keeps the two in sync.
    public boolean f_35937_;
    public boolean instabuild;
}
